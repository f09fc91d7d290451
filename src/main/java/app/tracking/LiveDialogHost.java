/*
 * Defines what a live page must supply to show dialogs: whether the live has ended, creating and
 * showing a dialog, reporting a click result, dismissing and checking visibility, and requesting a
 * coupon whose response is delivered through a ChangeListener. The nested NoOpDialogHost
 * implements every method with no effect.
 */
package app.tracking;

import android.app.Dialog;
import android.content.Context;

import app.link.state.ChangeListener;
import app.live.Marker;
import app.live.room.service.api.model.coupon.CouponResponse;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

public interface LiveDialogHost extends Marker {

    boolean isLiveEnded();

    void onDialogResult(boolean isClick, String dialogId, String action, Map<String, String> extra);

    Dialog createDialog(Context context, Map<String, String> params, String style, DialogListener listener);

    void showDialogContent(Dialog dialog, boolean added);

    void dismissDialog();

    void requestCoupon(String couponId, long shopId, String pageId, ChangeListener<CouponResponse> listener);

    boolean isShowing();

    /**
     * Each method is empty or returns a constant: false from isLiveEnded and isShowing, null from
     * createDialog, and requestCoupon never calls its listener back.
     */
    class NoOpDialogHost implements LiveDialogHost {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean isLiveEnded() {
            return false;
        }

        @Override
        public void onDialogResult(boolean isClick, String dialogId, String action, Map<String, String> extra) {
        }

        @Override
        public Dialog createDialog(Context context, Map<String, String> params, String style, DialogListener listener) {
            // A caller using this host gets no Dialog, so it must handle null before calling
            // showDialogContent.
            return null;
        }

        @Override
        public void showDialogContent(Dialog dialog, boolean added) {
        }

        @Override
        public void dismissDialog() {
        }

        @Override
        public boolean isShowing() {
            return false;
        }

        @Override
        public void requestCoupon(String couponId, long shopId, String pageId, ChangeListener<CouponResponse> listener) {
        }

    }
}
