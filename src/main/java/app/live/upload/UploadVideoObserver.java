/*
 * Relays the single result of a video upload to the presenter that started it. onSubscribe stores
 * the subscription on the presenter; onSuccess closes the progress dialog, builds a result from
 * the returned uri and the local file path, and passes it to the web page bridge and then the
 * presenter. onError shows an error toast and tells the presenter the upload failed. Each callback
 * first offers the call to a Robust patch hook and returns early when a patch handles it.
 */
package app.live.upload;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.network.api.response.ApiResponse2;
import com.bytedance.android.live.network.response.ApiResponse;
import app.user.model2.UriInfo;
import app.webview.resource.FilePathResolver;
import app.monitor.JsonPutUtils;
import app.monitor.MonitorReporter;
import app.common.util.ErrorToaster;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

public class UploadVideoObserver implements SingleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String filePath;
    public final UploadVideoPresenter presenter;

    public UploadVideoObserver(UploadVideoPresenter uploadVideoPresenter, String str) {
        this.presenter = uploadVideoPresenter;
        this.filePath = str;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 6400).isSupported) {
            return;
        }
        // Gives the presenter a handle on the pending upload's subscription.
        this.presenter.uploadDisposable = disposable;
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast is to ApiResponse but only the ApiResponse2 view is used; any other payload
        // type throws ClassCastException before the patch check.
        ApiResponse2 response = (ApiResponse) obj;
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6401).isSupported) {
            return;
        }
        UploadVideoPresenter uploadVideoPresenter = this.presenter;
        // This cast sits outside the try below, so an unexpected payload type propagates out of
        // onSuccess instead of being reported.
        UriInfo uriInfo = (UriInfo) response.data;
        String str = this.filePath;
        ChangeQuickRedirect changeQuickRedirect2 = UploadVideoPresenter.changeQuickRedirect;
        // The presenter's success handler runs inline here, each step behind its own patch hook.
        if (PatchProxy.proxy(new Object[]{uploadVideoPresenter, uriInfo, str}, null, changeQuickRedirect2, true, 6407).isSupported || PatchProxy.proxy(new Object[]{uriInfo, str}, uploadVideoPresenter, UploadVideoPresenter.changeQuickRedirect, false, 6405).isSupported) {
            return;
        }
        ProgressDialog progressDialog = uploadVideoPresenter.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field leaves later null checks seeing no open dialog.
            uploadVideoPresenter.progressDialog = null;
        }
        try {
            UploadVideoPresenter.UploadResult uploadResult = new UploadVideoPresenter.UploadResult(1, uriInfo.uri, FilePathResolver.INSTANCE.resolve(str), null);
            BridgeChannel bridgeChannel = uploadVideoPresenter.bridgeChannel;
            if (bridgeChannel != null) {
                // The web page is notified only while a bridge exists, but the presenter callback
                // below runs either way.
                bridgeChannel.sendEvent("H5_uploadVideoStatus", uploadResult);
            }
            uploadVideoPresenter.onUploadResult(uploadResult);
        } catch (Exception e) {
            JSONObject put = new JSONObject();
            JsonPutUtils.put(put, "error_msg", e.toString());
            MonitorReporter.report("garvinia_upload_video_error", 31, put);
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable th) {
        if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 6399).isSupported) {
            return;
        }
        Fragment fragment = this.presenter.fragment;
        // The toast needs an attached fragment with a context; a detached one skips it, but
        // monitoring and the failure callback still run.
        if (fragment != null) {
            Context context = fragment.getContext();
            if (context != null) {
                ErrorToaster.showError(context, th);
            }
        }
        JSONObject put = new JSONObject();
        JsonPutUtils.put(put, "error_msg", th.toString());
        // Code 21 separates upload errors from the code 31 result-handling errors.
        MonitorReporter.report("garvinia_upload_video_error", 21, put);
        UploadVideoPresenter uploadVideoPresenter = this.presenter;
        if (!PatchProxy.proxy(new Object[]{uploadVideoPresenter}, null, UploadVideoPresenter.changeQuickRedirect, true, 6411).isSupported) {
            uploadVideoPresenter.onUploadFailed();
        }
    }
}
