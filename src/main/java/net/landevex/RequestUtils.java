/*
 * Static helpers for request decisions: a random int below a bound, membership of a non-empty
 * string in a set, and whether the current local time falls in a daily HH:mm:ss window. Each
 * returns the PatchProxy result instead when the proxy reports supported.
 */
package net.landevex;

import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class RequestUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int randomInt(int bound) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(bound)}, null, changeQuickRedirect, true, 120067);
        // Seeds a fresh Random from a random UUID's hash on each call; the result lies in [0,
        // bound), and a bound of zero or less makes nextInt throw.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : new Random(UUID.randomUUID().hashCode()).nextInt(bound);
    }

    public static boolean containsEntry(String str, Set<String> set) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, set}, null, changeQuickRedirect, true, 120069);
        boolean z = false;
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // An empty or null string, or a null set, yields false.
        if (StringUtils.isEmpty(str)) {
            return false;
        }
        if (set != null && set.contains(str)) {
            z = true;
        }
        return z;
    }

    /* Checks whether the current time of day lies between two "HH:mm:ss" times; the window may span midnight. */
    public static boolean isInTimeWindow(String startTime, String endTime) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{startTime, endTime}, null, changeQuickRedirect, true, 120068);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)) {
            try {
                // Parsed times land on the epoch day in the default time zone; the setDate,
                // setMonth and setYear calls move them onto today while keeping the time of day.
                SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
                Date start = format.parse(startTime);
                Date end = format.parse(endTime);
                long now = System.currentTimeMillis();
                Date today = new Date(now);
                end.setDate(today.getDate());
                end.setMonth(today.getMonth());
                end.setYear(today.getYear());
                start.setDate(today.getDate());
                start.setMonth(today.getMonth());
                start.setYear(today.getYear());
                // A normal window such as 09:00:00 to 18:00:00 includes both ends.
                if (start.before(end)) {
                    return now >= start.getTime() && now <= end.getTime();
                }
                // The window spans midnight: accept [00:00 today, end] and [start, 00:00 tomorrow)
                Date tomorrowMidnight = format.parse("00:00:00");
                Date todayMidnight = format.parse("00:00:00");
                todayMidnight.setDate(today.getDate());
                todayMidnight.setMonth(today.getMonth());
                todayMidnight.setYear(today.getYear());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(today);
                // Field 5 is Calendar.DATE, so this adds one day to get tomorrow's date.
                calendar.add(5, 1);
                Date tomorrow = calendar.getTime();
                tomorrowMidnight.setDate(tomorrow.getDate());
                tomorrowMidnight.setMonth(tomorrow.getMonth());
                tomorrowMidnight.setYear(tomorrow.getYear());
                // With start 22:00:00 and end 06:00:00, 03:00 passes the first test and returns
                // true; 23:00 is past end but not before start, so true; 12:00 is before start, so
                // false. Equal start and end land here and accept the whole day.
                if (now < todayMidnight.getTime() || now > end.getTime()) {
                    if (now < start.getTime()) {
                        return false;
                    }
                    if (now >= tomorrowMidnight.getTime()) {
                        return false;
                    }
                }
                return true;
            } catch (Throwable th) {
                th.printStackTrace();
                // Unparsable times print the error and count as outside the window, as empty ones
                // do below.
                return false;
            }
        }
        return false;
    }
}
