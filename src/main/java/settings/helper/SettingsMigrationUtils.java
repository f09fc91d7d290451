/*
 * Reads a boolean that may be stored as a boolean, a number or text, falling back from one type to
 * the next.
 */
package settings.helper;

import org.json.JSONObject;

import settings.core.SettingsMigration;

/**
 * Reads booleans that older stores and the server may send as true/false, as a number (non-zero is
 * true) or as a string of either.
 */
public final class SettingsMigrationUtils {
    private SettingsMigrationUtils() {
    }

    /**
     * A read that throws ClassCastException passes on to the next type: boolean first, then int
     * (non-zero is true), then the string.
     */
    public static boolean readBoolean(SettingsMigration migration, String key) {
        try {
            return migration.getBoolean(key);
        } catch (ClassCastException notBoolean) {
            try {
                return migration.getInt(key) != 0;
            } catch (ClassCastException notInt) {
                return parse(migration.getString(key));
            }
        }
    }

    public static boolean readJsonBoolean(JSONObject json, String key) {
        Object value = json.opt(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            // The fraction is cut off first: 1.5 gives true, 0.5 gives false.
            return ((Number) value).intValue() != 0;
        }
        return value != null && parse(String.valueOf(value));
    }

    /**
     * Null and text that does not parse give false; " TRUE " gives true, "0" gives false and "7"
     * gives true.
     */
    private static boolean parse(String value) {
        if (value == null) {
            return false;
        }
        String trimmed = value.trim();
        if ("true".equalsIgnoreCase(trimmed)) {
            return true;
        }
        try {
            return Integer.parseInt(trimmed) != 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
