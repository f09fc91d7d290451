package app.trace.config;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 获取Trace的运行时配置
 *
 */
public interface TraceConfig {
    /**
     * Trace可能的配置
     */
    enum TraceConfigKey {
        /**
         * Each constant's name() is the string passed as the name argument of getBoolean and get,
         * so renaming a constant changes the configuration key it reads.
         */
        cfg_trace_io_enable,

        cfg_trace_binder_enable,

        cfg_trace_thinlock_enable,

        cfg_trace_dir,

        cfg_stop_trace_unhook;

        /**
         * Robust patch hook: when a patch is loaded, calls routed through it can replace the
         * original method bodies.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * @param name            Trace 配置名称.即{@link TraceConfigKey}枚举中的一项.
     * @param defaultVal      如果配置未设置，返回的默认值
     * @return                获取的配置值
     */
    boolean getBoolean(String name, boolean defaultVal);

    /**
     * @param name            Trace 配置名称.即{@link TraceConfigKey}枚举中的一项.
     * @param defaultVal      如果配置未设置，返回的默认值
     * @return                获取的配置值
     */
    String get(String name, String defaultVal);
}
