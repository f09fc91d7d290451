/*
 * Converts between "yyyy-MM-dd HH:mm:ss" text and epoch milliseconds in the default time zone,
 * using a new formatter on each call.
 */
package com.bytedance.bdlocation.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    // Robust hot-fix hook
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Throws so the static-only class cannot be instantiated.
     */
    public TimeUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 将时间转换为时间戳
     */
    public static String dateToStamp(String s) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s}, null, changeQuickRedirect, true, 96988);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // An empty string is the result when parsing fails. The stack trace is printed rather than
        // rethrown.
        String res = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
            return res;
        }
        // The result is epoch milliseconds as decimal text, so an input one second later yields a
        // value 1000 greater.
        long ts = date.getTime();
        res = String.valueOf(ts);
        return res;
    }

    /**
     * 将时间戳转换为时间
     */
    public static String stampToDate(long ts) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(ts)}, null, changeQuickRedirect, true, 96989);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A new SimpleDateFormat per call avoids sharing one mutable formatter between threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = new Date(ts);
        return sdf.format(d);
    }

}
