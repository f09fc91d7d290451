/*
 * RxJava consumer that sets the view model's isShowFullScreenUIByClickScreen2 value to false for
 * each Long it receives. The Long is only passed to PatchProxy, so its value does not change the
 * outcome.
 */
package app.live.banner;

import com.bytedance.android.livesdk.chatroom.viewmodule.FullVideoButtonWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.room.LiveRoomViewModel;

import io.reactivex.functions.Consumer;

public class FlagResetConsumer implements Consumer {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final LiveRoomViewModel model;

    public FlagResetConsumer(FullVideoButtonWidget widget, LiveRoomViewModel model) {
        this.model = model;
    }

    @Override
    public void accept(Object object) {
        Long l = (Long) object;
        if (PatchProxy.proxy(new Object[]{l}, this, FlagResetConsumer.changeQuickRedirect, false, 44743).isSupported) {
            return;
        }
        LiveRoomViewModel liveRoomViewModel = this.model;
        // A null view model makes every emission a no-op.
        if (liveRoomViewModel != null) {
            liveRoomViewModel.isShowFullScreenUIByClickScreen2().setValue(Boolean.FALSE);
        }
    }
}
