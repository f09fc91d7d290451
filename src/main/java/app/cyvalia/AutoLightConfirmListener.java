/*
 * Confirm-button handler for the auto-light dialog. It closes the dialog, shows a progress dialog
 * and calls editAutoLight through the row's holder to flip the anchor's auto-renewal flag. The
 * state it gets is the value captured when the row was bound: 1 sends 0, and any other value sends
 * 1. The request is registered with the holder's disposables. On success it stores the returned
 * fans-club data on the item and refreshes the adapter; on error it dismisses the progress dialog
 * and may show a toast.
 */
package app.cyvalia;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.bytedance.android.livesdk.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.chatroom.proto.CyvaLiaHolder;
import app.live.chatroom.proto.RankListResponse;
import app.ui.util.DialogCreator;
import app.loading.ApiException;
import app.common.util.ScreenUtils2;
import app.common.util.ToastUtils;
import app.common.util.rx.RxTransformers;
import com.bytedance.android.live.network.response.ApiResponse;

public class AutoLightConfirmListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The holder supplies the API service, the context for dialogs and toasts, disposable
     * registration and the adapter to refresh.
     */
    public final CyvaLiaAutoLightAdapter.AutoLightViewHolder holder;
    public final int state;
    public final RankListResponse.Rank item;

    public AutoLightConfirmListener(CyvaLiaAutoLightAdapter.AutoLightViewHolder holder, int state, RankListResponse.Rank item) {
        this.holder = holder;
        this.state = state;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this,
                changeQuickRedirect, false, 34207).isSupported) {
            return;
        }
        dialog.dismiss();
        String message;
        // State 1 means auto-light is on, so the progress text announces closing; any other value
        // announces lighting.
        if (state == 1) {
            message = ScreenUtils2.getString(R.string.garvinia_live_fans_club_auto_closing);
        } else {
            message = ScreenUtils2.getString(R.string.garvinia_live_fans_club_auto_lighting);
        }
        final ProgressDialog progressDialog = DialogCreator.showProgressDialog(holder.itemView.getContext(), message);
        // Request the opposite of the current setting
        holder.addDisposable(holder.cyvaLiaApi.editAutoLight(item.anchor.getId(), state == 1 ? 0 : 1).compose(RxTransformers.applySchedulers()).subscribe((response) -> {
            onEditSuccess(progressDialog, item, response);
        }, (t) -> {
            if (PatchProxy.proxy(new Object[]{progressDialog, t}, this,
                    changeQuickRedirect, false, 34206).isSupported) {
                return;
            }
            progressDialog.dismiss();
            // Only ApiException failures can produce a toast; other errors just close the progress
            // dialog.
            if (t instanceof ApiException) {

                final ApiException e = (ApiException) t;
                // Prefers the prompt and falls back to the error message; when both are empty the
                // result is empty and no toast is shown.
                String errorMsg = TextUtils.isEmpty(e.getPrompt()) ?
                        (TextUtils.isEmpty(e.getErrorMsg()) ? "" : e.getErrorMsg()) :
                        e.getPrompt();
                if (!TextUtils.isEmpty(errorMsg)) {
                    app.ui.toast.ToastUtils.showText(holder.itemView.getContext(), errorMsg);
                }
            }
        }));
    }

    /**
     * Picks the toast from the auto-renewal value the server returns, not the value that was
     * requested.
     */
    public void onEditSuccess(ProgressDialog progressDialog, RankListResponse.Rank item, ApiResponse<CyvaLiaHolder> response) {
        if (PatchProxy.proxy(new Object[]{progressDialog, item, response}, this,
                changeQuickRedirect, false, 34208).isSupported) {
            return;
        }
        progressDialog.dismiss();
        // Defaults to 0, so a response without fans-club data shows the "closed" toast and leaves
        // item.cyvaLia as it was.
        int state = 0;
        // Only a response that carries fans-club data replaces item.cyvaLia, which the next bind
        // reads for the switch icon and the click state.
        if (response != null && response.data != null && response.data.cyvaLia != null) {
            state = response.data.cyvaLia.autoRenewal;
            item.cyvaLia = response.data.cyvaLia;
        }
        ToastUtils.showResToast(state == 1 ? R.string.garvinia_live_fans_club_auto_light_open_sccess :
                R.string.garvinia_live_fans_club_auto_light_close_sccess);
        // Rebinds every row, so this row gets the new icon and a click listener that captures the
        // new value.
        holder.adapter.notifyDataSetChanged();
    }
}
