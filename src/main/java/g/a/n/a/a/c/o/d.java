package g.a.n.a.a.c.o;

import android.content.Context;

import com.bytedance.common.utility.NetworkUtils;

/**
 * Network checks of the network client.
 */
public final class d {
    private d() {
    }

    /** Whether the device has a connected network (false without a context). */
    public static boolean c(Context context) {
        return context != null && NetworkUtils.isNetworkAvailable(context);
    }
}
