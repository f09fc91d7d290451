package ad.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class StringUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String escapeUnicode(String unicodeStr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{unicodeStr}, null, changeQuickRedirect, true, 123);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(unicodeStr)) {
            return unicodeStr;
        }
        try {
            StringBuilder builder = new StringBuilder();
            int size = unicodeStr.length();
            for (int i = 0; i < size; i++) {
                char character = unicodeStr.charAt(i);
                if (character <= 31 || character >= 127) {
                    builder.append(String.format("\\u%04x", Integer.valueOf(character)));
                } else {
                    builder.append(character);
                }
            }
            return builder.toString();
        } catch (Throwable e) {
            e.printStackTrace();
            return unicodeStr;
        }
    }

    /**
     * Hashes the string's bytes in the platform default charset into 32 lowercase hex characters,
     * or returns null when MD5 is unavailable.
     */
    public static String md5(String data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 122);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data.getBytes());
            byte[] encryption = messageDigest.digest();
            StringBuilder builder = new StringBuilder();
            for (byte b : encryption) {
                // Masking with 255 turns a signed byte such as -16 into 240 ("f0"); values below
                // 16 get a leading 0, so byte 10 becomes "0a" and every byte yields exactly two
                // digits.
                int value = b & 255;
                if (value < 16) {
                    builder.append(0);
                }
                builder.append(Integer.toString(value, 16));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Form-style encoding: "a b&c" becomes "a+b%26c". On any failure the input is returned
     * unchanged.
     */
    public static String urlEncode(String data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 121);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        try {
            return URLEncoder.encode(data, "UTF-8");
        } catch (Throwable e) {
            e.printStackTrace();
            return data;
        }
    }
}
