/*
 * RxJava consumer that holds thirteen values captured at construction: two maps, a local store,
 * the dialog, tag, result callback, saved state, request code, a VerifyResponse, three flags and
 * the activity. Each emitted result is forwarded together with all of them to
 * ZhimaVerifyHelper.handleVerifyResponse, so the helper receives the same context whenever the
 * response arrives.
 */
package app.live.patch2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.bytedance.android.live.network.response.ApiResponse;
import g.a.a.b.o.x.certification.model.VerifyResponse;
import app.live.sdk.storage.local.LocalDataStore;

import io.reactivex.functions.Consumer;

import java.util.Map;

public final class DialogResultConsumer implements Consumer {
    public final Map extras;
    public final Map params;
    public final LocalDataStore request;
    public final Dialog dialog;
    public final String tag;
    public final ZhimaVerifyHelper.VerifyResultCallback callback;
    public final Bundle savedState;
    public final int requestCode;
    /**
     * Kept separately from the ApiResponse that accept receives, and both reach the helper.
     */
    public final VerifyResponse response;
    public final boolean cancelable;
    public final boolean dismissOnBack;
    public final Activity activity;
    public final boolean finishOnExit;

    public DialogResultConsumer(Map extras, Map params, LocalDataStore request, Dialog dialog, String tag,
                                ZhimaVerifyHelper.VerifyResultCallback callback, Bundle savedState, int requestCode,
                                VerifyResponse response, boolean cancelable, boolean dismissOnBack, Activity activity, boolean finishOnExit) {
        super();
        this.extras = extras;
        this.params = params;
        this.request = request;
        this.dialog = dialog;
        this.tag = tag;
        this.callback = callback;
        this.savedState = savedState;
        this.requestCode = requestCode;
        this.response = response;
        this.cancelable = cancelable;
        this.dismissOnBack = dismissOnBack;
        this.activity = activity;
        this.finishOnExit = finishOnExit;
    }

    /**
     * The emitted value must be an ApiResponse, or the cast throws ClassCastException.
     */
    @Override
    public final void accept(Object result) {
        // Arguments follow constructor order with the emitted result appended last, and because
        // every field is final, repeated emissions reuse the same dialog, activity and callback.
        ZhimaVerifyHelper.handleVerifyResponse(
                this.extras, this.params, this.request,
                this.dialog, this.tag, this.callback,
                this.savedState, this.requestCode, this.response,
                this.cancelable, this.dismissOnBack, this.activity,
                this.finishOnExit, (ApiResponse) result);
    }
}
