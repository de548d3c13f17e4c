/*
 * Holds the app's shared constants as static fields of one class: server endpoint URLs, result
 * codes the server sends back as strings, and int message codes for handlers. Almost every
 * endpoint is URL_IMGN plus a service path; those ending in "?" let a caller append query
 * parameters directly, while the others need the caller to add a separator or send parameters
 * another way. The String and int finals are compile-time constants, so their values are copied
 * into every class that uses them, and those classes must be rebuilt to see a change.
 * DiskCachePath, openlog and debug are the only non-final fields; they are set when the class is
 * initialized and any caller can reassign them, while DiskCachePath calls UriUtil during that
 * initialization.
 */
package com.unicom.smartlife.utils;

/**
 * 
 * @项目名: 生活助手
 * @类名: Common
 * @包名: com.unicom.smartlife.utils
 * @描述: 公共常量类
 */
public class Common {

	/**
	 * 服务器根地址
	 */
	public final static String URL_IMGN = "http://203.0.113.1:80";

	/**
	 * bandbasAccount
	 */
	public final static String URL_BANDBASACCOUNT = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifeservice/gas/tobind.do?";

	/**
	 * 手机号码查询积分
	 */
	public final static String URL_JFQUERY = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifeservice/phone/searchjf.do?";
	/**
	 * 手机号码查询通信缴费
	 */
	public final static String URL_PHONEQUERY = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifeservice/phone/searchfee.do?";
	/**
	 * 流量查询
	 */
	public final static String URL_TRAFFICQUERY = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifeservice/phone/searchll.do";
	/**
	 * 手机号码查询套餐剩余情况
	 */
	public final static String URL_SEARCHTCSYQK = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifeservice/phone/searchtcsyqk.do";
	/**
	 * 手机范围以及所在的运营商
	 */
	public final static String URL_MOBILEINFO = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/other/mobile.do?";
	/**
	 * 电影院即电影播放信息查询
	 */
	public final static String URL_FILMS = URL_IMGN
			+ "//WoLife-MobileInterface/mobile/other/movielist.do?";
	/**
	 * 预约查询
	 */
	public final static String URL_SEARCHRESERVATION = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifeservice/searchreservation.do";
	/**
	 * 搜索店铺
	 */
	public final static String URL_SEARCH = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/query/searchShopInfo.do?";
	/**
	 * 搜索商户
	 */
	public final static String URL_GETMERCHAT = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/query/searchShopInfo.do?";
	/**
	 * 获取店铺信息及评论
	 */
	public final static String URL_GETSHOPCOMMENTS = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/query/searchShopComments.do?";
	/**
	 * 获取城市下的县区
	 */
	public final static String URL_AREANOLIST = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/main/getareacounty.do?";
	/**
	 * 机动车违章查询
	 */
	public final static String URL_ILLEGALCARINFO = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/car/carinfoquery.do";
	/**
	 * 查询驾驶证信息
	 */
	public final static String URL_DulesCard = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/car/licenseinfolist.do?";
	/**
	 * 添加机动车信息
	 */
	public final static String URL_AddDulesCar = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/car/addcarinfo.do?";
	/**
	 * 添加驾驶证信息
	 */
	public final static String URL_AddDulesCard = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/car/addlicenseinfo.do?";
	/**
	 * 查询机动车信息
	 */
	public final static String URL_DulesCar = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/car/carinfolist.do?";

	/**
	 * 驾驶证详情查询
	 */
	public final static String URL_ILLEGALCARDINFO = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/car/licenseinfoquery.do";
	/**
	 * 删除机动车信息
	 */
	public final static String URL_DELCARINFO = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/car/delcarinfo.do";
	/**
	 * 获取首页海报信息
	 */
	public final static String URL_GETPOSTERINFO = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/index/getposterinfo.do";
	/**
	 * 获取首页店铺标签
	 */
	public final static String URL_GETINDEXSHOPTAG = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/index/getindexshoptag.do";
	/**
	 * 获取首页Banner
	 */
	public final static String URL_GETBANNER = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/index/getindexbanner.do";
	/**
	 * 获取首页头条
	 */
	public final static String URL_GETHEADLINES = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/index/getheadlines.do";
	/**
	 * 获取首页电话信息
	 */
	public final static String URL_GETPHONEINFO = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/index/getphoneinfo.do";
	/**
	 * 获取首页列表数据
	 */
	public final static String URL_HOMEDATA = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/index/getindexinfo.do?";
	/**
	 * 养老保险绑定
	 */
	public final static String URL_YLBIND = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifeservice/insurance/tobind.do?";
	/**
	 * 查询养老保险绑定信息
	 */
	public final static String URL_ISYLBIND = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifeservice/insurance/searchbind.do?";
	/**
	 * 养老保险查询
	 */
	public final static String URL_YLCHECK = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifeservice/insurance/search.do?";
	/**
	 * 获取养老保险的城市
	 */
	public final static String URL_YLCITY = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifeservice/insurance/tosearch.do?";
	/**
	 * 获取天气信息
	 */
	public final static String URL_WEATHER = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/query/weather.do?";
	/**
	 * 获取新闻列表
	 */
	public final static String URL_NEWS = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifenews/getnewslist.do?";
	/**
	 * 获取生活服务首页信息
	 */
	public final static String URL_GETTOTALINFO = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifeservice/toindex.do?";
	/**
	 * 获取城市
	 */
	public final static String URL_CITYLIST = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/main/getarea.do";
	/**
	 * 获取新闻类型
	 */
	public final static String URL_NEWSTYPE = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifenews/getnewstype.do?";
	/**
	 * 获取标题列表
	 */
	public final static String URL_NEWSLIST = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifenews/getnewslists.do?";
	/**
	 * 获油价信息
	 */
	public final static String URL_OILINFO = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/other/oilprice.do?";
	/**
	 * 获取城市
	 */
	public final static String URL_GETAREA = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/main/getarea.do";
	/**
	 * 获取城市下的区域
	 */
	public final static String URL_GETAREACOUNTY = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/main/getareacounty.do";
	/**
	 * 添加意见
	 */
	public final static String URL_ADDFEEDBACK = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/feedback/addfeedback.do";
	/**
	 * 城市列表
	 */
	public final static String URL_POPUPCITYLIST = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/main/getarea.do?";
	/**
	 * 设置城市推送
	 */
	public final static String URL_SETCITYNOTIFY = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/push/updateArea.do";
	/**
	 * 设置活动信息推送
	 */
	public final static String URL_SETACTIVITYNOTIFY = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/push/updateActivitySet.do";
	/**
	 * 设置站内信推送
	 */
	public final static String URL_SETNOTICENOTIFY = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/push/updateNoticeSet.do";
	/**
	 * 设置新闻推送
	 */
	public final static String URL_SETNEWSNOTIFY = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/push/updateNewsSet.do";
	/**
	 * 获取推送设置
	 */
	public final static String URL_GETNOTIFYSTATUE = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/push/getSetStatus.do";
	/**
	 * 上传推送设备信息
	 */
	public final static String URL_SETCHANNELID = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/push/dealDeviceInfo.do";
	/**
	 * 注册
	 */
	public final static String URL_REGIST = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/member/register.do?";

	/**
	 * 登录
	 */
	public final static String URL_LOGIN = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/main/login.do";

	/**
	 * 获取验证码
	 */
	public final static String URL_REGISTSMS = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/member/getvalidatecode.do?";
	/**
	 * 点赞
	 */
	public final static String URL_CLICKLIKE = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifenews/clickLike.do";
	/**
	 * 获取黑名单列表
	 */
	public final static String URL_GETBLACKBYID = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/query/getBlackById.do";

	/**
	 * 获取用户信息
	 */
	public final static String URL_USERINFO = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/mobile/member/getbaseinfo.do?";

	/**
	 * 查询专题信息
	 */
	public final static String URL_SHIZHENGINFOSUB = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/query/searchSpecial.do?";
	/**
	 * 获取长途客车信息
	 */
	public final static String URL_OUTSIDECAR = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/tourismbus/tosearchbus.do?";
	/**
	 * 获取城市公车信息
	 */
	public final static String URL_PUBLICCAR = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/tourismcitybus/tosearchcitybus.do?";
	/**
	 * 修改密码
	 */
	public final static String URL_UPDATEPSW = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/member/updatepassword.do?";
	/**
	 * 更新用户信息接口 修改姓名性别邮箱地址
	 */
	public final static String URL_UPDATAUSERINFO = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/member/update.do?";
	/**
	 * 更新用户信息
	 */
	public final static String URL_UPDATEUSERINFO = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/member/update.do?";
	/**
	 * 获取用户信息
	 */
	public final static String URL_GETUSERINFO = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/member/getbaseinfo.do?";
	/**
	 * 获取用户信息
	 */
	public final static String URL_GETUSERINFONEW = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/member/getBaseMemberInfo.do?";
	/**
	 * 话费查询
	 */
	public final static String URL_SEARCHFEE = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifeservice/phone/searchfee.do";
	/**
	 * 添加店铺信息
	 */
	public final static String URL_ADDSHOPINFO = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/query/addShopInfoTemp.do";
	/**
	 * 获取新闻列表
	 */
	public final static String URL_GETNEWSLIST = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/query/search.do?type=2";

	/**
	 * 绑定挪车服务信息
	 */
	public final static String URL_BINDMOVECAR = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/car/bundlingCar114info.do?";

	/**
	 * 注册挪车服务信息
	 */
	public final static String URL_REGISTERMOVECAR = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/car/addcar114info.do?";

	/**
	 * 取消绑定MOVECAR
	 */
	public final static String URL_DELMOVECAR = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/car/delcar114info.do?";

	/**
	 * 删除驾驶证信息
	 */
	public final static String URL_DELLICENSEINFO = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/car/dellicenseinfo.do?";

	/**
	 * 磁盘缓存路径
	 */
	public static String DiskCachePath = UriUtil
			.getLocalStorageDir(null, UriUtil.LocalDirType.TEMP)
			+ "/smartlife";
	/**
	 * 店铺电话查询
	 */
	public final static String URL_GETSHOPINFOWITHPHONE = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/query/shopInfoByTel.do";
	/**
	 * 店铺电话查询
	 */
	public final static String URL_GETINFOBYTEL = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/query/shopInfoByTel.do";
	/**
	 * 店铺电话查询
	 */
	public final static String URL_TOSHOPINFOTEL = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/query/toShopInfoTel.do";
	/**
	 * 获取店铺信息
	 */
	public final static String URL_GETSHOPINFO = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/query/toShopInfo.do?";
	/**
	 * 获取店铺父类型
	 */
	public final static String URL_GETSHOPTYPEFATHER = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/query/getShopTypeList.do";

	/**
	 * 获取全部店铺类型
	 */
	public final static String URL_GETSHOPTYPEALL = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/query/getShopTypeList.do";

	/**
	 * 根据Id获取类型信息
	 */
	public final static String URL_GETSHOPTYPEBYID = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/query/getShopTypeById.do";
	/**
	 * Built like the endpoints around it, by appending a service path to URL_IMGN. Its path is the
	 * same one URL_RMFAVORITE uses just below, so both names reach the same endpoint. Each is its
	 * own literal, though, so editing one path does not carry over to the other.
	 */
	public final static String URL_GETWEBFLAG = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/seller/rmfavorite.do";
	/**
	 * 取消收藏
	 */
	public final static String URL_RMFAVORITE = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/seller/rmfavorite.do";
	/**
	 * 商品列表
	 */
	public final static String URL_SHOPIING = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/category/getcomlist.do?";
	/**
	 * 商品类型
	 */
	public final static String URL_SHOPINGLISTS = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/category/getcategorylist.do?";
	/**
	 * 商品列表
	 */
	public final static String URL_SHOPSORT = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/category/getcomlist.do?";

	/**
	 * 忘记密码
	 */
	public final static String URL_FORGETPASSWORD = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/member/forgetpassword.do?";

	/**
	 * 重置密码
	 */
	public final static String URL_RESETPASSWORD = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/member/resetpassword.do?";
	/**
	 * 保存认证信息
	 */
	public final static String URL_SAVEAUTHENTICATION = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/seller/saveAuthentication.do";
	/**
	 * 店铺评分
	 */
	public final static String URL_ADDSHOPCOMMENTS = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/seller/markshopscore.do";
	/**
	 * 收藏服务添加
	 */
	public final static String URL_COLLECT = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/seller/savefavorite.do";
	/**
	 * 收藏列表
	 */
	public final static String URL_GETCOLLECT = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/seller/getfavoritelist.do";

	/**
	 * 获取商品信息
	 */
	public final static String URL_GETCOMMODITYINFO = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/index/getcommodityinfo.do";

	/**
	 * Reaches the same category list path as URL_SHOPIING and URL_SHOPSORT, but without their
	 * trailing "?". A caller that adds parameters by string concatenation must write the "?"
	 * itself: URL_GETCOMMODITYINFO2 + "?" + "a=1", not URL_GETCOMMODITYINFO2 + "a=1".
	 */
	public final static String URL_GETCOMMODITYINFO2 = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/category/getcomlist.do";

	/**
	 * Ends at ".do" with no "?". Parameters must either be given their own separator or be sent in
	 * the request body. Appending them straight onto the string would run them into the path.
	 */
	public final static String URL_GETINFOBYNAME = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/query/shopInfoByName.do";
	/**
	 * 获取图片url
	 */
	public final static String URL_IMG = URL_IMGN + "/";

	/**
	 * Another constant formed as URL_IMGN plus the service root plus an endpoint. Since both parts
	 * are constants, the whole string is fixed at compile time and inlined into callers.
	 */
	public final static String URL_GETCONFIGVALUE = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/main/getconfigvalue.do";
	/**
	 * 查看是否收藏
	 * */
	public final static String URL_CHECKISFAVORITE = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/seller/checkfavorite.do";
	/**
	 * 检查新闻更新
	 */
	public final static String URL_CKECKNEWS = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifenews/checknews.do";

	/**
	 * 供水服务的URL(城市）
	 */
	public final static String URL_GETWATERCITIES = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifeservice/water/tosearch.do?";

	/**
	 * 供水服务的URL(根据城市获取供水机构）
	 */
	public final static String URL_GETWATERORGBYCITY = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifeservice/water/tosearch.do?";

	/**
	 * 供水服务：绑定单位
	 */
	public final static String URL_BINDWATER = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifeservice/water/tobind.do?";

	/**
	 * 获取绑定的城市，机构URL
	 */
	public final static String URL_GETWATERBINDED = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifeservice/water/searchbind.do?";

	/**
	 * 获取供水信息URL
	 */
	public final static String URL_GETWATERINFO = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifeservice/water/search.do?";

	/**
	 * 取消绑定URL
	 */
	public final static String URL_UNBINDWATER = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifeservice/water/unbind.do?";

	/**
	 * 获取供水服务账户历史信息列表
	 */
	public final static String URL_GETWATERHISTORYINFO = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifeservice/water/searchHistory.do?";

	/**
	 * 供热服务的URL(城市）
	 */
	public final static String URL_GETGASCITIES = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifeservice/gas/tosearch.do?";

	/**
	 * 供热服务的URL(根据城市获取供热机构）
	 */
	public final static String URL_GETGASORGBYCITY = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifeservice/gas/tosearch.do?";

	/**
	 * 供热服务：绑定单位
	 */
	public final static String URL_BINDGAS = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifeservice/gas/tobind.do?";

	/**
	 * 获取绑定的城市，机构URL
	 */
	public final static String URL_GETGASBINDED = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifeservice/gas/searchbind.do?";

	/**
	 * 获取供热信息URL
	 */
	public final static String URL_GETGASINFO = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifeservice/gas/search.do?";

	/**
	 * 取消绑定URL
	 */
	public final static String URL_UNBINDGAS = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifeservice/gas/unbind.do?";

	/**
	 * 获取供热服务账户历史信息列表
	 */
	public final static String URL_GETGASHISTORYINFO = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifeservice/gas/searchHistory.do?";

	// 公积金
	/**
	 * 公积金：城市，机构
	 */
	public final static String URL_GETGJJCityOrg = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifeservice/house/tosearch.do?";
	/**
	 * 公积金历史信息
	 */
	public final static String URL_GETGJJHistory = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/";
	/**
	 * 公积金：绑定单位
	 */
	public final static String URL_BINDGJJ = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifeservice/house/tobind.do?";

	/**
	 * 获取绑定的城市，机构URL
	 */
	public final static String URL_GETGJJBinded = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifeservice/house/searchbind.do?";

	/**
	 * 获取公积金信息URL
	 */
	public final static String URL_GETGJJInfo = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifeservice/house/search.do?";
	/**
	 * 获取公积金信息URL
	 */
	public final static String URL_GETListGJJInfo = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifeservice/house/search.do?";

	/**
	 * 取消绑定URL
	 */
	public final static String URL_UNBINDGJJ = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/lifeservice/house/unbind.do?";

	/**
	 * 交通状况地址
	 */
	public final static String URL_GETHIGHWAY = "http://radio.iwxlh.com/Radio/traffic/highwaymessage/search";
	/**
	 * 电子办事指南
	 */
	public final static String URL_SHIZHENGINFO = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/query/toSpecialInfos.do?";
	/**
	 * 电子办事指南
	 */
	public final static String URL_SHIZHENGLIST = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/query/searchSpecialSon.do?";
	/**
	 * 专题父类型
	 */
	public final static String URL_GETSPECIALFATHERTYPES = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/query/specialFatherTypes.do";

	/**
	 * 按区域获取热门店铺类型
	 */
	public final static String URL_GETHOTSHOPTYPE = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/query/gethotshoptypebyarea.do";

	/**
	 * 上传头像
	 */
	public final static String URL_UPDATAIMG = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/member/upload.do?";
	/**
	 * 申办引导页
	 */
	public final static String URL_GETBANSHI_GERENTYPES = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/guide/toquerypersontype.do?";

	/**
	 * 申办引导页
	 */
	public final static String URL_GETBANSHI_QIYETYPES = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/guide/tocompanypersontype.do?";

	/**
	 * 申办引导页
	 */
	public final static String URL_GETBANSHI_GERENZHINANS = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/guide/toquerybyCondition.do?";

	/**
	 * 申办引导页
	 */
	public final static String URL_GETBANSHI_QIYEZHINANS = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/";

	/**
	 * 类型图标地址
	 */
	public final static String BANSHITYPEIMAGE_PRE = "res/images/guide/";

	/**
	 * 图标地址
	 */
	public final static String URL_BANSHITYPEIMAGE = URL_IMGN
			+ "/res/images/guide/";

	/**
	 * 申办引导详情页地址
	 */
	public final static String URL_BANSHIDETAIL_PRE = URL_IMGN + "/mobile/guide/";

	/**
	 * Stops at the service root with a trailing slash. It is the same string as URL_GETGJJHistory
	 * and URL_GETBANSHI_QIYEZHINANS, so a caller has to append the rest of the endpoint path
	 * before the request can reach a specific action.
	 */
	public final static String URL_REFRESHKEY = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/";

	/**
	 * 获取申办引导指南详情
	 */
	public final static String URL_GETBANSHI_DETAIL = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/guide/getguidedetail.do?";

	/**
	 * Ends at ".do" with no "?", like URL_GETCOMMODITYINFO2. Parameters therefore need their own
	 * separator, or they must go in the request body.
	 */
	public final static String URL_ENDOWMENT_ORDER = URL_IMGN
			+ "/WoLife-MobileInterface/mobile/preservation/tosave.do";
	/**
	 * 店铺详情页地址
	 */
	public final static String URL_SHOPDESC_PRE = URL_IMGN
			+ "/mobile/shop_info/desc/";

	/**
	 * 我们的服务
	 */
	public final static String URL_OURSERVICE = URL_IMGN + "/service/root-32-7.html";

	/**
	 * 关于我们详情
	 */
	public final static String URL_ABOUT_US = URL_IMGN + "/aboutus/root-32-7.html";

	/**
	 * 新闻详情页地址
	 */
	public final static String URL_NEWSDETAIL_PRE = URL_IMGN
			+ "/mobile/news/";

	/**
	 * app name
	 */
	public static final String APP_NAME = "RHtml";
	/**
	 * 设备类型：android
	 */
	public static final String DEVICETYPE = "3";

	/**
	 * Equals BASEINT + 8, which is 123131. BASEINT is declared further down the class, and Java
	 * accepts this forward use only because the name is qualified as Common.BASEINT. Because
	 * BASEINT is a constant, the sum is folded at compile time rather than read while the class is
	 * still initializing. If BASEINT ever stopped being a compile-time constant, this line would
	 * read its default 0 instead.
	 */
	public static final int FACEUPLOADOK = Common.BASEINT + 8;
	/**
	 * BASEINT + 9 gives 123132, one above FACEUPLOADOK, so the two upload outcomes have distinct
	 * codes. A single switch can branch on either of them.
	 */
	public static final int FACEUPLOADFAIL = Common.BASEINT + 9;
	/**
	 * BASEINT + 5 gives 123128. The offsets are not declared in numeric order, and the ones in use
	 * are scattered across the class: 1 to 10, 15 to 18 and 20. Before adding a code, check every
	 * BASEINT + n so the new value does not equal an existing one. A switch cannot hold two case
	 * labels with the same constant, and an if chain would just take the first match.
	 */
	public static final int REFRESH = Common.BASEINT + 5;
	/** 显示进度条 */
	public static final int SHOWPROGRESS = Common.BASEINT + 1;
	/** 隐藏进度条 */
	public static final int HIDEPROGRESS = Common.BASEINT + 2;
	/** 处理结果成功 */
	public static final int SUCCESS = Common.BASEINT + 4;
	/** 处理结果失败 */
	public static final int ERROR = Common.BASEINT + 3;
	/** 取消请假 */
	public static final int LVCANCEL = Common.BASEINT + 7;
	/**
	 * 刷新数据
	 */
	public static final int REFRESHDATA = Common.BASEINT + 10;
	/**
	 * Set to plain 0 instead of BASEINT + n. That puts it outside the 123124 to 123143 range,
	 * which runs from BASEINT + 1 to BASEINT + 20 and holds the other int message codes.
	 */
	public final static int BANDOK = 0;

	/**
	 * 隐藏更多
	 */
	public final static int HIDEMORE = Common.BASEINT + 6;
	/**
	 * 结果成功
	 */
	public final static int RESULTCODE_SUCCESS = Common.BASEINT + 20;

	/** 服务器地址 */
	 public final static String HOST = "203.0.113.1";
	 /**
	  * Holds the same host text as HOST. Neither HOST nor PHOST feeds URL_IMGN, which spells out
	  * its host and port in its own literal. Changing these two fields does not move any of the
	  * endpoint URLs.
	  */
	 public final static String PHOST = "203.0.113.1";
	 /**
	  * Stored as a String, so a caller that needs a number must parse it; for example,
	  * Integer.parseInt(PORT) gives 80. It agrees with the port written into URL_IMGN only because
	  * the two literals happen to hold the same value.
	  */
	 public final static String PORT = "80";
	 /**
	  * Has the same value as PORT, but it is a separate literal. Changing one port field leaves
	  * the other, and URL_IMGN, as they were.
	  */
	 public final static String PPORT = "80";

	/**
	 * 项目名
	 */
	public final static String SERVICENAME = "WoLife-MobileInterface/mobile";

	/**
	 * 是否开启log
	 */
	public static boolean openlog = true;
	/***
	 * 是否打印调试信息
	 */
	public static boolean debug = true;

	/*****
	 * 基础整数
	 *****/
	public static final int BASEINT = 123123;

	/**
	 * 请求结果 请求成功
	 */
	public static final String RESULT_OK = "00000";
	/**
	 * 请求结果 客户端提交的数据为空
	 */
	public static final String PARAM_IS_NULL = "00998";
	/**
	 * 请求结果 系统异常
	 */
	public static final String SYS_ERROR = "00999";
	/**
	 * 请求结果 登录时登录名或密码为空
	 */
	public static final String LOGIN_NAME_OR_PASSWORD_IS_NULL = "00001";
	/**
	 * 请求结果 登录时登录名或密码为错误
	 */
	public static final String LOGIN_NAME_OR_PASSWORD_IS_ERROR = "00002";
	/**
	 * 请求结果 登录会话超时
	 */
	public static final String LOGIN_TIMEOUT = "00997";
	/**
	 * 请求结果 验证码错误
	 */
	public static final String VALIDATE_CODE_IS_ERROR = "00004";
	/**
	 * 请求结果 验证码为空
	 */
	public static final String VALIDATE_CODE_IS_NULL = "00005";
	/**
	 * 请求结果 验证码过期
	 */
	public static final String VALIDATE_MSG_TIME_ERROR = "00008";

	/**
	 * 请求结果 手机号码为空
	 */
	public static final String MOBILE_PHONE_IS_NULL = "00006";

	/**
	 * 请求结果 手机号码错误
	 */
	public static final String MOBILE_PHONE_IS_ERROR = "00009";

	/**
	 * 请求结果 手机号码已存在
	 */
	public static final String MOBILE_PHONE_IS_EXIST = "00010";

	/**
	 * 请求结果 用户不存在
	 */
	public static final String MEMBER_IS_NO_EXIST = "00011";

	/**
	 * 请求结果 用户输入密码错误
	 */
	public static final String PASSWORD_IS_ERROR = "00012";

	/**
	 * 请求结果 密码为空
	 */
	public static final String PASSWORD_IS_NULL = "00007";

	/**
	 * 请求结果 密码输错次数过多
	 */
	public static final String PASSWORD_TOO_MUCH_ERROR = "00014";

	/**
	 * 请求结果 无用户信息
	 */
	public static final String NO_MEMBERID = "00015";

	/**
	 * 请求结果 无反馈号
	 */
	public static final String NO_FEEDBACK = "00016";

	/**
	 * 请求结果 会员ID为空
	 */
	public static final String FINAL_STRING_MEMBER_ID_IS_NULL = "01003";
	/**
	 * 请求结果 客户端提交的收费项目名称为空
	 */
	public static final String FINAL_STRING_CONS_NAME_IS_NULL = "10004";
	/**
	 * 请求结果 客户端提交的电话或名称为空
	 */
	public static final String FINAL_STRING_DATA_IS_NULL = "10005";
	/**
	 * 请求结果 查询时区划号为空
	 */
	public static final String FINAL_STRING_AREA_BUSY = "10006";
	/**
	 * 用户交易id错误
	 */
	public static final String FINAL_STRING_ID_WRONG = "10007";

	/**
	 * 请求结果 查询时newsCode为空
	 */
	public static final String FINAL_STRING_NEWS_ID_IS_NULL = "01002";
	/**
	 * 请求结果 查询时无区划号
	 */
	public static final String FINAL_STRING_AREA_CODE_IS_NULL = "01001";
	/**
	 * 查询对象不存在
	 */
	public static final String DATA_EXIST_IS_ERROR = "03004";

	/**
	 * 请求结果 实时数据删除时服务错误
	 */
	public static final String FINAL_STRING_DEL_ERROR = "06003";;
	/**
	 * 请求结果 实时数据更新时服务错误
	 */
	public static final String FINAL_STRING_UPDATE_ERROR = "06004";
	/**
	 * 请求结果 实时数据查询时服务错误
	 */
	public static final String GET_NO_DATA = "06001";
	/**
	 * 请求结果 保存时服务错误
	 */
	public static final String SAVE_ERROR = "06002";

	/**
	 * Result codes are compared as Strings, so leading zeros count. A response code has to equal
	 * "04004" exactly; the text "4004" would not match. These four share the "040" prefix and are
	 * declared out of numeric order: 04004, 04002, 04003, 04001.
	 */
	public static final String WORKOBJECT_ISNOTEXIST = "04004";
	/**
	 * Part of the same "040" group, with value "04002". As with every result code here, matching
	 * must use equals on the string, not ==.
	 */
	public static final String COMPANYSERVICEID_ISNULL = "04002";
	/**
	 * Value "04003" in the same group. It is distinct from its neighbours only by its last digit.
	 */
	public static final String GOVDEPARTID_ISNULL = "04003";
	/**
	 * Value "04001", the lowest of the four even though it is declared last. A check that walks
	 * these codes in numeric order cannot rely on declaration order.
	 */
	public static final String PERSONSERVICEID_ISNULL = "04001";
	/**
	 * 请求结果 超过一个客户
	 */
	public static final String CUSTOMER_ERROR = "03000";
	/**
	 * 请求结果 调用地址错误
	 */
	public static final String INVOKE_URL_IS_ERROR = "03001";
	/**
	 * 请求结果 提交的查询参数错误
	 */
	public static final String QUERY_IS_ERROR = "03002";
	/**
	 * 服务请求不成功，参数有误，请重新输入。
	 */
	public static final String PARAM_IS_ERROR = "03003";

	/**
	 * 车辆信息错误 id错误
	 */
	public static final String CAR_FAIL0 = "20000";
	/**
	 * Sits between CAR_FAIL0, which is "20000", and CAR_FAIL2, which is "21002". From CAR_FAIL1
	 * through CAR_FAIL8 the suffix n matches the code's last digit, as in "21001" and "21008".
	 * CAR_FAIL10 breaks this pattern: it is seven characters long rather than five.
	 */
	public static final String CAR_FAIL1 = "21001";
	/**
	 * 请求结果 系统异常 请稍后重试
	 */
	public static final String CAR_FAIL2 = "21002";
	/**
	 * 请求结果 车牌号/车架号/发动机号为空
	 */
	public static final String CAR_FAIL3 = "21003";
	/**
	 * 请求结果 车牌号不能为空
	 */
	public static final String CAR_FAIL4 = "21004";
	/**
	 * 请求结果 车架号不能为空
	 */
	public static final String CAR_FAIL5 = "21005";
	/**
	 * 请求结果 发动机号不能为空
	 */
	public static final String CAR_FAIL6 = "21006";
	/**
	 * 请求结果 该车不存在被查询列表中
	 */
	public static final String CAR_FAIL7 = "21007";
	/**
	 * 请求结果 查询失败
	 */
	public static final String CAR_FAIL8 = "21008";
	/**
	 * 请求结果 供应商调用失败
	 */
	public static final String CAR_FAIL10 = "0622101";
	/**
	 * One of a two-value flag pair compared as one-character strings, with TASKEND "1" and TASKING
	 * "0". The same texts recur in ADD_CHECKED and ADD_NOCHECK, so a raw value on its own does not
	 * say which flag set it belongs to. The caller has to know which field it read.
	 */
	public static final String TASKEND = "1";
	/**
	 * Holds "0", the same text as ADD_NOCHECK. A value of "0" therefore means TASKING or
	 * ADD_NOCHECK depending only on the field it came from.
	 */
	public static final String TASKING = "0";
	/**
	 * Starts a three-value status set: ADD_NOCHECK "0", ADD_CHECKED "1" and ADD_REJECTED "2". A
	 * value outside these, such as "3" or null, equals none of them, so every branch that tests
	 * with equals against this set falls through.
	 */
	public static final String ADD_NOCHECK = "0";
	/**
	 * Holds "1", the same text as TASKEND. Compare only against values known to be add-status
	 * fields.
	 */
	public static final String ADD_CHECKED = "1";
	/**
	 * Holds "2", the highest value in the three-value set, and it appears nowhere else among the
	 * one-character flags.
	 */
	public static final String ADD_REJECTED = "2";
	/**
	 * 刷新列表
	 */
	public static final int REFRESHLIST = BASEINT + 16;
	/**
	 * AREA列表
	 */
	public static final int REFRESHAREALIST = BASEINT + 15;
	/**
	 * 刷新城市列表
	 */
	public static final int REFRESHCITYLIST = BASEINT + 17;

	/**
	 * 图片缓存丢失
	 */
	public static final int IMAGEFILE_BROKEN = BASEINT + 18;
	/**
	 * 登录超时
	 */
	public static final int LOGIN_TIME_OUT = BASEINT + 18;

	/************** 生活接口START *****************************/
	/**
	 * 生活API返回码
	 */
	public static final String LIFEAPI_CODE_TIMEOUT = "0001";// 提交的code参数过期或未授权
	/**
	 * Life API codes are four characters long, one shorter than the general result codes above.
	 * "0002" here and "00002", which is LOGIN_NAME_OR_PASSWORD_IS_ERROR, are different strings. A
	 * response must be checked against the set that belongs to the interface that sent it.
	 */
	public static final String LIFEAPI_CLIENTID_ERROR = "0002";// client_id不存在
	/**
	 * "0003" is likewise four characters long. It must not be confused with a five-character code
	 * that shares the same digits.
	 */
	public static final String LIFEAPI_REFRESHTOKEN_ERROR = "0003";// Refresh_token无效
	/**
	 * "0004" uses the same four-character form as the codes above it. Like them, it cannot be
	 * compared directly against a five-character general code.
	 */
	public static final String LIFEAPI_ACCESSTOKEN_ERROR = "0004";// access_token无效或已过期
	/**
	 * The success value for this group is "0000", which is not equal to RESULT_OK "00000". A check
	 * written as RESULT_OK.equals(code) returns false for a successful life API reply, so success
	 * here must be tested against this constant.
	 */
	public static final String LIFEAPI_RESULT_OK = "0000";// 成功
	/**
	 * A four-character life API code with value "0006". The group skips "0005", so its values are
	 * not a continuous run.
	 */
	public static final String LIFEAPI_MEMBER_ERROR = "0006";
	/**
	 * "0099" closes the life API group. Its general counterpart, SYS_ERROR, is "00999", and the
	 * two differ in length as well as in digits.
	 */
	public static final String LIFEAPI_SYSTEM_ERROR = "0099";// 系统错误
	/**************** 生活接口END **********************/

	/**
	 * 语音输入键
	 */
	public static final String SPEECHKEY = "YOUR_SPEECH_APP_ID";
}
