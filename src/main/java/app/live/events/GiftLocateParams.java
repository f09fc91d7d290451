/*
 * Bundles a user, gift location info, a Bundle of arguments and a timestamp.
 */
package app.live.events;

import android.os.Bundle;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.chatroom.event.LocateGiftInfo;

public class GiftLocateParams {
    public User user;
    /**
     * Field initializers run before the constructor body, and the only constructor assigns
     * locateInfo, so this default is replaced by the passed value, null included.
     */
    public LocateGiftInfo locateInfo = LocateGiftInfo.getDefault(0);
    public Bundle args;
    public long timestamp;
    public GiftLocateParams(User user, LocateGiftInfo locateInfo, Bundle args, long timestamp, int ignored) {
        this.locateInfo = locateInfo;
        this.user = user;
        this.args = args;
        this.timestamp = timestamp;
    }
}
