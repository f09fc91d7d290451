/*
 * Opens the DouPlus promotion dialog for the current room's anchor when the coupon service offers
 * an entry, or shows a toast explaining why it cannot. invoke only starts an asynchronous coupon
 * request and returns null. handleDouPlus receives the coupon in that request's callback and
 * chooses between the dialog and a toast.
 */
package app.live.jsbridge;

import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.NetworkUtils;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.core.ServiceLocator;
import app.common.util.ToastUtils;
import app.live.room.service.api.model.coupon.CouponResponse;
import app.tracking.LiveDialogHost;
import jsbridge.permission.BridgeContext;
import jsbridge.permission.CommandMethod;
import live.util2.LiveUtils;

import java.util.HashMap;

public class DouPlusMethod extends CommandMethod<DouPlusMethod.DouPlusParams, Object> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class DouPlusParams {
        @SerializedName("enter_from")
        public String enterFrom;
        @SerializedName("sec_anchor_id")
        public String secAnchorId;
    }

    @Override
    public Object invoke(DouPlusParams arg, BridgeContext context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{arg, context}, this, changeQuickRedirect, false, 72426);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }

        LiveDialogHost liveDialogService = ServiceLocator.getService(LiveDialogHost.class);
        // Without the dialog service there is nothing to show, so the call ends without sending a
        // request.
        if (liveDialogService == null) {
            return null;
        }
        IRoomService roomService = ServiceLocator.getService(IRoomService.class);
        Room room = roomService.getCurrentRoom();
        // Outside a room no coupon is requested, and the page sees neither a dialog nor a toast.
        if (room != null) {
            ServiceLocator.getService(LiveDialogHost.class).requestCoupon(room.getOwner().getSecUid(), room.getId(), arg.enterFrom, (couponEntity -> handleDouPlus(context, arg, liveDialogService, couponEntity)));
        }
        return null;
    }

    public void handleDouPlus(BridgeContext context, DouPlusParams arg, LiveDialogHost liveDialogService, CouponResponse coupon) {
        if (PatchProxy.proxy(new Object[]{context, arg, liveDialogService, coupon}, this, changeQuickRedirect, false, 72425).isSupported) return;
        // A null coupon and a coupon without a DouPlus entry are handled the same way.
        if (coupon != null && coupon.hasDouPlusEntry) {
            DouPlusCallback callback = new DouPlusCallback(this);
            HashMap<String, String> hashMap = LiveUtils.mapOfTwo("is_live", "1",
                    "scene", "dou_plus");
            // String.valueOf turns a missing sec_anchor_id into the text "null" rather than
            // leaving the key out.
            hashMap.put("sec_anchor_id", String.valueOf(arg.secAnchorId));
            liveDialogService.createDialog(context.context, hashMap, coupon.douPlusEntry, callback);
        } else {
            // A connected user is told the permission is missing; an offline user is told to retry
            // later.
            if (NetworkUtils.isNetworkAvailable(context.context)) {
                ToastUtils.showResToast(R.string.garvinia_has_no_douplus_permission);
            } else {
                ToastUtils.showResToast(R.string.garvinia_toast_network_exception_and_retry_later);
            }
        }
    }
}
