/*
 * Holds the popup state for a live room screen: the context and Host listener it was built with, a
 * fragment used to look up the current Activity, and at most one pending PopupEntry. When a room
 * is entered, the entry's subscription is disposed and the entry is cleared, so a popup scheduled
 * for the earlier room never fires in the new one.
 */
package app.live.vs;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import app.common.activity.BaseFragment;
import app.live.vs.popup.Host;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.disposables.Disposable;

public class PopupController {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public final Host listener;
    /**
     * Null means no popup is pending; onRoomEntered disposes and clears it.
     */
    public PopupEntry entry;
    public BaseFragment activityProvider;

    public PopupController(Context context, BaseFragment baseFragment, Host listener) {
        this.context = context;
        this.listener = listener;
        activityProvider = baseFragment;
    }

    public static void dismissPopup(PopupWindow popupWindow, View view) {
        // When the patch proxy reports the call as supported, the patched code has handled it and
        // the dismiss below is skipped.
        if (PatchProxy.proxy(new Object[]{popupWindow, view}, null, changeQuickRedirect, true, 47769).isSupported) {
            return;
        }
        popupWindow.dismiss();
    }

    public final Activity getActivity() {
        // When the patch result is supported, it is cast to Activity and replaces the fragment
        // lookup below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47777);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        return this.activityProvider.getActivity();
    }

    /**
     * A room was entered (VSPresenterCallback): the popup entry of the room before it is dropped
     * and its pending subscription disposed, as VSFragment.refreshPopup does.
     */
    public void onRoomEntered(Room room, boolean fromBackground) {
        if (entry == null) {
            return;
        }
        // An entry may exist with no subscription yet, so dispose is called only when one is
        // present.
        if (entry.subscription != null) {
            entry.subscription.dispose();
        }
        // Clearing after dispose makes later calls return early until a new entry is set.
        entry = null;
    }

    public class PopupEntry {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final String key;
        public Disposable subscription;

        public PopupEntry(String key, ClickHandler clickHandler) {
            this.key = key;
        }
    }
}
