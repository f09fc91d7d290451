/*
 * Holds the file logger's settings. A Builder starts with default values, callers set its public
 * fields, and the LogConfig constructor then copies those values into its own fields.
 */
package base.alog;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Settings of the file logger: where it buffers and writes, how much it keeps and how it writes.
 */
public class LogConfig {
    public Context context;
    public int logLevel;
    public int maxDirSize;
    public int perSize;
    public String bufferDirPath;
    public String logDirPath;
    public int maxLogDays;
    public boolean compress;
    public boolean encrypt;
    public boolean writeInBackground;
    public boolean syncFlush;

    /**
     * A null builder leaves every field at its Java default (null, 0 or false), so none of the
     * Builder's defaults apply in that case.
     */
    public LogConfig(Builder builder) {
        if (builder != null) {
            context = builder.context;
            logLevel = builder.logLevel;
            maxDirSize = builder.maxDirSize;
            perSize = builder.perSize;
            maxLogDays = builder.maxLogDays;
            compress = builder.compress;
            encrypt = builder.encrypt;
            writeInBackground = builder.writeInBackground;
            syncFlush = builder.syncFlush;
        }
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Context context;
        public int logLevel = android.util.Log.DEBUG;
        /**
         * maxDirSize is 20 * 1024 * 1024 = 20971520 and perSize is 2 * 1024 * 1024 = 2097152, one
         * tenth of it.
         */
        public int maxDirSize = 20 * 1024 * 1024;
        public int perSize = 2 * 1024 * 1024;
        public String bufferDirPath;
        public String logDirPath;
        public int maxLogDays = 7;
        public boolean compress = true;
        public boolean encrypt = true;
        public boolean writeInBackground = true;
        public boolean syncFlush = false;

        /**
         * Only the context comes from the argument; every other field keeps its default until it
         * is set directly.
         */
        public Builder(Context context) {
            this.context = context;
        }
    }
}
