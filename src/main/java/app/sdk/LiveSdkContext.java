package app.sdk;

import com.bytedance.android.livehostapi.business.IHostLiveAd;
import com.bytedance.android.livehostapi.foundation.IHostApp;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livehostapi.foundation.IHostNetwork;
import com.bytedance.android.livehostapi.platform.IHostUser;

import app.sdk.extension.HostExtraService;

/**
 * The live SDK's view of the host app: its context, network, signed-in user and app services.
 */
public interface LiveSdkContext {
    IHostContext hostContext();

    IHostNetwork hostNetwork();

    IHostUser user();

    IHostApp hostApp();

    HostExtraService getHostExtraService();

    /** The host's live ad service (mini apps, ad log domain). */
    IHostLiveAd hostLiveAd();
}
