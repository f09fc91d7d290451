/*
 * Formats a millisecond timestamp for display. A time from an earlier calendar year gets the full
 * year-month-day format. Otherwise the text depends on how much time has elapsed: up to one minute
 * gives just_now, then whole minutes up to an hour, whole hours up to a day, and whole days up to
 * three days. Anything older is shown as month and day.
 */
package app.text;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeFormatter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final SimpleDateFormat FULL_DATE_FORMAT;
    public static final SimpleDateFormat MONTH_DAY_FORMAT;

    static {
        new SimpleDateFormat("yyyy-MM-dd");
        FULL_DATE_FORMAT = new SimpleDateFormat("yyyy年MM月dd日");
        MONTH_DAY_FORMAT = new SimpleDateFormat("MM月dd日");
        new SimpleDateFormat("hh点mm分");
    }

    public TimeFormatter() {
    }

    public static String formatRelativeTime(Context context, long time) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Long(time)}, (Object)null, changeQuickRedirect, true, 138081);
        if (proxy.isSupported) {
            return (String)proxy.result;
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            // Field 1 is Calendar.YEAR, so only the year is compared, not the elapsed time.
            if (calendar.get(1) < Calendar.getInstance().get(1)) {
                return FULL_DATE_FORMAT.format(calendar.getTime());
            } else {
                long span = System.currentTimeMillis() - time;
                // A future timestamp in the current year or later gives a negative span and so
                // also returns just_now.
                if (span <= 60000L) {
                    return context.getString(R.string.just_now);
                } else if (span <= 3600000L) {
                    // Integer division rounds down, so 150000 ms shows as 2 minutes.
                    return context.getString(R.string.minutes_ago, new Object[]{span / 60000L});
                } else if (span <= 86400000L) {
                    return context.getString(R.string.hours_ago, new Object[]{span / 3600000L});
                } else {
                    // 259200000 ms is three days; a span of 2.5 days shows as 2 days, and older
                    // same-year times show only month and day.
                    return span <= 259200000L ? context.getString(R.string.days_ago, new Object[]{span / 86400000L}) : MONTH_DAY_FORMAT.format(calendar.getTime());
                }
            }
        }
    }
}
