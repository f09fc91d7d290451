package com.bytedance.android.livehostapi.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.live.Marker;
import app.live.seat.VerifyResult;
import app.livehost.verify.CaptchaCallback;
import app.livehost.verify.RealNameCallback;
import app.livehost.verify.VerifyCallback;
import io.reactivex.Single;

/**
 * The host's identity checks as the live SDK uses them: real-name certification before going
 * live, captchas and the second verification of sensitive actions. The host registers its
 * implementation (app.live.bridge2.VerifyHostImpl) under this type.
 */
public interface IHostVerify extends Marker {
    void startCertOrVerify(Activity activity, int scene, Bundle params, VerifyCallback callback);

    void verifyForStartLive(Activity activity, int scene, String source, Bundle params, RealNameCallback callback);

    void verifyForStartLive(Context context, int scene, String source, Bundle params, RealNameCallback callback);

    void showCaptcha(Activity activity, int scene, CaptchaCallback callback);

    void showCaptchaV2(Activity activity, String scene, CaptchaCallback callback);

    void dismissCaptcha();

    /** Runs the second verification; emits its ticket. */
    Single<String> startTwiceVerify(Activity activity, String scene);

    Single<String> startTwiceVerifyWithDialog(Activity activity, String scene);

    String getReturnUrl();

    int getResultCode();

    Intent getVerifyActivityIntent(Context context);

    void syncVerifyResult(VerifyResult result);
}
