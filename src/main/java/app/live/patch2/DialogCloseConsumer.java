/*
 * RxJava consumer that captures a dialog, activity, tag, saved state, flags, request code and
 * result callback. On each emission it casts the value to ApiResponse and hands it, with those
 * captured values, to ZhimaVerifyHelper.onSubmitResponse.
 */
package app.live.patch2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.bytedance.android.live.network.response.ApiResponse;

import io.reactivex.functions.Consumer;

public final class DialogCloseConsumer implements Consumer {
    public final Dialog dialog;
    public final Activity activity;
    public final String tag;
    public final Bundle savedState;
    public final boolean cancelable;
    public final int requestCode;
    public final ZhimaVerifyHelper.VerifyResultCallback callback;
    public final boolean finishOnExit;

    public DialogCloseConsumer(Dialog dialog, Activity activity, String tag, Bundle savedState, boolean cancelable, int requestCode, ZhimaVerifyHelper.VerifyResultCallback callback, boolean finishOnExit) {
        super();
        this.dialog = dialog;
        this.activity = activity;
        this.tag = tag;
        this.savedState = savedState;
        this.cancelable = cancelable;
        this.requestCode = requestCode;
        this.callback = callback;
        this.finishOnExit = finishOnExit;
    }

    @Override
    public final void accept(Object t) {
        // Consumer is raw, so the value arrives as Object and this cast throws ClassCastException
        // for anything that is not an ApiResponse, before the helper runs.
        ApiResponse response = (ApiResponse) t;
        // Arguments follow constructor order, with the response appended last.
        ZhimaVerifyHelper.onSubmitResponse(
                this.dialog, this.activity, this.tag,
                this.savedState, this.cancelable, this.requestCode,
                this.callback, this.finishOnExit, response);
    }
}
