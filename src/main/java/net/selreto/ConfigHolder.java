/*
 * Process-wide flag and version string; both are volatile, so a write on one thread is seen by
 * later reads on other threads. Params and Builder carry no state.
 */
package net.selreto;

import com.meituan.robust.ChangeQuickRedirect;

public class ConfigHolder {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    public static volatile boolean enabled = false;
    public static volatile String version = "";

    public static class Params {
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect = null;

        public Builder(Params params) {
        }
    }
}
