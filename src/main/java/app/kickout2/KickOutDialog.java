/*
 * Confirmation dialog for kicking a user out of a room. onCreate inflates the layout, wires both
 * buttons to onClick and creates a KickOutPresenter whose view is this dialog. Tapping kick-out
 * asks the presenter to act if the network is available, then dismisses the dialog and logs the
 * choice; results come back through onActionSuccess or onActionError. Dismissals and bans are
 * announced on the shared EventBus, with 0 marking the kick path and 1 the cancel path. Each
 * method first offers the call to the Robust patch proxy and skips its own body when the proxy
 * reports it supported.
 */
package app.kickout2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;

import app.network.request.util.ErrorUtils;
import app.ui.toast.ToastUtils;
import app.live.admin.AdminTracker;
import app.events.EventBus;
import app.live.listeners.HostService;
import app.kickout.KickOutPresenter;
import app.kickout.KickOutView;
import app.kickout.response.KickedOutResponse;
import app.kickout.state.BanInfo;

public class KickOutDialog extends Dialog implements View.OnClickListener, KickOutView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public TextView cancelView;
    public KickOutPresenter kickListener;
    public TextView kickOutView;
    public String reason;
    public long roomId;
    public long sourceId;
    public long targetUserId;

    /**
     * Only stores the arguments; views and the presenter are not created until onCreate runs.
     */
    public KickOutDialog(Context context, long roomId, long targetUserId, long sourceId, String reason) {
        super(context, R.style.garvinia_kick_dialog);
        this.context = context;
        this.roomId = roomId;
        this.targetUserId = targetUserId;
        this.sourceId = sourceId;
        this.reason = reason;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 83311).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.garvinia_dialog_kick_out, null));
        Window window = getWindow();
        if (window != null) {
            // 17 is Gravity.CENTER and -2 is WRAP_CONTENT, so the dialog sits centered at the size
            // of its content.
            window.setGravity(17);
            window.setLayout(-2, -2);
        }
        // View binding and presenter setup form a separately patchable step, so a patch here
        // leaves cancelView, kickOutView and kickListener unset.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83317).isSupported) {
            this.cancelView = (TextView) findViewById(R.id.tv_cancle);
            this.kickOutView = (TextView) findViewById(R.id.tv_kick_out);
            this.cancelView.setOnClickListener(this);
            this.kickOutView.setOnClickListener(this);
            this.kickListener = new KickOutPresenter();
            // Giving the presenter this dialog as its view lets it report back through the
            // KickOutView callbacks below.
            this.kickListener.view = this;
        }
    }

    @Override
    public void onActionSuccess(boolean isKickOut) {
        if (PatchProxy.proxy(new Object[]{new Byte(isKickOut ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 83312).isSupported) {
            return;
        }
        if (isShowing()) {
            dismiss();
            EventBus.getInstance().post(new DialogDismissEvent(0));
        }
        // Posted whether or not the dialog was still showing, so listeners hear about the ban even
        // after the click path has already dismissed it.
        EventBus.getInstance().post(new BanInfo(true, this.sourceId));
    }

    @Override
    public void onActionError(boolean isKickOut, Exception e) {
        if (!PatchProxy.proxy(new Object[]{new Byte(isKickOut ? (byte) 1 : 0), e}, this, changeQuickRedirect, false, 83313).isSupported) {
            // The error is handed to ErrorUtils before the dismissal check, so it is reported even
            // when the dialog is already closed.
            ErrorUtils.handleError(getContext(), e);
            if (isShowing()) {
                dismiss();
                EventBus.getInstance().post(new DialogDismissEvent(0));
            }
        }
    }

    public final boolean isTargetingSelf() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83315);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A zero target never counts as self. For example, target 0 with current user 0 gives
        // false, and target 42 with current user 42 gives true.
        return this.targetUserId != 0 && this.targetUserId == ((HostService) GarviNiaSDKContext.getHostService()).user().getCurrentUserId();
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 83316).isSupported) {
            int id = v.getId();
            if (id == R.id.tv_kick_out) {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83314).isSupported) {
                    // Without a network only a toast is shown, but the dialog still closes below
                    // and the click is still tracked as "yes".
                    if (!NetworkUtils.isNetworkAvailable(this.context)) {
                        ToastUtils.showToast(this.context, R.string.garvinia_core_network_unavailable);
                    } else {
                        this.kickListener.setKickOut(true, this.roomId, this.sourceId, this.reason);
                    }
                }
                // The DialogDismissEvent is posted here; the result callbacks find the dialog
                // already dismissed and do not post it again.
                if (isShowing()) {
                    dismiss();
                    EventBus.getInstance().post(new DialogDismissEvent(0));
                }
                AdminTracker.trackBlocklistToastClick(isTargetingSelf(), this.sourceId, "yes");
            } else if (id == R.id.tv_cancle) {
                AdminTracker.trackBlocklistToastClick(isTargetingSelf(), this.sourceId, "no");
                if (isShowing()) {
                    dismiss();
                }
                // Unlike the kick path, event 1 is posted even if the dialog was not showing.
                EventBus.getInstance().post(new DialogDismissEvent(1));
            }
        }
    }

    /**
     * The loading and list callbacks of KickOutView have empty bodies in this dialog.
     */
    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public void onListLoaded(KickedOutResponse result, Exception exception) {
    }
}
