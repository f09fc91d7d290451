package g.a.a0.a.b;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

import g.app.core.main.feature.settings.service.SettingsAbVersionService;
import g.app.core.main.feature.settings.service.SettingsRequestService;

import java.util.concurrent.ExecutorService;

/**
 * The settings client's config: the application context, the request service that fetches the
 * settings, and the options (store factory, executor, refresh interval and retry interval in ms).
 */
public class b {
    public final Context a;
    public final SettingsRequestService b;
    public final c c;

    public b(Context context, SettingsRequestService requestService, c options, Object unused) {
        this.a = context;
        this.b = requestService;
        this.c = options;
    }

    /** The builder; an interval below zero is unset. */
    public static class b_2 {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Context a;
        public g.a.a0.a.b.i.a b;
        public SettingsRequestService c;
        public ExecutorService d;
        public long e = -1L;
        public long f = -1L;
        public SettingsAbVersionService g;
        public boolean h;
        public boolean i;
        public boolean j;
    }

    /** The options: b store factory, c executor, d refresh interval, e retry interval, h AB version service, i main process. */
    public static class c {
        public g.a.a0.a.b.i.a b;
        public ExecutorService c;
        public long d;
        public long e;
        public Object f;
        public Object g;
        public SettingsAbVersionService h;
        public boolean i;
        public boolean j;
        public boolean k;
        public int l;
        public boolean m;
        public boolean n;

        public c(Object unused) {
        }
    }
}
