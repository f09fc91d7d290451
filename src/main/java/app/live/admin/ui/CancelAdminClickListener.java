/*
 * Handles a tap on an admin entry by showing a confirmation dialog whose title names the admin
 * with the nick name coloured, then logs a cancel-click event. Every step reads the
 * CacheDataContext kept in holder, namely its context, adminInfo and anchorId. The dialog's two
 * buttons pass that holder on to DeclineCancelListener and ConfirmCancelListener, which decide the
 * outcome. Each guarded block first goes through PatchProxy, and when that reports isSupported the
 * redirected code replaces the block.
 */
package app.live.admin.ui;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;

import live.util2.LiveUtils;
import app.common.util.ToastUtils;
import app.live.admin.model.AdminUserInfo;
import app.live.ui2.CommonDialog;
import app.live.listeners.HostService;
import app.live.admin.AdminTracker;
import app.live.stats.CommerceRouter;
import app.live.stats.EventTracker;

public class CancelAdminClickListener implements View.OnClickListener {
    /**
     * Redirect slot passed to the PatchProxy calls guarded by this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final, so every step of a click reads the same CacheDataContext.
     */
    public final CacheDataContext holder;

    public CancelAdminClickListener(CacheDataContext holder2) {
        this.holder = holder2;
    }

    @Override
    public void onClick(View v) {
        // When the redirect handles the click, neither the dialog nor the tracking below runs.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 34294).isSupported) {
            return;
        }
        // asks for confirmation before the admin is removed
        CacheDataContext clickedHolder = this.holder;
        if (!PatchProxy.proxy(new Object[]{clickedHolder}, null, CacheDataContext.changeQuickRedirect, true, 34305).isSupported) {
            if (clickedHolder == null) {
                // A null holder ends the click with a NullPointerException before any dialog,
                // toast or log.
                throw null;
            }
            if (!PatchProxy.proxy(new Object[0], clickedHolder, CacheDataContext.changeQuickRedirect, false, 34309).isSupported) {
                AdminUserInfo adminInfo = clickedHolder.adminInfo;
                // Without a user there is no dialog, but the anchor check below still runs.
                if (adminInfo != null && adminInfo.userInfo != null) {
                    // When offline, only a toast is shown, and the click is still tracked below.
                    if (!NetworkUtils.isNetworkAvailable(clickedHolder.context)) {
                        ToastUtils.showResToastWithContext(clickedHolder.context, R.string.garvinia_core_network_unavailable);
                    } else {
                        User user = clickedHolder.adminInfo.userInfo;
                        if (!PatchProxy.proxy(new Object[]{user}, clickedHolder, CacheDataContext.changeQuickRedirect, false, 34301).isSupported
                                && user != null) {
                            String header = clickedHolder.context.getString(R.string.garvinia_cancel_admin_dialog_title_header);
                            String nickName;
                            // A null or empty nick name becomes "", so the span below gets zero
                            // width instead of failing on a null length.
                            if (TextUtils.isEmpty(user.getNickName())) {
                                nickName = "";
                            } else {
                                nickName = user.getNickName();
                            }
                            String title = LiveUtils.concat(header, nickName,
                                    clickedHolder.context.getString(R.string.garvinia_cancel_admin_dialog_title_tail));
                            SpannableStringBuilder titleBuilder = new SpannableStringBuilder(title);
                            ForegroundColorSpan span = new ForegroundColorSpan(clickedHolder.context.getResources()
                                    .getColor(R.color.garvinia_core_cancel_color));
                            // highlights the nick name inside the title
                            builderSpan(titleBuilder, span, header.length(), nickName.length() + header.length());
                            CommonDialog.Builder dialogBuilder = new CommonDialog.Builder(clickedHolder.context, 0);
                            dialogBuilder.params.title = titleBuilder;
                            // Index 1 carries the cancel label and index 0 the OK label. Both
                            // listeners get the same holder, and the confirm listener also gets
                            // the user named in the title.
                            dialogBuilder.setButton(1, R.string.garvinia_cancel, new DeclineCancelListener(clickedHolder))
                                    .setButton(0, R.string.garvinia_button_ok, new ConfirmCancelListener(clickedHolder, user))
                                    .show();
                            // The show event is sent right after show(), using the holder's own
                            // parameters.
                            EventTracker.getInstance().sendLog("livesdk_anchor_admin_cancel_toast_show", clickedHolder.buildParams());
                            if (CommerceRouter.from(clickedHolder.context) == null) {
                                throw null;
                            }
                        }
                    }
                }
            }
        }
        CacheDataContext anchorHolder = this.holder;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{anchorHolder}, null, CacheDataContext.changeQuickRedirect, true, 34298);
        boolean isAnchor;
        if (result.isSupported) {
            // A redirected result is trusted as-is and unboxed, so it must be a non-null Boolean.
            isAnchor = (Boolean) result.result;
        } else {
            if (anchorHolder == null) {
                throw null;
            }
            // the current user is the anchor when the ids match
            PatchProxyResult anchorResult = PatchProxy.proxy(new Object[0], anchorHolder, CacheDataContext.changeQuickRedirect, false, 34299);
            isAnchor = anchorResult.isSupported ? (Boolean) anchorResult.result
                    : anchorHolder.anchorId == ((HostService) GarviNiaSDKContext.getHostService()).user().getCurrentUserId();
        }
        // Logs only when adminInfo.userInfo is present, like the check above.
        if (this.holder.adminInfo != null && this.holder.adminInfo.userInfo != null) {
            // isAnchor tells the tracker whether the anchor or someone else pressed cancel.
            AdminTracker.trackAnchorAdminCancelClick(isAnchor, this.holder.adminInfo.userInfo.getId(), "cancel");
        }
    }

    private static void builderSpan(SpannableStringBuilder builder, ForegroundColorSpan span, int start, int end) {
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge stays
        // uncoloured. For example, a 7-character header and a 3-character nick give start 7 and
        // end 10, colouring characters 7 to 9.
        builder.setSpan(span, start, end, 33);
    }
}
