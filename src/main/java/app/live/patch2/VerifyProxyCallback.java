/*
 * Implements the host verification proxy's callback type and keeps an activity, a VerifyResponse,
 * a token, an extras bundle, a result callback and a finished flag, each final and fixed once in
 * the constructor.
 */
package app.live.patch2;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.android.livehostapi.business.IHostAliYunVerifyProxy;

import g.a.a.b.o.x.certification.model.VerifyResponse;

public final class VerifyProxyCallback implements IHostAliYunVerifyProxy.VerifyCallback {
    public final Activity activity;
    public final VerifyResponse response;
    public final String token;
    public final Bundle extras;
    public final ZhimaVerifyHelper.VerifyResultCallback callback;
    public final boolean finished;

    /**
     * Arguments are stored as given, with no null checks.
     */
    public VerifyProxyCallback(Activity activity, VerifyResponse response, String token, Bundle extras, ZhimaVerifyHelper.VerifyResultCallback callback, boolean finished) {
        super();
        this.activity = activity;
        this.response = response;
        this.token = token;
        this.extras = extras;
        this.callback = callback;
        this.finished = finished;
    }
}
