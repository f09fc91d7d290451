/*
 * Converts strings to boolean, float, int, long and double, swallowing every parse failure and
 * returning a fallback instead of throwing.
 */
package app.statusbar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 数值解析工具
 */

public final class ValueParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 把字符串转成bool
     * @param str 要转换的字符串
     * @param def 转换失败时的默认值
     * @return 返回bool值
     */
    public static Boolean parseBoolean(String str, boolean def) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, new Byte(def ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 1941);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Boolean.parseBoolean does not throw and returns true only for "true" in any letter case,
        // so def applies only to null input; "yes" or "1" give false.
        Boolean ret = def;

        if (null == str) {
            return ret;
        }

        try {
            ret = Boolean.parseBoolean(str);
        } catch (Throwable e) {
        }

        return ret;
    }

    public static float parseFloat(String str, float defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, new Float(defaultValue)}, null,
                changeQuickRedirect, true, 1937);
        if (result.isSupported) {
            return (Float) result.result;
        }
        // A null str makes Float.parseFloat throw NullPointerException, which is caught, so null
        // also yields defaultValue; surrounding spaces are trimmed, e.g. " 2.5 " gives 2.5.
        float value = defaultValue;
        try {
            value = Float.parseFloat(str);
        } catch (Throwable th) {
        }
        return value;
    }

    /**
     * 把字符串转成整数
     * @param str 要转换的字符串
     * @param defValue 转换失败时的默认值
     * @return  返回整数
     */
    public static int parseInt(String str, int defValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, new Integer(defValue)}, null,
                changeQuickRedirect, true, 1942);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int value = defValue;

        if (null == str) {
            return value;
        }

        // Out-of-range input such as "2147483648" throws NumberFormatException and keeps defValue,
        // as does "1.0".
        try {
            value = Integer.parseInt(str);
        } catch (Throwable th) {
        }

        return value;
    }

    /**
     * 把字符串转成long
     * @param str 要转换的字符串
     * @return 返回长整数
     */
    public static long parseLong(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 1938);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // There is no fallback parameter: null, bad or overflowing input all return 0, which
        // cannot be told apart from a real "0".
        long value = 0;

        try {
            value = Long.parseLong(str);
        } catch (Throwable e) {
        }

        return value;
    }
    
    /**
     * 把字符串转成double
     * @param str 要转换的字符串
     * @return 返回double值，转换失败时为0
     */
    public static double parseDouble(String str) {
        // Same contract as parseLong: any failure leaves 0.
        double value = 0;

        try {
            value = Double.parseDouble(str);
        } catch (Throwable e) {
        }

        return value;
    }

}
