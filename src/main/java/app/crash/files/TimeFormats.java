package app.crash.files;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** The time format of the crash reporter's records. */
public final class TimeFormats {

    private TimeFormats() {
    }

    /** A new format each call, since a DateFormat is not safe to share between threads. */
    public static DateFormat getDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    }
}
