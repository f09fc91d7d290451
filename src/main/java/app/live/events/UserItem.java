/*
 * Holds one user row with display data: nickname, time, ranking numbers, an icon and a message
 * badge.
 */
package app.live.events;

import app.live.room.chat.BaseMessage;
import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;

public class UserItem {
    public User user;
    public int rank;

    public String nickname;
    public long timestamp;
    public int score;
    public int level;
    public int count;
    public ImageModel icon;
    public BaseMessage badge;

    public boolean selected = false;

    /**
     * Sets only user, nickname and timestamp; rank, score, level and count start at 0, icon and
     * badge null, selected false.
     */
    public UserItem(User user, String nickname, long timestamp) {
        this.user = user;
        this.nickname = nickname;
        this.timestamp = timestamp;
    }
}
