/*
 * Keeps the app's login session, user profile, location, city choice and screen settings as
 * key-value pairs in the default shared preferences of the Context it is given. Each setter opens
 * an editor, puts one value and commits it at once. Each getter reads the value back with a fixed
 * fallback, which it returns when the key was never written or has been removed. setUserInfo and
 * clearUserInfo run the profile setters as a batch, and checkUserStatus works out the logged-in
 * state from whether the stored id is empty. Nothing is cached in the object, so every getter
 * reads current storage, and instances built from Contexts of the same app share the same data.
 */
package com.unicom.smartlife.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.unicom.smartlife.bean.UserBean;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;

public class PreferenceProvider {

	/**
	 * Each string constant here is a storage key. Changing a key's text orphans values saved under
	 * the old text, and giving two constants the same text would make two settings overwrite each
	 * other.
	 */
	private static final String first_time = "firsttime";// 是否是第一次使用应用，默认是true
	private static final String member_name = "memberName";// 登录用户名
	private static final String id = "id";// 登录用户名id
	private static final String mobile_phone = "mobilephone";// 用户手机号码
	private static final String nick_name = "nickName";// 昵称
	private static final String sex = "sex";// 性别
	private static final String icon = "icon";// 用户头像URL
	private static final String signature = "signature";// 话语
	private static final String phoneType = "phoneType";// 手机类型
	private static final String bdcity = "bdcity";// 百度城市
	private static final String bdcountry = "bdcountry";
	private static final String bdstreet = "bdstreet";
	private static final String bdstreetNumber = "bdstreetNumber";
	private static final String ischecked = "ischecked";// 是否记住密码
	private static final String password = "password";// 密码
	private static final String mylat = "mylat";// 我所在的位置坐标
	private static final String mylon = "mylon";
	private static final String orgid = "orgid";// 登录OrgId
	private static final String address = "address";// 地址
	private static final String latitude = "latitude";// 当前坐标
	private static final String loccity = "loccity";
	private static final String loccode = "loccode";
	private static final String longtitude = "longtitude";
	private static final String region = "region";
	private static final String versionStatus = "versionStatus";
	private static final String status = "status";
	private static final String akey = "akey";// Key值
	private static final String last_token = "last_token";// token
	private static final String headicon = "headicon";
	private static final String topmenus = "topmenus";// 基本应用
	private static final String myarea = "myarea";// 定位显示的县市
	private static final String city_selected = "city_selected";// 已经选择的城市
	private static final String city_selectedcode = "city_selectedcode";// 已经选择的城市code
	private static final String citylist = "citylist";
	private static final String email = "email";
	private static final String qq = "qq";
	private static final String loginName = "loginName";

	// 消息是否提醒
	private static final String newsNotifyType = "newsNotifyType";
	private static final String activityNotifyType = "activityNotifyType";
	private static final String noticeNotifyType = "noticeNotifyType";
	private static final String channelId = "channelId";

	private static final String AppInfoIndex = "AppInfoIndex"; // 办事大厅排序

	/**
	 * Used only to look up the default preferences on every call. It is held for as long as this
	 * object lives.
	 */
	private Context context;

	public PreferenceProvider(Context context) {
		this.context = context;
	}

	/*
	 * 用户是否登录
	 */
	public boolean checkUserStatus() {
		// Only the stored id decides the result; the status flag is not read here. After
		// clearUserInfo the id key is removed, so getId returns "" and this reports logged out.
		if (StringUtil.isNullOrEmpty(getId())) {
			return false;
		} else {
			return true;
		}
	}

	public void setStatus(boolean st) {

		// Every setter follows this pattern: get the default preferences, open an editor, put one
		// value and commit. commit writes to storage before it returns, so it blocks the calling
		// thread, and a getter called right after sees the new value.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putBoolean(status, st);
		spf.commit();

	}

	public boolean getStatus() {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Returns false if the flag was never saved. setUserInfo sets it to true and clearUserInfo
		// sets it to false.
		return sp.getBoolean(status, false);

	}

	public void setTopMenus(String menusjson) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putString(topmenus, menusjson);
		spf.commit();

	}

	/**
	 * The flag is read back by getFirstTime; saving false ends the first-use state for good,
	 * unless it is saved as true again.
	 */
	public void setFirstTime(boolean firsttime) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putBoolean(first_time, firsttime);
		spf.commit();

	}

	public boolean getFirstTime() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Defaults to true, so a fresh install, where the key has never been written, counts as
		// first use until false is saved.
		return sp.getBoolean(first_time, true);
	}

	public void setAKey(String token) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putString(akey, token);
		spf.commit();
	}

	public String getAKey() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Falls back to null rather than "", unlike most string getters here, so callers must
		// check for null before using the result.
		return sp.getString(akey, null);
	}

	public void setLastToken(String token) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putString(last_token, token);
		spf.commit();
	}

	public String getLastToken() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Like getAKey, this returns null when no token was saved, so a missing token and an empty
		// one can be told apart.
		return sp.getString(last_token, null);
	}

	public void setHeadIcon(String headicon_s) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putString(headicon, headicon_s);
		spf.commit();

	}

	public String getHeadIcon() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getString(headicon, "");
	}

	public void setMyArea(String myarea_s) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putString(myarea, myarea_s);
		spf.commit();

	}

	public String getMyArea() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getString(myarea, "");
	}

	public void setCitySelected(String city_selected_s) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putString(city_selected, city_selected_s);
		spf.commit();

	}

	/**
	 * 设置已选择城市的Code值
	 * @param city_selectedcode_s
	 */
	public void setCityCode(String city_selectedcode_s) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putString(city_selectedcode, city_selectedcode_s);
		spf.commit();

	}

	/**
	 * 取得已选择城市contCode的值
	 * @return
	 */
	public String getCityCode() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// With no saved choice this returns a fixed default code. getCitySelected likewise returns
		// a fixed default name, so a fresh install reports a preselected city rather than empty
		// strings.
		return sp.getString(city_selectedcode, "root-32-7");
	}

	public String getCitySelected() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getString(city_selected, "鹤壁市");
	}

	/**
	 * Passing null removes the key rather than storing null, which is how clearUserInfo ends the
	 * session.
	 */
	public void setId(String s) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putString(id, s);
		spf.commit();

	}

	public String getId() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Returns "" both on first launch and after clearUserInfo, and checkUserStatus treats
		// either case as logged out.
		return sp.getString(id, "");
	}

	public void setMenberName(String s) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putString(member_name, s);
		spf.commit();

	}

	public String getMenberName() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getString(member_name, "");
	}

	public void setMobilePhone(String s) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putString(mobile_phone, s);
		spf.commit();

	}

	public String getMobilePhone() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getString(mobile_phone, "");
	}

	public void setNickName(String s) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putString(nick_name, s);
		spf.commit();

	}

	public String getNickName() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getString(nick_name, "");
	}

	public void setSex(String s) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putString(sex, s);
		spf.commit();

	}

	public String getSex() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getString(sex, "");
	}

	public void setIcon(String s) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putString(icon, s);
		spf.commit();

	}

	public String getIcon() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getString(icon, "");
	}

	public void setSignature(String s) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putString(signature, s);
		spf.commit();

	}

	public String getSignature() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getString(signature, "");
	}

	public void setPhoneType(String s) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putString(phoneType, s);
		spf.commit();

	}

	public String getPhoneType() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getString(phoneType, "");
	}

	/**
	 * A null bean is skipped and stored data stays as it was. Otherwise each field is saved with
	 * its own commit, twelve writes in all, each value taken from the bean as it is, so a null
	 * field removes that key.
	 */
	public void setUserInfo(UserBean u) {
		if (u != null) {
		// The + "" turns a null field into the text "null", so the logger never receives a null
		// message.
		Logger.i("setUserInfo", u.getId() + "");
		Logger.i("setUserInfo", u.getMemberName() + "");
		Logger.i("setUserInfo", u.getMobilePhone() + "");
		Logger.i("setUserInfo", u.getEmail() + "");
		Logger.i("setUserInfo", u.getQqNum() + "");
			// The status flag is set first, but checkUserStatus does not read it; only the id
			// written on the next line makes the user count as logged in.
			setStatus(true);
			setId(u.getId());
			setMenberName(u.getMemberName());
			setMobilePhone(u.getMobilePhone());
			setNickName(u.getNickName());
			setSex(u.getSex());
			setIcon(u.getIcon());
			setSignature(u.getSignature());
			setEmail(u.getEmail());
			setQQ(u.getQqNum());
			// setLoginName is private, so only this method and clearUserInfo write the login name.
			setLoginName(u.getLoginName());
			setPhoneType(u.getPhoneType());
		}

	}

	/**
	 * Private: outside this class the login name changes only through setUserInfo or
	 * clearUserInfo.
	 */
	private void setLoginName(String login) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putString(loginName, login);
		spf.commit();
	}

	public String getLoginName() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getString(loginName, "");
	}

	/**
	 * Putting null removes each key, so the matching getters fall back to their defaults, "" for
	 * these profile fields. The remember-password flag itself is left untouched, as are the
	 * location, the city, the tokens and the notification settings.
	 */
	public void clearUserInfo() {
		setStatus(false);
		setId(null);
		setMenberName(null);
		setMobilePhone(null);
		setNickName(null);
		setSex(null);
		setIcon(null);
		setSignature(null);
		setEmail(null);
		setQQ(null);
		setPhoneType(null);
		// The login name and password are kept only when remember-password is on. With the flag at
		// its default of false, both are removed along with the profile.
		if (!getChecked()) {
			setLoginName(null);
			setPassword(null);
		}
	}

	/**
	 * Pairs with setBDCity: both use the bdcity key even though the method names differ. When the
	 * key is unset, this returns a fixed placeholder label instead of "".
	 */
	public String getCity() {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getString(bdcity, "城市");

	}

	public void setBDCity(String s) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putString(bdcity, s);
		spf.commit();

	}

	public String getBDCountry() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getString(bdcountry, "");
	}

	public void setBDCountry(String s) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putString(bdcountry, s);
		spf.commit();
	}

	public String getBDStreet() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getString(bdstreet, "");
	}

	public void setBDStreet(String s) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putString(bdstreet, s);
		spf.commit();
	}

	public String getBDStreetNumber() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// The bdcountry, bdstreet and bdstreetNumber getters all default to "", so an address
		// never saved reads as empty parts.
		return sp.getString(bdstreetNumber, "");
	}

	public void setBDStreetNumber(String s) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putString(bdstreetNumber, s);
		spf.commit();
	}

	public boolean getChecked() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Defaults to false, so unless the user opts in, clearUserInfo removes the saved login
		// name and password.
		return sp.getBoolean(ischecked, false);
	}

	public void setChecked(boolean ischeck) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putBoolean(ischecked, ischeck);
		spf.commit();
	}

	public String getPassword() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getString(password, "");
	}

	public void setPassword(String s) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putString(password, s);
		spf.commit();
	}

	public void setLongtitude(String s) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putString(longtitude, s);
		spf.commit();
	}

	public String getLongtitude() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getString(longtitude, "");
	}

	public void setLatitude(String s) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putString(latitude, s);
		spf.commit();

	}

	public String getLatitude() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getString(latitude, "");
	}

	public void setEmail(String s) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putString(email, s);
		spf.commit();
	}

	public String getEmail() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getString(email, "");
	}

	public void setQQ(String s) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putString(qq, s);
		spf.commit();
	}

	public String getQQ() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getString(qq, "");
	}

	public void setOrgId(String orgid_s) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putString(orgid, orgid_s);
		spf.commit();
	}

	public String getOrgId() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getString(orgid, "");
	}

	public void setAddress(String s) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putString(address, s);
		spf.commit();
	}

	public String getAddress() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getString(address, "");
	}

	/**
	 * 定位当前坐标纬度
	 * 
	 * @param lat
	 */
	public void setMyLocationLat(String lat) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putString(mylat, lat);
		spf.commit();

	}

	/**
	 * 定位当前坐标纬度
	 * 
	 * @return
	 */
	public String getMyLocationLat() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Defaults to the string "0.00" rather than "". A caller that parses it with
		// Double.parseDouble gets 0.0 instead of a NumberFormatException when no fix has been
		// saved.
		return sp.getString(mylat, "0.00");
	}

	/**
	 * 定位当前坐标经度
	 * 
	 * @param lon
	 */
	public void setMyLocationLon(String lon) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putString(mylon, lon);
		spf.commit();

	}

	/**
	 * 定位当前坐标经度
	 * 
	 * @return
	 */
	public String getMyLocationLon() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Like the latitude getter, this falls back to "0.00", so an unset position reads as the
		// pair 0.0, 0.0.
		return sp.getString(mylon, "0.00");
	}

	/**
	 * 当前定位的城市名
	 * 
	 * @param locCity
	 */
	public void setLocationCity(String locCity) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putString(loccity, locCity);
		spf.commit();

	}

	/**
	 * 当前定位的城市名
	 * 
	 * @return
	 */
	public String getLocationCity() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// The located city name and code default to "", unlike the selected city, which has a
		// non-empty default.
		return sp.getString(loccity, "");
	}

	/**
	 * 当前定位的城市代码
	 * 
	 * @param locCode
	 */
	public void setLocationCode(String locCode) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putString(loccode, locCode);
		spf.commit();

	}

	/**
	 * 当前定位的城市代码
	 * 
	 * @return
	 */
	public String getLocationCode() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getString(loccode, "");
	}

	/**
	 * 设置当前定位的城市列表
	 * 
	 * @param cityList
	 */
	public void setCityList(String cityList) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putString(citylist, cityList);
		spf.commit();
	}

	/**
	 * 获取当前定位的城市列表
	 * 
	 * @return
	 */
	public String getCityList() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Defaults to "[]", so a caller that parses the list as JSON gets an empty array rather
		// than a parse failure on first run.
		return sp.getString(citylist, "[]");
	}

	/**
	 * 设置当前定位城市的区号
	 * 
	 * @param cityList
	 */
	public void setRegion(String cityList) {
		// The value is stored as given under the region key. getRegion returns a fixed code string
		// only while nothing has been saved.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putString(region, cityList);
		spf.commit();
	}

	/**
	 * 获取当前定位城市的区号
	 * 
	 * @return
	 */
	public String getRegion() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getString(region, "0371");
	}

	/**
	 * 版本状态
	 */
	public void setVersionStatus(int status) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		// Stored as an int, so reading this key with getString would throw ClassCastException.
		// getVersionStatus returns 0 until a value is saved.
		spf.putInt(versionStatus, status);
		spf.commit();
	}

	public int getVersionStatus() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getInt(versionStatus, 0);
	}

	/**
	 * 是否接收推送消息及震动提醒
	 */
	public void setNewsNotifyType(String type) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putString(newsNotifyType, type);
		spf.commit();
	}

	public String getNewsNotifyType() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Each of the three notify-type getters returns "" until a value is saved, so callers must
		// treat "" as "not chosen yet" and supply their own default behaviour.
		return sp.getString(newsNotifyType, "");
	}

	public void setActivityNotifyType(String type) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putString(activityNotifyType, type);
		spf.commit();
	}

	public String getActivityNotifyType() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getString(activityNotifyType, "");
	}

	public void setNoticeNotifyType(String type) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		spf.putString(noticeNotifyType, type);
		spf.commit();
	}

	public String getNoticeNotifyType() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getString(noticeNotifyType, "");
	}

	/**
	 * channelId
	 */
	public void setChannelId(String cId) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		// The value is saved as given, and getChannelId returns "" while nothing has been stored.
		spf.putString(channelId, cId);
		spf.commit();
	}

	public String getChannelId() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getString(channelId, "");
	}
	
	/*
	 * 办事大厅应用排序
	 */
	public void setAppInfoIndex(String ids) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spf = sp.edit();
		// The whole string is replaced on each call. Callers keep the order as one comma-separated
		// list rather than as separate entries.
		spf.putString(AppInfoIndex, ids);
		spf.commit();
	}
	public String getAppInfoIndex() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// The default is a comma-separated list of ids in display order; splitting it on commas
		// gives 16 entries. Any string saved with setAppInfoIndex replaces this list entirely, and
		// no entries from the default are merged in.
		return sp.getString(AppInfoIndex, "001,002,003,005,006,007,008,009,010,011,012,014,015,016,022,000");
	}
}
