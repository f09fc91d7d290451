/*
 * Registers itself with ServiceLocator as the verification host when constructed. Every
 * verification, captcha and real-name method is empty or returns null or zero. No callback passed
 * to these methods is ever invoked. Callers expecting a Single, a return URL or an intent must
 * handle null.
 */
package app.live.bridge2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.android.livehostapi.business.IHostVerify;

import app.core.ServiceLocator;
import app.live.seat.VerifyResult;

import app.livehost.verify.CaptchaCallback;
import app.livehost.verify.RealNameCallback;
import app.livehost.verify.VerifyCallback;

import io.reactivex.Single;

public class VerifyHostImpl implements IHostVerify {
    /**
     * Registration happens in the constructor, so every new instance replaces whatever
     * ServiceLocator held before, if ServiceLocator keeps one entry per type.
     */
    public VerifyHostImpl() {
        ServiceLocator.register(IHostVerify.class, this);
    }

    @Override
    public void startCertOrVerify(Activity activity, int i, Bundle bundle, VerifyCallback verifyCallback) {
    }

    @Override
    public void verifyForStartLive(Activity activity, int i, String str, Bundle bundle, RealNameCallback realNameCallback) {
    }

    @Override
    public void verifyForStartLive(Context context, int i, String str, Bundle bundle, RealNameCallback realNameCallback) {
    }

    @Override
    public void showCaptcha(Activity activity, int i, CaptchaCallback captchaCallback) {
    }

    @Override
    public void showCaptchaV2(Activity activity, String str, CaptchaCallback captchaCallback) {
    }

    @Override
    public void dismissCaptcha() {
    }

    @Override
    public Single<String> startTwiceVerify(Activity activity, String str) {
        // Null is returned rather than a Single, so subscribing to the result directly throws a
        // NullPointerException.
        return null;
    }

    @Override
    public Single<String> startTwiceVerifyWithDialog(Activity activity, String str) {
        return null;
    }

    @Override
    public String getReturnUrl() {
        return null;
    }

    @Override
    public int getResultCode() {
        // Zero is returned whether or not any verification ran.
        return 0;
    }

    @Override
    public Intent getVerifyActivityIntent(Context context) {
        return null;
    }

    @Override
    public void syncVerifyResult(VerifyResult verifyResult) {
    }
}
