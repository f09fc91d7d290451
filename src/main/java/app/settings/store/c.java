package app.settings.store;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The settings client's lazy config: the update version code that keys it.
 */
public class c {
    public final String a;

    public c(c_2 values, Object unused) {
        this.a = values.a;
    }

    /** The builder. */
    public static class b {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String a;
    }

    /** The values the config is built from. */
    public static class c_2 {
        public String a;

        public c_2(Object unused) {
        }
    }
}
