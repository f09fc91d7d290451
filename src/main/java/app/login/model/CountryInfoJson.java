/*
 * Converts CountryInfo to and from a JSON object with a single country_code key, returning null on
 * null input, empty input or a JSON error.
 */
package app.login.model;

import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * CountryInfo序列化
 */
public class CountryInfoJson {
    /**
     * 把CountryInfo转成json
     */
    public static String toJson(CountryInfo info) {
        if (info != null) {
            Integer countryCode = info.countryCode;
            try {
                JSONObject root = new JSONObject();
                // A null code leaves the key out, so the result is the empty object {}.
                if (countryCode != null) {
                    root.put("country_code", countryCode);
                }
                return root.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 从json字符串中解析CountryInfo
     */
    public static CountryInfo parse(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject root = new JSONObject(json);
                Iterator<String> keys = root.keys();
                CountryInfo info = new CountryInfo();
                // Only the first key from the iterator is examined; an object without country_code
                // still yields a CountryInfo with a null code.
                if (keys.hasNext()) {
                    String key = keys.next();
                    if (!TextUtils.isEmpty(key)) {
                        switch (key) {
                            case "country_code": {
                                // optInt also converts numeric strings, so {"country_code":"86"}
                                // gives 86, while unreadable values give 0.
                                info.countryCode = root.optInt(key);
                                break;
                            }
                        }
                    }
                }
                return info;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
