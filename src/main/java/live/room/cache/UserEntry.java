/*
 * Pairs a user with a name and a caller-given sequence number, stamping its creation time.
 */
package live.room.cache;

import com.bytedance.android.live.base.model.user.User;

public class UserEntry {
    public String name;
    public User user;
    public long sequence;
    public long createdAt;
    public UserEntry(String name, User user, long sequence) {
        this.name = name;
        this.user = user;
        this.sequence = sequence;
        // Wall-clock milliseconds at construction, so the value can jump if the device clock is
        // changed.
        this.createdAt = System.currentTimeMillis();
    }
}
