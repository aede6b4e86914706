/*
 * Keeps a few per-user values in the private SharedPreferences file "welcomePage", reached through
 * BaseApplication.getAppContext(). Each value has a static getter and setter pair: the login flag
 * is a boolean, while phone, pay, token and isplus are strings. Every call fetches the preferences
 * object again, and every setter writes one key with commit(), which finishes the write before
 * returning. Getters and setters share nothing but the file and its key names, so a key string
 * must match between the two methods of a pair.
 */
package com.fenvonix.app.youhui.utils;

import android.app.Activity;
import android.content.SharedPreferences;

import com.fenvonix.app.youhui.abase.BaseApplication;

//初始化记录的数据
public class SharedPreferencesUtil {
    /**
     * Changing this name points all getters and setters at a new, empty file, so every stored
     * value would read as its default.
     */
    private static final String spFileName = "welcomePage";

    /**
     * 是否第一次使用app
     */
    public static Boolean getIsFirstLogin() {
        SharedPreferences activityPreferences = BaseApplication.getAppContext().getSharedPreferences(spFileName, Activity.MODE_PRIVATE);
        // Returns false when the "islogin" key has never been written.
        Boolean result = activityPreferences.getBoolean("islogin",false);
        return result;
    }

    /**
     * The Boolean is unboxed by putBoolean, so passing null throws instead of storing anything.
     */
    public static void putIsFirstLogin(Boolean strData) {
        SharedPreferences activityPreferences = BaseApplication.getAppContext().getSharedPreferences(spFileName, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = activityPreferences.edit();
        editor.putBoolean("islogin", strData);
        // commit() writes to disk synchronously and its success result is ignored.
        editor.commit();
    }


    /**
     * 登录者的手机号
     */
    public static String getPhone() {
        SharedPreferences activityPreferences = BaseApplication.getAppContext().getSharedPreferences(spFileName, Activity.MODE_PRIVATE);
        // Null means no phone number has been stored yet, so callers must check for it.
        String result = activityPreferences.getString("phone",null);
        return result;
    }

    public static void putPhone(String data) {
        SharedPreferences activityPreferences = BaseApplication.getAppContext().getSharedPreferences(spFileName, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = activityPreferences.edit();
        // Storing null through putString removes the key, so getPhone returns null again
        // afterwards.
        editor.putString("phone", data);
        editor.commit();
    }

    public static String getPay() {
        SharedPreferences activityPreferences = BaseApplication.getAppContext().getSharedPreferences(spFileName, Activity.MODE_PRIVATE);
        String result= activityPreferences.getString("pay",null);
        return result;
    }

    public static void putPay(String data) {
        SharedPreferences activityPreferences = BaseApplication.getAppContext().getSharedPreferences(spFileName, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = activityPreferences.edit();
        editor.putString("pay", data);
        editor.commit();
    }

    /**
     * 用户的token
     */
    public static String getToken() {
        SharedPreferences activityPreferences = BaseApplication.getAppContext().getSharedPreferences(spFileName, Activity.MODE_PRIVATE);
        // A null token here means none has been saved yet.
        String token= activityPreferences.getString("token",null);
        return token;
    }

    public static void putToken(String data) {
        SharedPreferences activityPreferences = BaseApplication.getAppContext().getSharedPreferences(spFileName, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = activityPreferences.edit();
        editor.putString("token", data);
        editor.commit();
    }

    public static String getIsplus() {
        SharedPreferences activityPreferences = BaseApplication.getAppContext().getSharedPreferences(spFileName, Activity.MODE_PRIVATE);
        // "isplus" is stored as a string rather than a boolean, so callers compare text values and
        // must handle null when it is unset.
        String result = activityPreferences.getString("isplus",null);
        return result;
    }

    public static void putIsplus(String strData) {
        SharedPreferences activityPreferences = BaseApplication.getAppContext().getSharedPreferences(spFileName, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = activityPreferences.edit();
        editor.putString("isplus", strData);
        editor.commit();
    }



}
