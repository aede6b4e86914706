package com.fenvonix.app.youhui.durian.newUtils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvonix.app.youhui.var.SharedPreferencesVar;

public class SharedPreferencesUtils {

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = prefs(context);
        if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        }
        return prefs.getString(key, (String) defaultValue);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(SharedPreferencesVar.FILE_NAME, Context.MODE_PRIVATE);
    }
}
