/*
 * Time helpers: durations in milliseconds become HH:mm:ss or mm:ss text, and timestamps become
 * date strings through shared SimpleDateFormat instances. Elapsed spans become localized just-now,
 * minutes-ago or hours-ago text, or a plain date once more than a day has passed. Day checks
 * format both times with the yyyy-MM-dd pattern and compare the strings, so the default time zone
 * decides the day boundary. Each method first asks PatchProxy and returns its result when
 * isSupported is true.
 */
package app.common.util;

import android.content.Context;

import com.bytedance.android.live.core.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Day pattern shared by formatTimeAgo, formatTimeBetween, getTodayDate, isToday and isSameDay.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
    /**
     * Month and day with the 月 and 日 markers, used by formatChineseDate.
     */
    public static final SimpleDateFormat chineseDateFormat = new SimpleDateFormat("MM月dd日");

    static {
        new SimpleDateFormat("HH:mm:ss");
    }

    public static long uptimeMillis() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 9572);
        // Divides System.nanoTime by one million, which gives monotonic milliseconds that suit
        // interval timing but are not wall-clock time.
        return result.isSupported ? (Long)result.result : System.nanoTime() / 1000000L;
    }

    public static String formatHms(int millis) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{millis}, (Object)null, changeQuickRedirect, true, 9578);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            // Example: 3725000 ms gives 1 hour, 2 minutes and 5 seconds, shown as 01:02:05; hours
            // do not wrap at 24, and negative input gives negative fields.
            int hours = millis / 3600000;
            int minutes = millis % 3600000 / 60000;
            int seconds = millis % 60000 / 1000;
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
        }
    }

    public static String formatDateTime(long time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{time}, (Object)null, changeQuickRedirect, true, 9580);
        return result.isSupported ? (String)result.result : dateTimeFormat.format(new Date(time));
    }

    public static String formatClock(int millis) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{millis}, (Object)null, changeQuickRedirect, true, 9570);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            // Example: 125000 ms gives 02:05, while 3725000 ms gives 01:02:05.
            int hours = millis / 3600000;
            int minutes = millis % 3600000 / 60000;
            int seconds = millis % 60000 / 1000;
            // Hours are left out when zero
            return hours == 0 ? String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
                    : String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
        }
    }

    public static String formatTimeAgo(Context context, long time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, time}, (Object)null, changeQuickRedirect, true, 9569);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            // A future time gives a negative difference, which lands in the just-now branch; each
            // bound is inclusive, so exactly 3600000 ms reads as 60 minutes ago.
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed <= 60000L) {
                return context.getString(R.string.garvinia_core_just_now);
            } else if (elapsed <= 3600000L) {
                int minutes = (int)(elapsed / 60000L);
                return context.getResources().getQuantityString(R.plurals.garvinia_core_minutes_ago, minutes, minutes);
            } else if (elapsed <= 86400000L) {
                int hours = (int)(elapsed / 3600000L);
                // Example: 7200000 ms gives hours 2, passed both as the plural quantity and as the
                // format argument.
                return context.getResources().getQuantityString(R.plurals.garvinia_core_hours_ago, hours, hours);
            } else {
                // Beyond 24 hours, the calendar date of the time is shown.
                return dateFormat.format(new Date(time));
            }
        }
    }

    public static String formatTimeBetween(Context context, long start, long end) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, start, end}, (Object)null, changeQuickRedirect, true, 9579);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            // Same tiers as formatTimeAgo, measured from start to end rather than to now; the date
            // fallback shows start.
            long elapsed = end - start;
            if (elapsed <= 60000L) {
                return context.getString(R.string.garvinia_core_just_now);
            } else if (elapsed <= 3600000L) {
                int minutes = (int)(elapsed / 60000L);
                return context.getResources().getQuantityString(R.plurals.garvinia_core_minutes_ago, minutes, minutes);
            } else if (elapsed <= 86400000L) {
                int hours = (int)(elapsed / 3600000L);
                return context.getResources().getQuantityString(R.plurals.garvinia_core_hours_ago, hours, hours);
            } else {
                return dateFormat.format(new Date(start));
            }
        }
    }

    public static String getTodayDate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 9574);
        return result.isSupported ? (String)result.result : dateFormat.format(new Date());
    }

    public static boolean isToday(long time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{time}, (Object)null, changeQuickRedirect, true, 9576);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            String day = dateFormat.format(new Date(time));
            String today = dateFormat.format(new Date());
            return day.equals(today);
        }
    }

    public static boolean isSameDay(long first, long second) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{first, second}, (Object)null, changeQuickRedirect, true, 9568);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            String firstDay = dateFormat.format(new Date(first));
            String secondDay = dateFormat.format(new Date(second));
            return firstDay.equals(secondDay);
        }
    }

    public static String formatChineseDate(long time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{time}, (Object)null, changeQuickRedirect, true, 9577);
        // The long goes straight to format, since DateFormat.format(Object) accepts a Number as
        // epoch milliseconds.
        return result.isSupported ? (String)result.result : chineseDateFormat.format(time);
    }
}
