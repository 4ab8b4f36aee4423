/*
 * Holds app-wide state in static fields of this Application subclass, so any code can read or
 * write it through static getters and setters without needing the instance. The state covers the
 * chosen city, the last coordinates, the GPS preference, login and session identifiers, cached row
 * lists for buses, subway, districts, categories and app icons, and an ad list. This class writes
 * none of it to storage, so each value lasts only as long as the process. Only update is kept per
 * instance.
 */
package com.ny33333.gdjianchang;

import android.app.Application;
import android.widget.TabHost;

import com.ny33333.gdjianchang.beans.Ad;

import java.util.List;
import java.util.Map;

/**
 * 类说明 Session类，用来存储应用中需要全局使用的变量
 */
public class Session extends Application {

	/**
	 * Null until set. getCityId and getCityName substitute defaults while these are null, so those
	 * two getters never return null, even after a setter stores null.
	 */
	private static String cityId = null;
	private static String cityName = null;
	/**
	 * Zero until setLat or setLon runs, so a position of 0,0 cannot be told apart from no
	 * position.
	 */
	private static double lat = 0;
	private static double lon = 0;
	/**
	 * Starts true and changes only through setTurnOnGPS.
	 */
	private static boolean turnOnGPS = true; // 是否打开GPS
	private static String text = "my test";
	private static TabHost tabHost;
	/**
	 * These cached lists stay null until a setter stores one, so readers must handle null. Setters
	 * keep the reference they are given, so later changes to that list are seen by every reader.
	 */
	private static List<Map<String, Object>> busData = null;
	private static List<Map<String, Object>> subwayData = null;
	private static List<Map<String, Object>> districtData = null;
	private static boolean login = false;
	private static boolean changeAvatar = false;
	private static Map<String, Object> categoryData = null;
	private static List<Map<String, Object>> appIconList = null;
	private static List<Map<String, Object>> appSetList = null;
	private static boolean isRunning = false;
	/**
	 * Both flags start false and change only through their setters.
	 */
	private static boolean initFinished = false;
	/**
	 * Has no initializer, so it is null until setSessionId runs.
	 */
	private static String sessionId;// 会话sessionId
	private static String id = null;
	private static String ukey = null;
	private static String[] villageList;
	private static List<Ad> adlist = null;

	public static List<Map<String, Object>> getAppSetList() {
		return appSetList;
	}

	public static void setAppSetList(List<Map<String, Object>> appSetList) {
		Session.appSetList = appSetList;
	}

	public static void setSessionId(String id) {
		sessionId = id;
	}

	public static String getSessionId() {
		return sessionId;
	}

	/**
	 * Unlike the rest of the class, update is an instance field, so it is reached through the
	 * Application object rather than statically.
	 */
	private int update = 0;

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	public int getUpdate() {
		return update;
	}

	public void setUpdate(int update) {
		this.update = update;
	}

	public static void setCityId(String cid) {
		cityId = cid;
	}

	public static String getCityId() {
		// Falls back to "2" while no id is stored; for example, before any setCityId call this
		// returns "2".
		return cityId == null ? "2" : cityId;
	}

	public static void setCityName(String cname) {
		cityName = cname;
	}

	public static String getCityName() {
		// Uses the same rule as getCityId, returning a fixed default name while cityName is null.
		return cityName == null ? "广州" : cityName;
	}

	public static double getLat() {
		return lat;
	}

	public static void setLat(double lat) {
		Session.lat = lat;
	}

	public static double getLon() {
		return lon;
	}

	public static void setLon(double lon) {
		Session.lon = lon;
	}

	public static boolean isTurnOnGPS() {
		return turnOnGPS;
	}

	public static void setTurnOnGPS(boolean turnOnGPS) {
		Session.turnOnGPS = turnOnGPS;
	}

	public static TabHost getTabHost() {
		return tabHost;
	}

	public static void setTabHost(TabHost tabHost) {
		Session.tabHost = tabHost;
	}

	public static String getText() {
		return text;
	}

	public static void setText(String text) {
		Session.text = text;
	}

	public static List<Map<String, Object>> getBusData() {
		return busData;
	}

	public static void setBusData(List<Map<String, Object>> busData) {
		Session.busData = busData;
	}

	public static List<Map<String, Object>> getSubwayData() {
		return subwayData;
	}

	public static void setSubwayData(List<Map<String, Object>> subwayData) {
		Session.subwayData = subwayData;
	}

	public static List<Map<String, Object>> getDistrictData() {
		return districtData;
	}

	public static void setDistrictData(List<Map<String, Object>> districtData) {
		Session.districtData = districtData;
	}

	public static boolean isLogin() {
		return login;
	}

	public static void setLogin(boolean login) {
		Session.login = login;
	}

	public static boolean isChangeAvatar() {
		return changeAvatar;
	}

	public static void setChangeAvatar(boolean changeAvatar) {
		Session.changeAvatar = changeAvatar;
	}

	public static void setCategoryData(Map<String, Object> data) {
		categoryData = data;
	}

	public static Map<String, Object> getCategoryData() {
		return categoryData;
	}

	public static void setAppIconList(List<Map<String, Object>> list) {
		appIconList = list;
	}

	public static List<Map<String, Object>> getAppIconList() {
		return appIconList;
	}

	public static void setIsRunning(boolean isrunning) {
		isRunning = isrunning;
	}

	public static boolean getIsRunning() {
		return isRunning;
	}

	public static void setInitFinished(boolean inited) {
		initFinished = inited;
	}

	public static boolean getInitFinished() {
		return initFinished;
	}

	public static void setId(String uid) {
		id = uid;
	}

	public static String getId() {
		return id;
	}

	public static void setUkey(String key) {
		ukey = key;
	}

	public static String getUkey() {
		return ukey;
	}

	public static void setVillageList(String[] villageList) {
		Session.villageList = villageList;
	}

	public static String[] getVillageList() {
		// Returns the stored array itself, so a caller that edits it changes the shared value.
		return villageList;
	}

	public static List<Ad> getAdlist() {
		return adlist;
	}

	public static void setAdlist(List<Ad> adlist) {
		Session.adlist = adlist;
	}

}
