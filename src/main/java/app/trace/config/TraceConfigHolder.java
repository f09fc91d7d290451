/*
 * Keeps a caller-supplied TraceConfig in a final field; the nested State2 class holds its own
 * mutable config field.
 */
package app.trace.config;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 持有使用者提供的Trace运行时配置。
 */

public final class TraceConfigHolder {
    public static final class State2 {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TraceConfig config;
    }
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TraceConfig config;

    public TraceConfigHolder(TraceConfig config, State2 state) {
        this.config = config;
    }
}
