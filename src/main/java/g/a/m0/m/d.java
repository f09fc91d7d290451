package g.a.m0.m;

import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.common.applog.GlobalContext;

/**
 * The network state that the network client keeps for its requests.
 */
public final class d {
    private d() {
    }

    /** The type of the network the device is connected to now (NONE without a context). */
    public static NetworkUtils.NetworkType c() {
        return GlobalContext.getContext() == null ? NetworkUtils.NetworkType.NONE
                : NetworkUtils.getNetworkType(GlobalContext.getContext());
    }
}
