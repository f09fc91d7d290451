/*
 * Static helpers for file digests and for the delimited string form of patch lists.
 */
package app.frankie.util;

import android.text.TextUtils;

import com.bytedance.common.utility.DigestUtils;

import app.frankie.model.PatchItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PatchUtils {
    /**
     * Returns the lowercase MD5 hex of a regular file, or null for an empty path, a missing or
     * non-regular file, or an empty digest.
     */
    public static String fileMd5(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            String fileMD5Str = DigestUtils.md5Hex(file);
            if (!TextUtils.isEmpty(fileMD5Str)) {
                return fileMD5Str.toLowerCase();
            }
        }
        return null;

    }

    public static List<PatchItem> splitToPatchList(String string, String splitToken) {
        List<PatchItem> list = new ArrayList<>();
        if (TextUtils.isEmpty(string)) return list;
        // split takes a regular expression, where ";" is literal; empty segments are dropped, so
        // "a;;b" gives two items.
        String[] array = string.split(splitToken);
        if (array != null) {
            for (String s : array) {
                if (!TextUtils.isEmpty(s))
                    list.add(new PatchItem(s));
            }

        }
        return list;
    }

    public static String patchListToString(List<PatchItem> list, String splitToken) {
        if (list.isEmpty() || TextUtils.isEmpty(splitToken)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Null items are skipped, and the separator goes before each item except the one at
            // index 0.
            if (list.get(i) != null) {
                if (i != 0) {
                    builder.append(splitToken);
                }
                builder.append(list.get(i).toString());
            }
        }
        return builder.toString();
    }
}
