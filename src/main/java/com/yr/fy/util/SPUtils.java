/*
 * Reads and writes one private SharedPreferences file. On writes, the value's runtime class picks
 * the typed put; on reads, the default's class picks the typed get. The forms without a Context
 * use the application context stored by init, so init must run before them, because mContext is
 * null until then.
 */
package com.yr.fy.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences in one file; the stored type follows the value or the default (String,
 * Integer, Boolean, Float, Long). The forms without a Context use the one given to init.
 */
public class SPUtils {
    public static final String FILE_NAME = "fy_prefs";

    /**
     * The application context is stored, so this static field never keeps an Activity alive.
     */
    private static Context mContext;

    /**
     * Called once by the Application.
     */
    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return mContext;
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other class is cast to String, so a non-String object throws ClassCastException,
            // and null goes to putString, which removes the key.
            editor.putString(key, (String) object);
        }
        // apply writes to disk in the background, but the in-memory values update at once, so a
        // get right after sees the new value.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The default's type chooses the getter. Reading a key stored as another type throws
        // ClassCastException: for example, a key put as Integer 3 and read with default "" fails
        // in getString.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default also lands here, so the key is read as a String, with null when it is
        // absent.
        return sp.getString(key, (String) defaultObject);
    }

    public static void put(String key, Object object) {
        put(mContext, key, object);
    }

    public static Object get(String key, Object defaultObject) {
        return get(mContext, key, defaultObject);
    }

    public static void remove(String key) {
        mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
