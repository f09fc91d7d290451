/*
 * Holds performance tracking settings, with a builder whose defaults give a disabled, quiet
 * configuration.
 */
package app.tracking2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PerfConfig {
    public boolean enabled;

    public boolean verbose;


    public boolean sticky;

    public long timeoutMillis;

    public PerfConfig(boolean enabled, boolean verbose, boolean logging,
                      long timeoutMillis, boolean sticky, long delayed,
                      boolean asyncHttpInterceptor) {
        this.enabled = enabled;
        this.verbose = verbose;
        this.timeoutMillis = timeoutMillis;
        this.sticky = sticky;
    }

    /**
     * The public mutable fields serve as setters: callers assign them before build, and each build
     * makes a new PerfConfig from their current values.
     */
    public static class PerfConfigBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean enabled = false;
        public boolean verbose = false;
        public boolean logging = false;
        public boolean trace = false;
        public boolean strict = false;
        public long maxAge = -1;
        public long interval = 1000;

        public PerfConfig build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93989);
            if (proxy.isSupported) {
                return (PerfConfig) proxy.result;
            }
            // Arguments are positional: maxAge becomes timeoutMillis, trace becomes sticky,
            // interval fills delayed and strict fills asyncHttpInterceptor, so a default builder
            // yields timeoutMillis -1 and sticky false.
            return new PerfConfig(enabled, verbose, logging, maxAge, trace, interval, strict);
        }

    }
}
