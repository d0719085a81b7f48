/*
 * Keeps values in the app's private preferences file "GlobalStorage", each as a string whose first
 * character tags its type. One lazily made instance serves every caller, and its synchronized
 * methods let only one read or write run at a time.
 */
package com.garlevel.diamond.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

/**
 * Named values that stay across starts of the app, kept in its private preferences. A value is a
 * byte[], an Integer, a Boolean or a String, and comes back as the same type.
 */
public class GlobalStorage {

    private static final String FILE = "GlobalStorage";

    private static GlobalStorage instance;

    public static synchronized GlobalStorage getInstance() {
        if (instance == null) {
            instance = new GlobalStorage();
        }
        return instance;
    }

    /**
     * Needs Resources.context to be set before any value is read or written.
     */
    private SharedPreferences preferences() {
        return Resources.context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * For example, 5 is stored as "I5" and true as "Ztrue". Any other type is stored in its string
     * form under tag S. commit writes before returning.
     */
    public synchronized void addValue(String key, Object value) {
        String stored;
        if (value instanceof byte[]) {
            stored = "B" + Base64.encodeToString((byte[]) value, Base64.NO_WRAP);
        } else if (value instanceof Integer) {
            stored = "I" + value;
        } else if (value instanceof Boolean) {
            stored = "Z" + value;
        } else {
            stored = "S" + value;
        }
        preferences().edit().putString(key, stored).commit();
    }

    public synchronized Object getValue(String key) {
        String stored = preferences().getString(key, null);
        if (stored == null) {
            return null;
        }
        String value = stored.substring(1);
        // The tag picks the type that comes back, so "I5" returns Integer 5. An unknown tag
        // returns the remainder as a String.
        switch (stored.charAt(0)) {
        case 'B':
            return Base64.decode(value, Base64.NO_WRAP);
        case 'I':
            return Integer.valueOf(value);
        case 'Z':
            return Boolean.valueOf(value);
        default:
            return value;
        }
    }

    public synchronized void remove(String key) {
        preferences().edit().remove(key).commit();
    }
}
