/*
 * Records labelled, timestamped processing steps as events. A Builder collects a label, a message
 * and an optional extra map. stamp() fills in formatted wall-clock text, epoch milliseconds and
 * time since boot, and build() copies those fields into a TimeLineEvent. recordEvent chains stamp,
 * the label assignment and build, then appends the event to the caller's list when one is given.
 * Builder state persists between calls, so events built from one builder share its extra map.
 */
package com.bytedance.ies.web.jsbridge2;

import android.os.SystemClock;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Event of step in processing
 */
@Keep
public class TimeLineEvent implements Serializable {

    public final String label;
    public final String message;
    /**
     * Set by stamp() in the yyyy-MM-dd HH:mm:ss.SSS pattern in the default time zone; it is null
     * if the builder was never stamped.
     */
    public final String time;
    /**
     * This is null when putExtra was never called on the builder.
     */
    public final HashMap<String, Object> extra;
    public final long timeInMillis;
    /**
     * Comes from SystemClock.elapsedRealtime(), in milliseconds since boot, so differences between
     * two events give durations even if the wall clock changes; timeInMillis is epoch time and can
     * jump.
     */
    public final long elapsedTimestamp;

    public TimeLineEvent(Builder builder) {
        this.label = builder.label;
        this.message = builder.message;
        this.time = builder.time;
        // This is the builder's own map reference, not a copy, so a later putExtra on the same
        // builder also shows up in this event.
        this.extra = builder.extra;
        this.elapsedTimestamp = builder.elapsedTimestamp;
        this.timeInMillis = builder.timeInMillis;
    }

    public String getLabel() {
        return label;
    }

    public String getMessage() {
        return message;
    }

    public HashMap<String, Object> getExtra() {
        return extra;
    }

    public long getElapsedTimestamp() {
        return elapsedTimestamp;
    }

    public long getTimeInMillis() {
        return timeInMillis;
    }

    public String getTime() {
        return time;
    }

    /**
     * for Event generator
     */
    public static class Builder {
        public String label;
        public String message;
        public HashMap<String, Object> extra;
        public long elapsedTimestamp;
        public long timeInMillis;
        public String time;
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Each builder owns its own SimpleDateFormat, which is not thread-safe, so a single
         * builder should not be stamped from several threads at once; Locale.ROOT keeps the output
         * locale-neutral.
         */
        public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT);

        /**
         * This returns a fresh builder; nothing is timestamped until stamp() or recordEvent runs.
         */
        public static Builder create() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 110377);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            return new Builder();
        }

        public Builder putExtra(String key, Object value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 110378);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            // The map is created lazily, so events without extras keep extra as null; putting a
            // key that already exists overwrites the earlier value.
            if (extra == null) {
                extra = new HashMap<>();
            }
            extra.put(key, value);
            return this;
        }

        /**
         * The label and time fields are overwritten on this same builder, so reusing it for a
         * second event keeps the earlier message and extras. A null timeLine only skips the
         * append; the event is still returned.
         */
        public TimeLineEvent recordEvent(String label, List<TimeLineEvent> timeLine) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{label, timeLine}, this, changeQuickRedirect, false, 110379);
            if (proxy.isSupported) {
                return (TimeLineEvent) proxy.result;
            }
            // stamp() runs before build() so that the event carries the current time rather than
            // values left by an earlier call.
            Builder builder = stamp();
            builder.label = label;
            TimeLineEvent event = builder.build();
            if (timeLine != null) {
                timeLine.add(event);
            }
            return event;
        }

        public TimeLineEvent build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 110380);
            if (proxy.isSupported) {
                return (TimeLineEvent) proxy.result;
            }
            return new TimeLineEvent(this);
        }

        /**
         * The three clocks are read one after another, so their values can differ slightly.
         */
        public Builder stamp() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 110381);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            time = dateFormat.format(new Date());
            elapsedTimestamp = SystemClock.elapsedRealtime();
            timeInMillis = System.currentTimeMillis();
            return this;
        }
    }

}
