/*
 * Handles webcast_withdraw URIs by starting withdraw pre-verification through the host wallet.
 * Both handle overloads log an entrance click when a tag is present, show a non-cancelable loading
 * dialog, and request checks in the order bindPhone, verify, faceRecognize. The resulting Maybe is
 * bound to the context's lifecycle and subscribed with a success consumer that receives the tag,
 * open URL and context, plus an error consumer. The error consumer closes the dialog through the
 * static dismissDialog. The overloads differ in source: one reads the model's fields, the other
 * the open_url and tag query parameters.
 */
package app.live.schema.handler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.android.livehostapi.business.IHostWallet;
import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel;
import com.bytedance.android.livesdk.schema.model.WithdrawSchemaModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.resolver.SchemaHandler;
import app.live.stats.EventTracker;
import app.live.ui2.RedEnvelopeLoadingDialog;
import io.reactivex.Maybe;
import app.common.util.rx.AutoDisposeHelper;
import app.core.ServiceLocator;
import live.util2.LiveUtils;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.lifecycle.LifecycleOwner;

public class WithdrawSchemaHandler implements SchemaHandler<BaseSchemaModel> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by showLoading and reused across calls; dismissDialog clears it only when it
     * was showing.
     */
    public Dialog loadingDialog;


    /**
     * Static entry point so the consumer classes can close the dialog through the private instance
     * method.
     */
    public static void dismissDialog(WithdrawSchemaHandler handler) {
        if (PatchProxy.proxy(new Object[]{handler}, null, changeQuickRedirect, true, 84799).isSupported) {
            return;
        }
        handler.dismissDialog();
    }

    private void dismissDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84798).isSupported) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public final void showLoading(Activity context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 84802).isSupported) {
            return;
        }
        // A null or finishing activity gets no dialog, so no window is shown for an activity that
        // is going away.
        if (context == null || context.isFinishing()) {
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = new RedEnvelopeLoadingDialog(context);
        }
        // Made non-cancelable so the user cannot close it while verification is pending; it stays
        // until dismissDialog runs.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        // A failure to show is swallowed; the caller still goes on to subscribe to verification.
        try {
            loadingDialog.show();
        } catch (Exception e) {
            // a failure to show the loading dialog is ignored
        }
    }

    @Override
    public boolean canHandle(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 84801);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (uri == null) {
            return false;
        }
        return TextUtils.equals("webcast_withdraw", uri.getHost());
    }

    @Override
    public boolean handle(Context context, BaseSchemaModel model) {
        // The cast runs before the patch check; a null model passes it and returns false below,
        // while a model of another type throws.
        WithdrawSchemaModel schemaModel = (WithdrawSchemaModel) model;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, schemaModel}, this, changeQuickRedirect, false, 84800);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (schemaModel == null) {
            return false;
        }
        String openUrl = schemaModel.getOpenUrl();
        String tag = schemaModel.getTag();
        // The click event is logged only for a non-empty tag, always with the same fixed page and
        // position values.
        if (!TextUtils.isEmpty(tag)) {
            HashMap eventArgs = LiveUtils.mapOfTwo("request_page", "wallet", "entrance_position", "wallet_live_gift");
            EventTracker.getInstance().sendLog("livesdk_withdraw_entrance_click", eventArgs);
        }
        //校验顺序：手机号，实名认证，人脸验证
        ArrayList<String> verifyPathList = new ArrayList<>();
        verifyPathList.add("bindPhone");
        verifyPathList.add("verify");
        verifyPathList.add("faceRecognize");

        // The context must be both an Activity, for the dialog and wallet call, and a
        // LifecycleOwner, for the lifecycle binding; otherwise false is returned and no loading is
        // shown.
        if (context instanceof Activity && context instanceof LifecycleOwner) {
            Activity activity = (Activity) context;
            showLoading(activity);
            // Binding to the lifecycle ties the subscription to the context so callbacks are not
            // kept beyond it.
            Maybe observable = ServiceLocator.getService(IHostWallet.class).verifyWithDrawCertification(activity, tag, verifyPathList).as(AutoDisposeHelper.bind((LifecycleOwner) context));
            observable.subscribe(new WithdrawPreVerifyConsumer(this, tag, openUrl, context), new WithdrawPreVerifyErrorConsumer(this, tag));
            return true;
        }
        return false;
    }

    @Override
    public boolean handle(Context context, Uri uri, BaseSchemaModel model) {
        WithdrawSchemaModel schemaModel = (WithdrawSchemaModel) model;
        // The model is cast but not read in this overload; openUrl and tag come from the URI query
        // instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, uri, schemaModel}, this, changeQuickRedirect, false, 84803);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String openUrl = uri.getQueryParameter("open_url");
        String tag = uri.getQueryParameter("tag");
        if (!TextUtils.isEmpty(tag)) {
            HashMap eventArgs = LiveUtils.mapOfTwo("request_page", "wallet", "entrance_position", "wallet_live_gift");
            EventTracker.getInstance().sendLog("livesdk_withdraw_entrance_click", eventArgs);
        }
        //校验顺序：手机号，实名认证，人脸验证
        ArrayList<String> verifyPathList = new ArrayList<>();
        verifyPathList.add("bindPhone");
        verifyPathList.add("verify");
        verifyPathList.add("faceRecognize");

        if (context instanceof Activity && context instanceof LifecycleOwner) {
            Activity activity = (Activity) context;
            showLoading(activity);
            Maybe observable = ServiceLocator.getService(IHostWallet.class).verifyWithDrawCertification(activity, tag, verifyPathList).as(AutoDisposeHelper.bind((LifecycleOwner) context));
            // Unlike the model overload, this path uses the Map-based success consumer and
            // WithdrawPreVerifyErrorConsumer2.
            observable.subscribe(new WithdrawPreVerifyMapConsumer(this, tag, openUrl, context), new WithdrawPreVerifyErrorConsumer2(this, tag));
            return true;
        }
        return false;
    }


}
