/*
 * Collects the app's backend calls in one place. Each public method packs its arguments into a map
 * of form fields, a JSON string or a hand-built query string, then hands it with the caller's
 * callback to a fixed endpoint path. Most calls go through the FinalHttpUtil post/get helpers, a
 * few create an afinal FinalHttp directly, and the merchant upload uses xUtils HttpUtils for
 * multipart data. All methods return void, so every result has to be handled in the callback
 * passed in. Apart from the log tag the class keeps no state between calls, but many methods read
 * the stored city code from AppApplication.preferenceProvider when they run, and getShopSort reads
 * the static AppApplication.isUpSort flag.
 */
package com.unicom.smartlife.provider;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.utils.FinalHttpUtil;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.entity.StringEntity;

/**
 * 获取数据类
 */
public class DataProvider {

    /**
     * Log tag used by Logger in getUserInfo, updataUser, getGJJBinded, bindGJJ, getUserInfoNew and
     * getPensionResult; addDuleCar logs under its own literal tag instead.
     */
    private final String TAG = "DataProvider";

    private Context context;

    private int fileLength = 0;

    public DataProvider(Context context) {
        this.context = context;
    }

    public void getExampleList(int pageSize, int pageNo, AjaxCallBack<Object> callback) {
    }

    //登录接口
    public void login(String loginName, String password, AjaxCallBack<Object> ajaxCallBack) {
        // Both credentials go out as plain form fields through FinalHttpUtil.post together with
        // the caller's callback; nothing is returned here, so success or failure has to be handled
        // in that callback.
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginName", loginName);
        params.put("password", password);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/main/login.do", params, ajaxCallBack);
    }

    //获取用户信息
    public void getUserInfo(String mobilePhone, String token, AjaxCallBack<Object> ajaxCallBack) {
        // The phone number and session token are sent as they are. Nothing in this method checks
        // or refreshes the token, so the caller must pass the one it currently holds.
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobilePhone", mobilePhone);
        params.put("token", token);
        Logger.i(TAG, "====================" + mobilePhone);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/member/getbaseinfo.do?", params, ajaxCallBack);
    }

    //用户资料修改接口
    public void updataUser(String id, String memberName, String mobilePhone, String nickName,
                           String sex, String icon, String email, String qqNum, String signature, String token, AjaxCallBack<Object> ajaxCallBack) {
        // Ten string fields go to member/update.do. The map keys, not the Java parameter names,
        // are what the server receives, so renaming a parameter is harmless but changing a key is
        // not. update() further down posts to the same path without id and token.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("memberName", memberName);
        params.put("mobilePhone", mobilePhone);
        params.put("nickName", nickName);
        params.put("sex", sex);
        params.put("icon", icon);
        params.put("email", email);
        params.put("qqNum", qqNum);
        params.put("signature", signature);
        params.put("token", token);
        Logger.e(TAG, "!!!!!!!!!=====================!!!!!!!!" + id);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/member/update.do?", params, ajaxCallBack);
    }

    //注册
    public void register(String mobilePhone, String validateCode, String password,
                         AjaxCallBack<Object> ajaxCallBack) {
        // The areaCode field is read from the stored city preference when this runs, so the city
        // selected at that moment is the one registered.
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobilePhone", mobilePhone);
        params.put("validateCode", validateCode);
        params.put("password", password);
        params.put("areaCode", AppApplication.preferenceProvider.getCityCode());
        // Unlike most methods, this builds a fresh FinalHttp with library defaults instead of
        // calling FinalHttpUtil; AjaxParams turns each map entry into one form field.
        FinalHttp fh = new FinalHttp();
        fh.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/member/register.do?", new AjaxParams(params), ajaxCallBack);
    }

    //获取注册验证码
    public void getValidateCode(String mobilePhone, AjaxCallBack<Object> ajaxCallBack) {
        // Uses the same direct FinalHttp path as register, with the phone number as the only
        // field.
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobilePhone", mobilePhone);
        FinalHttp fh = new FinalHttp();
        fh.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/member/getvalidatecode.do?", new AjaxParams(params), ajaxCallBack);
    }

    //重设密码
    public void resetPassword(String mobilePhone, String validateCode, String password,
                              AjaxCallBack<Object> ajaxCallBack) {
        // Carries the same three fields as register minus areaCode, also through a new FinalHttp
        // instance rather than FinalHttpUtil.
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobilePhone", mobilePhone);
        params.put("validateCode", validateCode);
        params.put("password", password);
        FinalHttp fh = new FinalHttp();
        fh.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/member/resetpassword.do?", new AjaxParams(params), ajaxCallBack);
    }

    //验证码获取
    public void getForgetValidateCode(String mobilephone, AjaxCallBack<Object> ajaxCallBack) {
        // The lower-case parameter name still maps to the camel-case key mobilePhone, the same key
        // getValidateCode sends.
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobilePhone", mobilephone);
        FinalHttp fh = new FinalHttp();
        fh.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/member/forgetpassword.do?", new AjaxParams(params), ajaxCallBack);
    }

    //获取城市名称
    public void getCityesList(AjaxCallBack<Object> ajaxCallBack) {

        // No fields are sent, so the two-argument post overload is used; getArea posts to the same
        // path and getCityList reaches it with GET.
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/main/getarea.do", ajaxCallBack);


    }

    //根据城市名获取天气
    public void getWeather(String cityName, AjaxCallBack<Object> callback) {
        // Only cityName is sent, as a form field through FinalHttpUtil.post; the callback gets the
        // weather response.
        Map<String, String> params = new HashMap<String, String>();
        params.put("cityName", cityName);
        StringEntity entity;
        try {
            entity = new StringEntity(GsonUtil.getJson(params), "UTF-8");
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/query/weather.do?", params, callback);
    }

    //获取生活新闻

    public void getNews(int pageNo, int pageSize, AjaxCallBack<Object> callback) {
        // Page values become text by string concatenation, so pageNo 3 and pageSize 20 are sent as
        // "3" and "20". areaCode is read from the stored city at call time, so changing city
        // changes what the next call fetches.
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        params.put("areaCode", AppApplication.preferenceProvider.getCityCode());
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifenews/getnewslist.do?", params, callback);
    }

    //新闻列表
    public void getNewsList(int pageNo, int pageSize, String channel, String classCode,
                            AjaxCallBack<Object> ajaxCallBack) {
        // Posts to getnewslists.do, a different path from getNews; getXinCheZiXun uses this same
        // path with a fixed class code.
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        params.put("channel", channel);
        // A null or empty classCode both end up as an empty classCode field, so the key is always
        // present: null becomes "", while "a1" is sent unchanged.
        if (classCode != null && !classCode.equals("")) {
            params.put("classCode", classCode);
        } else {
            params.put("classCode", "");
        }
        params.put("areaCode", AppApplication.preferenceProvider.getCityCode());
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifenews/getnewslists.do?", params, ajaxCallBack);
    }

    //服务项目
    public void getJiazhengfuwuList(int pageNo, int pageSize, AjaxCallBack<Object> ajaxCallBack) {
        // Same searchShopInfo endpoint as getSearchResultsList and getResultByShopType, but with a
        // fixed shopType and the stored city under the key areaId instead of areaCode.
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        params.put("shopType", "10040000");
        params.put("areaId", AppApplication.preferenceProvider.getCityCode());
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/query/searchShopInfo.do?", params, ajaxCallBack);
    }

    //办事--个人和企业指南
    //个人指南
    public void getBanshiGRzhinans(String workObject, String personServ,
                                   int pageNo, String govDepartm, String SystemArea, AjaxCallBack<Object> ajaxCallBack) {

        // Dotted keys such as govDepartm.id and personServ.id are sent literally as field names.
        // Only pageNo is sent, no pageSize, and the stored city goes under areaNo.
        Map<String, String> params = new HashMap<String, String>();
        params.put("govDepartm.id", govDepartm);
        params.put("SystemArea.id", SystemArea);
        params.put("workObject", workObject);
        params.put("personServ.id", personServ);
        params.put("pageNo", "" + pageNo);
        params.put("areaNo", AppApplication.preferenceProvider.getCityCode());
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/guide/toquerybyCondition.do?", params, ajaxCallBack);

    }

    //企业指南
    public void getBanshiQYzhinans(String workObject, String govDepartm, int pageNo,
                                   AjaxCallBack<Object> ajaxCallBack) {
        // Posts to the same guide query path as getBanshiGRzhinans, but the govDepartm argument is
        // sent under companyServ.id, and no department or area-system fields are included.
        Map<String, String> params = new HashMap<String, String>();
        params.put("workObject", workObject);
        params.put("companyServ.id", govDepartm);
        params.put("pageNo", "" + pageNo);
        params.put("areaNo", AppApplication.preferenceProvider.getCityCode());
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/guide/toquerybyCondition.do?", params, ajaxCallBack);

    }

    public void getBanshiQYzhinans(String fenleiid, AjaxCallBack<Object> ajaxCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", fenleiid);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/", params, ajaxCallBack);

    }

    //指南详情查询
    public void getBanshiDetail(String banshiid,
                                AjaxCallBack<Object> ajaxCallBack) {
        // The guide is identified only by its id; the whole detail comes back through the
        // callback.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", banshiid);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/guide/getguidedetail.do?", params, ajaxCallBack);
    }

    //查询2级分类(个人)
    public void getBanshiPersonTypes(AjaxCallBack<Object> ajaxCallBack) {
        // Neither this nor the enterprise category query sends any field, so both use the
        // two-argument post overload with a local URL variable.
        String url = "http://203.0.113.10:80/WoLife-MobileInterface/mobile/guide/toquerypersontype.do?";
        FinalHttpUtil.post(url, ajaxCallBack);
    }

    //查询2级分类(企业)
    public void getBanshiQiyeTypes(AjaxCallBack<Object> ajaxCallBack) {
        String url = "http://203.0.113.10:80/WoLife-MobileInterface/mobile/guide/tocompanypersontype.do?";
        FinalHttpUtil.post(url, ajaxCallBack);
    }

    //查询手机信息
    public void getMobileInfo(String moble, AjaxCallBack<Object> callback) {
        // The number is sent under the key num.
        Map<String, String> params = new HashMap<String, String>();
        params.put("num", moble);
        StringEntity entity;
        try {
            entity = new StringEntity(GsonUtil.getJson(params), "UTF-8");
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/other/mobile.do?", params, callback);
    }

    //身份证查询
    public void getPersonIdInfo(String pid, AjaxCallBack<Object> callback) {
        // The identifier is sent under the key id, and the result arrives in the callback.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", pid);
        StringEntity entity;
        try {
            entity = new StringEntity(GsonUtil.getJson(params), "UTF-8");
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/other/idsearch.do?", params, callback);
    }

    //查询油价
    public void getOilInfo(AjaxCallBack<Object> callback) {
        // A parameterless query, so the two-argument post overload is used.
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/other/oilprice.do?", callback);
    }

    //获取车辆信息
    public void getDuleCar(String owner_phone, AjaxCallBack<Object> ajaxCallBack) {
        // The lookup key is snake_case owner_phone, while addDuleCar puts Owner_phone inside its
        // JSON; both spellings are sent exactly as written.
        Map<String, String> params = new HashMap<String, String>();
        params.put("owner_phone", owner_phone);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/car/carinfolist.do?", params, ajaxCallBack);
    }

    //获取驾驶证信息
    public void getDuleCard(String owner_phone, AjaxCallBack<Object> ajaxCallBack) {
        // Driving licences are looked up with the same owner_phone key as cars, at
        // licenseinfolist.do.
        Map<String, String> params = new HashMap<String, String>();
        params.put("owner_phone", owner_phone);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/car/licenseinfolist.do?", params, ajaxCallBack);
    }

    //添加车辆信息
    public void addDuleCar(String ID, String Member_id, String Car_brand,
                           String Car_model, String Car_model_para, String Car_license_no,
                           String Car_id, String Car_color, String Purchase_year,
                           String Owner_phone, String Car_memo, String Creattime,
                           String Car_type, AjaxCallBack<Object> ajaxCallBack) {

        // Thirteen fields are gathered only to be serialized: GsonUtil.getJson turns the map into
        // one JSON string, and that string becomes the request's single form field. HashMap
        // iteration order is unspecified, so key order inside the JSON is not fixed.
        Map<String, String> params = new HashMap<String, String>();
        params.put("ID", ID);
        params.put("Member_id", Member_id);
        params.put("Car_brand", Car_brand);
        params.put("Car_model", Car_model);
        params.put("Car_model_para", Car_model_para);
        params.put("Car_license_no", Car_license_no);
        params.put("Car_id", Car_id);
        params.put("Car_color", Car_color);
        params.put("Purchase_year", Purchase_year);
        params.put("Owner_phone", Owner_phone);
        params.put("Car_memo", Car_memo);
        params.put("Creattime", Creattime);
        params.put("Car_type", Car_type);
        String postdata = GsonUtil.getJson(params);
        Logger.i("aaaaa", "-----" + postdata);
        // A second map is needed because FinalHttpUtil.post takes form fields. For example ID "7"
        // and Car_brand "X" end up inside one jsonEntity value, roughly
        // {"ID":"7","Car_brand":"X",...}, not as separate fields.
        Map<String, String> param = new HashMap<String, String>();
        param.put("jsonEntity", postdata);

        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/car/addcarinfo.do?", param, ajaxCallBack);

    }

    //添加驾驶证信息
    public void addDuleCard(String ID, String Member_id, String Member_id_no,
                            String License_no, String License_file_no, String License_class,
                            String Issue_date, String Valid_from, String Valid_for,
                            String Name, String Sex, String Nationality, String Address,
                            String Creattime, String Owner_phone, AjaxCallBack<Object> ajaxCallBack) {
        // Same wrapping as addDuleCar: fifteen licence fields are turned into one JSON string and
        // sent as the single jsonEntity form field to addlicenseinfo.do.
        Map<String, String> params = new HashMap<String, String>();
        params.put("ID", ID);
        params.put("Member_id", Member_id);
        params.put("Member_id_no", Member_id_no);
        params.put("License_no", License_no);
        params.put("License_file_no", License_file_no);
        params.put("License_class", License_class);
        params.put("Issue_date", Issue_date);
        params.put("Valid_from", Valid_from);
        params.put("Valid_for", Valid_for);
        params.put("Name", Name);
        params.put("Sex", Sex);
        params.put("Nationality", Nationality);
        params.put("Address", Address);
        params.put("Creattime", Creattime);
        params.put("Owner_phone", Owner_phone);

        String postdata = GsonUtil.getJson(params);

        Map<String, String> param = new HashMap<String, String>();
        param.put("jsonEntity", postdata);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/car/addlicenseinfo.do?", param, ajaxCallBack);

    }

    //添加114车辆信息
    public void registerMoveCar(String id, String memberId, String carLicenseNo,
                                String ownerPhone, String carType, String sex, String name, String password, String memo,
                                String creatTime, boolean isNew, AjaxCallBack<Object> ajaxCallBack) {
        // Several parameters map to differently named keys: password becomes Password_114, sex
        // Sex_114, carType Car_type_114, name Name_114, and memo stays lower-case memo. These ten
        // keys are what the JSON in jsonEntity carries.
        Map<String, String> params = new HashMap<String, String>();
        params.put("ID", id);
        params.put("Member_id", memberId);
        params.put("Car_license_no", carLicenseNo);
        params.put("Password_114", password);
        params.put("Owner_phone", ownerPhone);
        params.put("Sex_114", sex);
        params.put("memo", memo);
        params.put("Creattime", creatTime);
        params.put("Car_type_114", carType);
        params.put("Name_114", name);
        String postdata = GsonUtil.getJson(params);
        Map<String, String> param = new HashMap<String, String>();
        param.put("jsonEntity", postdata);
        // isNew only picks the endpoint and the payload stays the same: true posts to
        // addcar114info.do, false to bundlingCar114info.do.
        if (isNew) {
            FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/car/addcar114info.do?", param, ajaxCallBack);
        } else {
            FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/car/bundlingCar114info.do?", param, ajaxCallBack);
        }
    }

    //删除114车辆信息
    public void delMoveCar(String carLicenseNo, String password, AjaxCallBack<Object> ajaxCallBack) {
        // Unlike registerMoveCar, deletion sends plain form fields with no jsonEntity wrapper,
        // keyed by plate number and the same Password_114 key.
        Map<String, String> params = new HashMap<String, String>();
        params.put("Car_license_no", carLicenseNo);
        params.put("Password_114", password);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/car/delcar114info.do?", params, ajaxCallBack);
    }

    //删除车辆信息
    public void delCarInfo(String Car_license_no, AjaxCallBack<Object> callback) {
        // A single plain form field keyed Car_license_no; illegalCarInfo sends the identical field
        // to carinfoquery.do.
        Map<String, String> params = new HashMap<String, String>();
        params.put("Car_license_no", Car_license_no);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/car/delcarinfo.do", params, callback);

    }

    //车辆违章信息查询
    public void illegalCarInfo(String Car_license_no, AjaxCallBack<Object> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("Car_license_no", Car_license_no);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/car/carinfoquery.do", params, callback);
    }

    //删除驾驶证
    public void delLicenseInfo(String License_file_no, AjaxCallBack<Object> callback) {
        // License_file_no is the only key, shared by this delete call and the violation query
        // illegalCardInfo.
        Map<String, String> params = new HashMap<String, String>();
        params.put("License_file_no", License_file_no);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/car/dellicenseinfo.do?", params, callback);
    }

    //交通违章信息查询
    public void illegalCardInfo(String License_file_no, AjaxCallBack<Object> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("License_file_no", License_file_no);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/car/licenseinfoquery.do", params, callback);
    }

    //获取首页数据
    public void getHomeData(String cityCode, AjaxCallBack<Object> callback) {
        // The cityCode field always carries the stored city preference, read when this method
        // runs.
        Map<String, String> params = new HashMap<String, String>();
        params.put("cityCode", AppApplication.preferenceProvider.getCityCode());
        StringEntity entity;
        try {
            entity = new StringEntity(GsonUtil.getJson(params), "UTF-8");
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/index/getindexinfo.do?", params, callback);
    }

    //宽带
    public void getBoradbandList(String id, String pageno, AjaxCallBack<Object> ajaxCallBack) {

        // Builds a GET URL by concatenating raw values, the same URL getGasBindedInfo produces: id
        // "15" and pageno "2" give searchbind.do?memberId=15&pageNo=2, and a null id is inserted
        // as the text null.
        FinalHttpUtil.get("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifeservice/gas/searchbind.do?memberId=" + id + "&pageNo=" + pageno, ajaxCallBack);
    }

    //查询城市列表
    public void getGasCityList(AjaxCallBack<Object> ajaxCallBack) {
        Map<String, String> params = new HashMap<String, String>();


        StringEntity entity;
        try {
            entity = new StringEntity(GsonUtil.getJson(params), "UTF-8");
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
        // GET to gas tosearch.do with no query parameter; getGasOrgsByCity calls the same path,
        // and the two requests differ only by the areaId parameter.
        FinalHttpUtil.get("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifeservice/gas/tosearch.do?", ajaxCallBack);
    }

    //查询对应城市的供气公司
    public void getGasOrgsByCity(String citycode, AjaxCallBack<Object> callback) {
        // citycode is appended verbatim after areaId=, so "0101" yields tosearch.do?areaId=0101.
        FinalHttpUtil.get("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifeservice/gas/tosearch.do?areaId=" + citycode, callback);
    }

    /**
     * gasNum and orgId go into the query string in that order, e.g. gasNum 123 and orgId 9 give
     * search.do?gasNum=123&orgId=9.
     */
    public void getGasInfo(String gasNum, String orgId, AjaxCallBack<Object> callback) {
        FinalHttpUtil.get("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifeservice/gas/search.do?gasNum=" + gasNum + "&orgId=" + orgId, callback);
    }

    // 缴费记录
    public void getGasInfoHistory(String gasNum, String orgId, AjaxCallBack<Object> callback) {
        // Takes the same two values as getGasInfo but targets searchHistory.do.
        FinalHttpUtil.get("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifeservice/gas/searchHistory.do?gasNum=" + gasNum + "&orgId=" + orgId, callback);
    }

    /**
     * Lists bound gas accounts page by page; pageno is a String and is appended as given.
     */
    public void getGasBindedInfo(String memberId, String pageno, AjaxCallBack<Object> callback) {
        FinalHttpUtil.get("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifeservice/gas/searchbind.do?memberId=" + memberId + "&pageNo=" + pageno, callback);
    }

    /**
     * Binding a gas account posts form fields; bandGasAccount sends the identical three fields to
     * the same tobind.do.
     */
    public void bindGas(String memberId, String gasNum, String orgId, AjaxCallBack<Object> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", memberId);
        params.put("gasNum", gasNum);
        params.put("orgId", orgId);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifeservice/gas/tobind.do?", params, callback);
    }

    /**
     * Unlike bindGas, water binding is a GET with all three values placed in the URL in the order
     * memberId, waterNum, orgId.
     */
    public void bindWater(String memberId, String waterNum, String orgId, AjaxCallBack<Object> callback) {
        FinalHttpUtil.get("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifeservice/water/tobind.do?memberId=" + memberId + "&waterNum=" + waterNum + "&orgId=" + orgId, callback);
    }

    /**
     * Mirrors getGasBindedInfo with the water path; pageno goes into the URL unchanged.
     */
    public void getWaterBindedInfo(String memberId, String pageno, AjaxCallBack<Object> callback) {
        FinalHttpUtil.get("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifeservice/water/searchbind.do?memberId=" + memberId + "&pageNo=" + pageno, callback);
    }

    //缴费记录
    public void getWaterInfoHistory(String waterNum, String orgId, AjaxCallBack<Object> callback) {
        // Mirrors the gas history query, keyed by waterNum instead of gasNum.
        FinalHttpUtil.get("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifeservice/water/searchHistory.do?waterNum=" + waterNum + "&orgId=" + orgId, callback);
    }

    /**
     * Mirrors getGasInfo: waterNum then orgId, appended verbatim to search.do.
     */
    public void getWaterInfo(String waterNum, String orgId, AjaxCallBack<Object> callback) {
        FinalHttpUtil.get("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifeservice/water/search.do?waterNum=" + waterNum + "&orgId=" + orgId, callback);
    }

    /**
     * Water city list: the bare tosearch.do path, with no areaId.
     */
    public void getWaterCityList(AjaxCallBack<Object> ajaxCallBack) {
        FinalHttpUtil.get("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifeservice/water/tosearch.do?", ajaxCallBack);
    }


    /**
     * The same water tosearch.do path, distinguished from the city list only by the appended
     * areaId.
     */
    public void getWaterOrgsByCity(String citycode, AjaxCallBack<Object> callback) {
        FinalHttpUtil.get("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifeservice/water/tosearch.do?areaId=" + citycode, callback);
    }


    //用户详细
    public void update(String memberName, String mobilephone,
                       String nickName, String sex, String icon, String email,
                       String qqNum, String signature,

                       AjaxCallBack<Object> ajaxCallBack) {
        // Shares member/update.do with updataUser but sends neither id nor token, only the eight
        // profile fields.
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberName", memberName);
        params.put("mobilePhone", mobilephone);
        params.put("nickName", nickName);
        params.put("sex", sex);
        params.put("icon", icon);
        params.put("email", email);
        params.put("qqNum", qqNum);
        params.put("signature", signature);

        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/member/update.do?", params, ajaxCallBack);
    }


    //修改密码
    public void changePsw(String id, String oldPassword, String password,
                          AjaxCallBack<Object> ajaxCallBack) {
        // The member is identified by id, and the old and new password travel side by side as form
        // fields.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("oldPassword", oldPassword);
        params.put("password", password);

        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/member/updatepassword.do?", params, ajaxCallBack);
    }

    //查询页面
    public void getSearchResultsList(int pageNo, int pageSize, String keyword,
                                     String shopType, String shopTypeFather, String areaId,
                                     String sort, String descOrder, String rankType, String shopTag, AjaxCallBack<Object> ajaxCallBack) {

        // The search text goes under queryWord, not keyword. All ten keys are always put, so null
        // arguments still become map entries.
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        params.put("queryWord", keyword);
        params.put("shopType", shopType);
        params.put("shopTypeFather", shopTypeFather);
        params.put("areaId", areaId);
        params.put("rankType", rankType);
        params.put("sort", sort);
        params.put("descOrder", descOrder);
        params.put("shopTag", shopTag);

        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/query/searchShopInfo.do?", params, ajaxCallBack);
    }

    //时政热线
    public void getShizhengrexianList(String type, String pageNo, String pageSize, AjaxCallBack<Object> ajaxCallBack) {

        // pageNo and pageSize already arrive as Strings, so the "" prefix leaves them unchanged,
        // except that a null becomes the text "null".
        Map<String, String> params = new HashMap<String, String>();
        params.put("specialFatherType.id", type);

        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        params.put("areaCode", AppApplication.preferenceProvider.getCityCode());

        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/query/searchSpecialSon.do?", params, ajaxCallBack);
    }

    //时政香线二级页面
    public void getShizhengrexianSubList(String id, int pageNo, int pageSize,
                                         AjaxCallBack<Object> ajaxCallBack) {
        // id + "" also turns a null id into "null". Unlike the parent-type list, no areaCode is
        // added here.
        Map<String, String> params = new HashMap<String, String>();
        params.put("specialSonType.id", id + "");
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/query/searchSpecial.do?", params, ajaxCallBack);
    }

    //获取笑话
    public void getJokes(AjaxCallBack<Object> ajaxCallBack) {
        // The page is fixed at "1", so this always returns the first page of jokes.
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", "1");
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/other/jokelist.do?", params, ajaxCallBack);

    }

    //获取电影
    public void getFilm(String city, AjaxCallBack<Object> ajaxCallBack) {
        // The city name is the only field and is sent unchanged.
        Map<String, String> params = new HashMap<String, String>();
        params.put("city", city);
        FinalHttpUtil.post("http://203.0.113.10:80//WoLife-MobileInterface/mobile/other/movielist.do?", params, ajaxCallBack);
    }

    //公积金查询
    public void getGJJInfo(String orgId, String shenfenzheng, String password,
                           AjaxCallBack<Object> ajaxCallBack) {
        // The identity number goes under sfzh. getGJJListInfo posts to the same search.do but
        // sends paging fields instead of credentials.
        Map<String, String> params = new HashMap<String, String>();
        params.put("orgId", orgId);
        params.put("sfzh", shenfenzheng);
        params.put("password", password);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifeservice/house/search.do?", params, ajaxCallBack);

    }

    //公积金列表
    public void getGJJListInfo(int pageSize, int pageNo,
                               AjaxCallBack<Object> ajaxCallBack) {
        // Same path as getGJJInfo, but with only page fields built by concatenation, e.g. pageSize
        // 10 gives "10".
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifeservice/house/search.do?", params, ajaxCallBack);
    }

    //公积金城市
    public void getGJJCities(AjaxCallBack<Object> ajaxCallBack) {
        // An empty map is still passed, so this uses the three-argument post; getGJJOrgs hits the
        // same tosearch.do with areaId added.
        Map<String, String> params = new HashMap<String, String>();

        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifeservice/house/tosearch.do?", params, ajaxCallBack);
    }

    /**
     * Asks for the organisations of one area by posting areaId to the same path as getGJJCities.
     */
    public void getGJJOrgs(String areaId, AjaxCallBack<Object> ajaxCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("areaId", areaId);

        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifeservice/house/tosearch.do?", params, ajaxCallBack);
    }

    /**
     * The member id is sent under memberId, and the map is also logged as JSON before the request
     * goes out.
     */
    public void getGJJBinded(String uid, AjaxCallBack<Object> ajaxCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", uid);
        Logger.i(TAG, "" + GsonUtil.getJson(params));
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifeservice/house/searchbind.do?", params, ajaxCallBack);
    }

    /**
     * The member id goes under memberId, the identity number under sfzh, and both organisation and
     * password as form fields.
     */
    public void bindGJJ(String uid, String sfzh, String orgId, String password,
                        AjaxCallBack<Object> ajaxCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", uid);

        params.put("sfzh", sfzh);
        params.put("orgId", orgId);
        params.put("password", password);

        Logger.i(TAG, "" + uid + " " + orgId);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifeservice/house/tobind.do?", params, ajaxCallBack);
    }

    //获取商家坐标信息
    public void getMerchatsInfo(String latitude, String longtitude, AjaxCallBack<Object> ajaxCallBack) {

        // latitude is sent as shopx and longtitude as shopy, the same coordinate keys that
        // getShoppingInfo and getShopSort use.
        String url = "http://203.0.113.10:80/WoLife-MobileInterface/mobile/query/searchShopInfo.do?shopx=" + latitude + "&shopy=" + longtitude;

        FinalHttpUtil.get(url, ajaxCallBack);
    }

    /**
     * Posts the same three fields to the same tobind.do path as bindGas.
     */
    public void bandGasAccount(String memberId, String gasNum, String orgId, AjaxCallBack<Object> ajaxCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", memberId);
        params.put("gasNum", gasNum);
        params.put("orgId", orgId);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifeservice/gas/tobind.do?", params, ajaxCallBack);
    }

    /**
     * A single GET keyed by memberId against lifeservice/toindex.do.
     */
    public void getTotalInfo(String memberId, AjaxCallBack<Object> ajaxCallBack) {
        String url = "http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifeservice/toindex.do?memberId=" + memberId;
        FinalHttpUtil.get(url, ajaxCallBack);
    }

    //解绑
    public void unBindwater(String id, AjaxCallBack<Object> ajaxCallBack) {
        // Unbinding sends only an id. unbindYL, unBindGas and unBindGJJ use the same single-field
        // pattern on their own unbind.do paths.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);

        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifeservice/water/unbind.do?", params, ajaxCallBack);
    }

    //社保查询
    public void getYLInfo(String name, String orgId, String shenfenzheng, String password,
                          AjaxCallBack<Object> ajaxCallBack) {
        // The person's name goes under xm and the identity number under sfzh, next to orgId and
        // password.
        Map<String, String> params = new HashMap<String, String>();
        params.put("xm", name);
        params.put("orgId", orgId);
        params.put("sfzh", shenfenzheng);
        params.put("password", password);

        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifeservice/insurance/search.do?", params, ajaxCallBack);

    }

    //城市列表
    public void getYLCity(AjaxCallBack<Object> callback) {
        // An empty map is posted to the insurance tosearch.do; getYLOrg uses the same path with
        // areaId.
        Map<String, String> params = new HashMap<String, String>();

        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifeservice/insurance/tosearch.do?", params, callback);
    }

    //城市对应的社保机构
    public void getYLOrg(String areaId, AjaxCallBack<Object> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("areaId", areaId);

        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifeservice/insurance/tosearch.do?", params, callback);
    }

    //查询对应城市对应用户的信息
    public void getYLbind(String memberId, AjaxCallBack<Object> callback) {
        // Bound insurance records are looked up by memberId only.
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", memberId);

        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifeservice/insurance/searchbind.do?", params, callback);
    }


    //绑定
    public void YLbind(String name, String memberId, String sfzh, String orgId, String password,
                       AjaxCallBack<Object> callback) {
        // Keys differ from getYLInfo: the name goes under memberName and the identity number under
        // identity, not xm and sfzh.
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberName", name);
        params.put("memberId", memberId);
        params.put("identity", sfzh);
        params.put("orgId", orgId);
        params.put("password", password);

        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifeservice/insurance/tobind.do?", params, callback);

    }

    //解绑社保信息
    public void unbindYL(String id, AjaxCallBack<Object> ajaxCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);

        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifeservice/insurance/unbind.do?", params, ajaxCallBack);
    }

    //解绑燃气
    public void unBindGas(String id, AjaxCallBack<Object> ajaxCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);

        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifeservice/gas/unbind.do?", params, ajaxCallBack);
    }

    //解绑公积金
    public void unBindGJJ(String id, AjaxCallBack<Object> ajaxCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);

        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifeservice/house/unbind.do?", params, ajaxCallBack);
    }

    //具体商铺
    public void getShopInfo(String id, AjaxCallBack<Object> ajaxCallBack) {
        // The shop id is the only field.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);

        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/query/toShopInfo.do?", params, ajaxCallBack);
    }

    //获取商家信息通过电话
    public void getShopInfoWithPhone(String tel, String cityCode, AjaxCallBack<Object> ajaxCallBack) {
        // Same shopInfoByTel.do path as getInfoByTel, but the city is sent under cityCode instead
        // of areaCode.
        Map<String, String> params = new HashMap<String, String>();
        params.put("tel", tel);
        params.put("cityCode", cityCode);

        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/query/shopInfoByTel.do", params, ajaxCallBack);
    }

    //获取评论
    public void getShopComments(String id, String pageNo, AjaxCallBack<Object> ajaxCallBack) {
        // The shop id goes under shopInfoId; pageNo is already a String and is sent as given.
        Map<String, String> params = new HashMap<String, String>();
        params.put("shopInfoId", id);
        params.put("pageNo", pageNo);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/query/searchShopComments.do?", params, ajaxCallBack);
    }

    //积分查询
    public void getJFInfo(String mobilephone, AjaxCallBack<Object> ajaxCallBack) {
        // The phone number is sent under phoneNum, the key shared by every phone query below.
        Map<String, String> params = new HashMap<String, String>();
        params.put("phoneNum", mobilephone);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifeservice/phone/searchjf.do?", params, ajaxCallBack);

    }

    //话费查询
    public void getPhoneInfo(String phoneNum, AjaxCallBack<Object> ajaxCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phoneNum", phoneNum);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifeservice/phone/searchfee.do", params, ajaxCallBack);

    }

    //电话追踪话费详情
    public void getPhoneMoreInfo(String phoneNum, AjaxCallBack<Object> ajaxCallBack) {
        // Same single phoneNum field as the fee query, at searchtcsyqk.do.
        Map<String, String> params = new HashMap<String, String>();
        params.put("phoneNum", phoneNum);

        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifeservice/phone/searchtcsyqk.do", params, ajaxCallBack);
    }

    //电话追踪流量查询
    public void getTrafficInfo(String phoneNum, AjaxCallBack<Object> ajaxCallBack) {
        // Same single phoneNum field, at searchll.do.
        Map<String, String> params = new HashMap<String, String>();
        params.put("phoneNum", phoneNum);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifeservice/phone/searchll.do", params, ajaxCallBack);
    }


    //主页购物
    public void getShoppingInfo(int pageNo, int pageSize, String catid,
                                String subcatid, String cityid, String districtid, String title, String sort,
                                String descOrder, String zhshid, String shopx, String shopy,
                                AjaxCallBack<Object> ajaxCallBack) {//购物
        // String.valueOf turns the ints into text, so pageNo 1 gives "1". Twelve fields go to
        // category/getcomlist.do, the same path getShopSort and the paging getCommodityInfo reach
        // with GET.
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("catid", catid);
        params.put("subcatid", subcatid);
        params.put("cityid", cityid);
        params.put("districtid", districtid);
        params.put("title", title);
        params.put("sort", sort);
        params.put("descOrder", descOrder);
        params.put("shopx", shopx);
        params.put("shopy", shopy);
        params.put("zhshid", zhshid);

        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/category/getcomlist.do?", params, ajaxCallBack);
    }


    //商家评分
    public void addShopComments(String memberId, String shopId, String commentScore,
                                AjaxCallBack<Object> ajaxCallBack) {
        // commentScore is sent under score, next to memberId and shopId.
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", memberId);
        params.put("shopId", shopId);
        params.put("score", commentScore);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/seller/markshopscore.do", params, ajaxCallBack);
    }

    //市区客运中心公交班车
    public void getPublicCar(String city, int pageNo, int pageSize, AjaxCallBack<Object> callback) {
        // String.valueOf converts the page values; only the path differs from getOutsideCar.
        Map<String, String> params = new HashMap<String, String>();
        params.put("city", city);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/tourismcitybus/tosearchcitybus.do?", params, callback);
    }

    //观光车班车
    public void getOutsideCar(String city, int pageNo, int pageSize, AjaxCallBack<Object> callback) {
        // Same three fields as getPublicCar, at tourismbus/tosearchbus.do.
        Map<String, String> params = new HashMap<String, String>();
        params.put("city", city);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/tourismbus/tosearchbus.do?", params, callback);
    }

    //二级分类（包括根据条件查询）
    public void getShopList(AjaxCallBack<Object> callback) {
        // Builds a fresh FinalHttp for a plain GET, bypassing FinalHttpUtil like register does.
        FinalHttp fh = new FinalHttp();
        fh.get("http://203.0.113.10:80/WoLife-MobileInterface/mobile/category/getcategorylist.do?", callback);
    }

    //城市列表
    public void getCityList(AjaxCallBack<Object> callback) {
        String url = "http://203.0.113.10:80/WoLife-MobileInterface/mobile/main/getarea.do?";
        FinalHttpUtil.get(url, callback);
    }

    //区、县列表
    public void getAreaNoList(String citycode, AjaxCallBack<Object> callback) {
        // citycode is appended after areaNo=, so it is read as an area number.
        String url = "http://203.0.113.10:80/WoLife-MobileInterface/mobile/main/getareacounty.do?areaNo=" + citycode;
        FinalHttpUtil.get(url, callback);
    }

    //根据不同排序，更新view
    public void getShopSort(int pageNo, int pageSize, String catId, String subCatId,
                            String cityId, String districtId, String sort, String shopx, String shopy,
                            AjaxCallBack<Object> callback) {
        // The sort direction is not an argument: the static AppApplication.isUpSort flag, read
        // when this runs, chooses between the two URLs.
        String url;
        if (AppApplication.isUpSort) {
            // With isUpSort true no descOrder is sent; pageNo 1, pageSize 10, catId "5" and sort
            // "price" give getcomlist.do?pageNo=1&pageSize=10&catid=5&...&sort=price&shopx=...,
            // and null values appear as the text null.
            url = "http://203.0.113.10:80/WoLife-MobileInterface/mobile/category/getcomlist.do?" + "pageNo=" + pageNo
                    + "&pageSize=" + pageSize
                    + "&catid=" + catId
                    + "&subcatid=" + subCatId
                    + "&cityid=" + cityId
                    + "&districtid=" + districtId
                    + "&sort=" + sort + "&shopx=" + shopx + "&shopy=" + shopy;
        } else {
            // With isUpSort false, "&descOrder=false" is placed between sort and the coordinates;
            // everything else matches the other branch.
            url = "http://203.0.113.10:80/WoLife-MobileInterface/mobile/category/getcomlist.do?" + "pageNo=" + pageNo
                    + "&pageSize=" + pageSize
                    + "&catid=" + catId
                    + "&subcatid=" + subCatId
                    + "&cityid=" + cityId
                    + "&districtid=" + districtId
                    + "&sort=" + sort
                    + "&descOrder=false"
                    + "&shopx=" + shopx + "&shopy=" + shopy;
        }
        FinalHttpUtil.get(url, callback);
    }

    //首页优惠
    public void getCommodityInfo(AjaxCallBack<Object> callback) {
        // The stored city is sent under areaCode to index/getcommodityinfo.do.
        Map<String, String> params = new HashMap<String, String>();
        params.put("areaCode", AppApplication.preferenceProvider.getCityCode());
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/index/getcommodityinfo.do", params, callback);
    }

    //首页优惠的循环滚动

    public void getCommodityInfo(int pageSize, AjaxCallBack<Object> callback) {
        // This overload goes to a different path, category/getcomlist.do. It is the only call here
        // that passes a map to FinalHttpUtil.get, with the city under cityid and pageSize 8 sent
        // as "8".
        Map<String, String> params = new HashMap<String, String>();
        params.put("cityid", AppApplication.preferenceProvider.getCityCode());
        params.put("pageSize", pageSize + "");
        FinalHttpUtil.get("http://203.0.113.10:80/WoLife-MobileInterface/mobile/category/getcomlist.do", params, callback);
    }

    //号码管家
    public void getPhoneInfo(AjaxCallBack<Object> callback) {
        // This no-argument overload posts the stored city to index/getphoneinfo.do, a different
        // endpoint from the getPhoneInfo that takes a number.
        Map<String, String> params = new HashMap<String, String>();
        params.put("areaCode", AppApplication.preferenceProvider.getCityCode());
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/index/getphoneinfo.do", params, callback);
    }

    //商家种类
    public void getShopTypeFather(AjaxCallBack<Object> callback) {

        // Parameterless post; getShopTypeAll calls the same getShopTypeList.do.
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/query/getShopTypeList.do", callback);
    }

    //查询类别关键字
    public void getHotShopType(String areaCode, AjaxCallBack<Object> callback) {
        // Unlike most area-based calls, areaCode is taken from the argument, not from preferences.
        Map<String, String> params = new HashMap<String, String>();
        params.put("areaCode", areaCode);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/query/gethotshoptypebyarea.do", params, callback);
    }

    //时政热线
    public void getSpecialFatherTypes(AjaxCallBack<Object> callback) {
        // Parameterless post that returns the parent types used by getShizhengrexianList.
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/query/specialFatherTypes.do", callback);
    }

    //查询关键字结果
    public void getResultByShopType(int pageNo, int pageSize, String shopType,
                                    AjaxCallBack<Object> ajaxCallBack) {
        // Same searchShopInfo endpoint as the general search, with the stored city under areaId.
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");

        params.put("shopType", shopType);
        params.put("areaId", AppApplication.preferenceProvider.getCityCode());
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/query/searchShopInfo.do?", params, ajaxCallBack);
    }

    //新车--车友热点
    public void getXinCheZiXun(int pageNo, int pageSize, AjaxCallBack<Object> ajaxCallBack) {
        // Reuses getnewslists.do with a fixed classCode and no channel or areaCode field.
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        params.put("classCode", "class-32-0-1");
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifenews/getnewslists.do?", params, ajaxCallBack);

    }

    //首页海报
    public void getPosterInfo(AjaxCallBack<Object> ajaxCallBack) {
        // The stored city under areaCode is the only field.
        Map<String, String> params = new HashMap<String, String>();
        params.put("areaCode", AppApplication.preferenceProvider.getCityCode());

        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/index/getposterinfo.do", params, ajaxCallBack);
    }

    //获取配置值
    public void getConfigValue(String key, AjaxCallBack<Object> ajaxCallBack) {
        // A single key field names the setting to fetch.
        Map<String, String> params = new HashMap<String, String>();
        params.put("key", key);

        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/main/getconfigvalue.do", params, ajaxCallBack);
    }

    //获取更新版本
    public void getUpdateVersion(String areaCode, AjaxCallBack<Object> ajaxCallBack) {
        // deviceType is the fixed text "0"; only areaCode comes from the caller.
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceType", "0");
        params.put("areaCode", areaCode);

        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/version/getversion.do", params, ajaxCallBack);
    }

    //店铺详细--电话
    public void toShopInfoTel(String id, AjaxCallBack<Object> ajaxCallBack) {
        // Sends the shop id to toShopInfoTel.do, a different path from getShopInfo.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/query/toShopInfoTel.do", params, ajaxCallBack);
    }

    //添加收藏接口
    public void saveFavorite(String memberId, String collectType, String shopNewsId,
                             AjaxCallBack<Object> ajaxCallBack) {
        // All three values are sent as given; checkIsFavorite uses the same three keys.
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", memberId);
        params.put("collectType", collectType);
        params.put("shopNewsId", shopNewsId);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/seller/savefavorite.do", params, ajaxCallBack);
    }

    //查询收藏
    public void getfavoritelist(int pageNo, int pageSize, String memberId, String collectType,
                                AjaxCallBack<Object> ajaxCallBack) {
        // Page values become text by concatenation, next to memberId and collectType.
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        params.put("memberId", memberId);
        params.put("collectType", collectType);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/seller/getfavoritelist.do", params, ajaxCallBack);
    }

    //消息通知新闻开关
    public void setNewsNotify(String channelId, String newsInfo, AjaxCallBack<Object> ajaxCallBack) {

        // The device is identified by channelId, and newsInfo carries the switch value as given.
        Map<String, String> params = new HashMap<String, String>();

        params.put("channelId", channelId);
        params.put("newsInfo", newsInfo);

        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/push/updateNewsSet.do", params, ajaxCallBack);
    }

    //意见反馈
    public void addFeedback(String loginId, String content, String mobilePhone, AjaxCallBack<Object> ajaxCallBack) {
        // loginId, content and mobilePhone are all sent as given.
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginId", loginId);
        params.put("content", content);
        params.put("mobilePhone", mobilePhone);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/feedback/addfeedback.do", params, ajaxCallBack);
    }

    ///消息通知开关
    public void setActivityNotify(String channelId, String activityInfo, AjaxCallBack<Object> ajaxCallBack) {

        // Same channelId pattern as setNewsNotify, with activityInfo at updateActivitySet.do.
        Map<String, String> params = new HashMap<String, String>();
        params.put("channelId", channelId);
        params.put("activityInfo", activityInfo);

        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/push/updateActivitySet.do", params, ajaxCallBack);
    }

    //推送消息重大通知
    public void setNoticeNotify(String channelId, String noticeInfo, AjaxCallBack<Object> ajaxCallBack) {

        // Same channelId pattern, with noticeInfo at updateNoticeSet.do.
        Map<String, String> params = new HashMap<String, String>();
        params.put("channelId", channelId);
        params.put("noticeInfo", noticeInfo);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/push/updateNoticeSet.do", params, ajaxCallBack);
    }

    //上传设备信息
    public void setChannelId(String id,
                             String phone,
                             String channelId,
                             String deviceType,
                             String newsInfo,
                             String activityInfo,
                             String noticeInfo,
                             String selectArea,
                             String currentArea, AjaxCallBack<Object> ajaxCallBack) {
        // Nine device and switch fields go in one post to dealDeviceInfo.do; the three switch
        // values use the same keys as the single-switch setters.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("phone", phone);
        params.put("channelId", channelId);
        params.put("deviceType", deviceType);
        params.put("newsInfo", newsInfo);
        params.put("activityInfo", activityInfo);
        params.put("noticeInfo", noticeInfo);
        params.put("selectArea", selectArea);
        params.put("currentArea", currentArea);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/push/dealDeviceInfo.do", params, ajaxCallBack);
    }

    //修改城市
    public void updateCityNotify(
            String channelId,
            String selectArea, AjaxCallBack<Object> ajaxCallBack) {
        // Only channelId and selectArea are sent, a subset of what setChannelId sends.
        Map<String, String> params = new HashMap<String, String>();
        params.put("channelId", channelId);
        params.put("selectArea", selectArea);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/push/updateArea.do", params, ajaxCallBack);
    }

    //查询开关状态
    public void getNotifyInfo(String channelId, AjaxCallBack<Object> ajaxCallBack) {
        // Reads the switch states back by channelId alone.
        Map<String, String> params = new HashMap<String, String>();
        params.put("channelId", channelId);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/push/getSetStatus.do", params, ajaxCallBack);
    }

    //删除收藏接口
    public void rmFavorite(String id, AjaxCallBack<Object> ajaxCallBack) {
        // Deletion takes only the favourite record id.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/seller/rmfavorite.do", params, ajaxCallBack);
    }

    //点击联网功能查询对应的联网功能
    public void getWebType(String flag, AjaxCallBack<Object> ajaxCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("flag", flag);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/seller/rmfavorite.do", params, ajaxCallBack);
    }

    //养老保险预约接口
    public void endowmentOrder(String CustomCode, String CustomName,
                               String Tel, String Address, String DetailsAddress, String ServiceType,
                               String Service, String ServiceDate, String EmergencyDegree, String Remark,
                               AjaxCallBack<Object> ajaxCallBack) {
        // Ten capitalised keys match the parameter names exactly and are sent unchanged to
        // preservation/tosave.do.
        Map<String, String> params = new HashMap<String, String>();
        params.put("CustomCode", CustomCode);
        params.put("CustomName", CustomName);
        params.put("Tel", Tel);
        params.put("Address", Address);
        params.put("DetailsAddress", DetailsAddress);
        params.put("ServiceType", ServiceType);
        params.put("Service", Service);
        params.put("ServiceDate", ServiceDate);
        params.put("EmergencyDegree", EmergencyDegree);
        params.put("Remark", Remark);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/preservation/tosave.do", params, ajaxCallBack);
    }

    //获取用户信息通过Id
    public void getUserInfoNew(String client_id, AjaxCallBack<Object> ajaxCallBack) {
        // Unlike getUserInfo, the member is looked up by client_id, and no token is sent.
        Map<String, String> params = new HashMap<String, String>();
        params.put("client_id", client_id);

        Logger.i(TAG, "====================" + params);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/member/getBaseMemberInfo.do?", params, ajaxCallBack);
    }

    //养老保险查询接口
    public void getPensionResult(String tel, AjaxCallBack<Object> ajaxCallBack) {
        // Reservations are looked up by tel only, and the map is logged before sending.
        Map<String, String> params = new HashMap<String, String>();
        params.put("tel", tel);
        Logger.i(TAG, "====================" + params);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifeservice/searchreservation.do", params, ajaxCallBack);
    }

    //添加商家信息
    public void addShopInfo(String id, String shopId, String name, String address, String remark,
                            String telephone, String logo, String lon, String lat, String uploader,
                            String shopTel, String userId, String areaId, String shopTypeId, AjaxCallBack<Object> callback) {
        // Fourteen fields are sent; shopTypeId goes under the dotted key shopType.id, the others
        // under their own names.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("shopId", shopId);
        params.put("name", name);
        params.put("address", address);
        params.put("remark", remark);
        params.put("telephone", telephone);
        params.put("logo", logo);
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("uploader", uploader);
        params.put("shopTel", shopTel);
        params.put("userId", userId);
        params.put("areaId", areaId);
        params.put("shopType.id", shopTypeId);

        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/query/addShopInfoTemp.do", params, callback);
    }

    //查询省市
    public void getArea(AjaxCallBack<Object> ajaxCallBack) {
        // Same getarea.do path as getCityesList, with no fields.
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/main/getarea.do", ajaxCallBack);
    }

    //查询区/县
    public void getAreaCounty(String areaNo, AjaxCallBack<Object> ajaxCallBack) {
        // Posts areaNo as a form field, whereas getAreaNoList puts it in a GET query string.
        Map<String, String> params = new HashMap<String, String>();
        params.put("areaNo", areaNo);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/main/getareacounty.do", params, ajaxCallBack);
    }

    //通过电话查询
    public void getInfoByTel(String tel, String areaCode, AjaxCallBack<Object> ajaxCallBack) {
        // Same shopInfoByTel.do path as getShopInfoWithPhone, but the city goes under areaCode.
        Map<String, String> params = new HashMap<String, String>();
        params.put("tel", tel);
        params.put("areaCode", areaCode);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/query/shopInfoByTel.do", params, ajaxCallBack);
    }

    /**
     * The type id is sent under typeId.
     */
    public void getShopTypeById(String typeId, AjaxCallBack<Object> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("typeId", typeId);

        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/query/getShopTypeById.do", params, callback);
    }

    /**
     * Posts to the same getShopTypeList.do as getShopTypeFather.
     */
    public void getShopTypeAll(AjaxCallBack<Object> callback) {

        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/query/getShopTypeList.do", callback);
    }

    //权限
    public void getBlackById(String id, AjaxCallBack<Object> callback) {
        // A single id field, posted to getBlackById.do.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);

        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/query/getBlackById.do", params, callback);
    }

    //商家认证
    public void saveAutentication(String companyName, String companyType,
                                  String contactPhone, String compantId, String shopName, String areaCode,
                                  String shopMobile, File businessLicensePics,
                                  File organizationCodePics, File legalPersonCardPics,
                                  File foodHygienePermits, File applyPics,
                                  RequestCallBack<String> requestCallBack) {
        // Uses xUtils instead of afinal because files are uploaded: text fields and optional files
        // share one RequestParams body, and the token read through getAKey goes in the URL query
        // string.
        RequestParams param = new RequestParams();
        param.addQueryStringParameter("token", AppApplication.preferenceProvider.getAKey());
        param.addBodyParameter("companyName", companyName);
        param.addBodyParameter("companyType", companyType);
        param.addBodyParameter("contactPhone", contactPhone);
        param.addBodyParameter("compantId", compantId);
        param.addBodyParameter("shopName", shopName);
        param.addBodyParameter("areaCode", areaCode);
        param.addBodyParameter("shopMobile", shopMobile);
        // Each file part is added only when its File is non-null, so a caller can pass null for
        // any picture and that part is simply left out; applyPics is added first even though it is
        // the last File parameter.
        if (applyPics != null)
            param.addBodyParameter("applyPics", applyPics);
        if (businessLicensePics != null)
            param.addBodyParameter("businessLicensePics", businessLicensePics);
        if (organizationCodePics != null)
            param.addBodyParameter("organizationCodePics", organizationCodePics);
        if (legalPersonCardPics != null)
            param.addBodyParameter("legalPersonCardPics", legalPersonCardPics);
        if (foodHygienePermits != null)
            param.addBodyParameter("foodHygienePermits", foodHygienePermits);

        // Each upload gets a new HttpUtils with a 30000 ms socket timeout, i.e. 30 seconds without
        // data before it fails; the response goes to the String RequestCallBack, not an
        // AjaxCallBack.
        HttpUtils http = new HttpUtils();
        http.configSoTimeout(30000);
        http.send(HttpRequest.HttpMethod.POST,
                "http://203.0.113.10:80/WoLife-MobileInterface/mobile/seller/saveAuthentication.do",
                param,
                requestCallBack
        );
    }

    //获取生活新闻 分类
    public void getNewsType(String areaCode, String channel, AjaxCallBack<Object> callback) {
        // Both areaCode and channel come from the caller; the categories returned here feed the
        // classCode used by getNewsList.
        Map<String, String> params = new HashMap<String, String>();
        params.put("areaCode", areaCode);
        params.put("channel", channel);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifenews/getnewstype.do?", params, callback);
    }

    //查询商家通过店铺名
    public void getInfoByName(int pageNo, String shopName, String areaCode, AjaxCallBack<Object> ajaxCallBack) {
        // pageNo becomes text by concatenation, and shopName and areaCode are sent as given.
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", pageNo + "");
        params.put("shopName", shopName);
        params.put("areaCode", areaCode);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/query/shopInfoByName.do", params, ajaxCallBack);
    }

    //检查是否收藏
    public void checkIsFavorite(String collectType, String memberId, String shopNewsId, AjaxCallBack<Object> ajaxCallBack) {
        // Same three keys as saveFavorite, posted to checkfavorite.do.
        Map<String, String> params = new HashMap<String, String>();
        params.put("collectType", collectType);
        params.put("memberId", memberId);
        params.put("shopNewsId", shopNewsId);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/seller/checkfavorite.do", params, ajaxCallBack);
    }

    //头条新闻
    public void getHeadEvent(String areaCode, AjaxCallBack<Object> ajaxCallBack) {
        // A single areaCode field taken from the argument.
        Map<String, String> params = new HashMap<String, String>();
        params.put("areaCode", areaCode);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/index/getheadlines.do", params, ajaxCallBack);
    }

    //分类Banner
    public void getBanner(String areaCode, String channel, AjaxCallBack<Object> ajaxCallBack) {
        // areaCode and channel from the caller, posted to index/getindexbanner.do.
        Map<String, String> params = new HashMap<String, String>();
        params.put("areaCode", areaCode);
        params.put("channel", channel);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/index/getindexbanner.do", params, ajaxCallBack);
    }

    //首页购物的购物种类
    public void getIndexShopTag(String areaCode, AjaxCallBack<Object> ajaxCallBack) {
        // A single areaCode field, posted to index/getindexshoptag.do.
        Map<String, String> params = new HashMap<String, String>();
        params.put("areaCode", areaCode);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/index/getindexshoptag.do", params, ajaxCallBack);
    }

    //咨询点赞
    public void clickLike(String memberId, String newsId, AjaxCallBack<Object> ajaxCallBack) {
        // memberId and newsId go to clickLike.do; checknews sends the same pair.
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", memberId);
        params.put("newsId", newsId);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifenews/clickLike.do", params, ajaxCallBack);

    }

    //查询该新闻是否被点赞
    public void checknews(String memberId, String newsId, AjaxCallBack<Object> ajaxCallBack) {
        // Same memberId/newsId pair as clickLike, posted to checknews.do.
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", memberId);
        params.put("newsId", newsId);
        FinalHttpUtil.post("http://203.0.113.10:80/WoLife-MobileInterface/mobile/lifenews/checknews.do", params, ajaxCallBack);
    }

    //查询高速状况
    public void getHighWayMsg(AjaxCallBack<Object> ajaxCallBack) {
        // The only request here sent to a different host than the rest; it carries no fields, so
        // the two-argument post overload is used.
        FinalHttpUtil.post("http://radio.iwxlh.com/Radio/traffic/highwaymessage/search", ajaxCallBack);
    }
}
