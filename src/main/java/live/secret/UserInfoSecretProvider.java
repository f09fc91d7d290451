package live.secret;

import com.bytedance.android.live.base.model.user.User;

/**
 * Masks viewers' user info in a room whose user cards are off: whether masking is on for the
 * current viewer, and the masked form of a nickname.
 */
public interface UserInfoSecretProvider {
    /** True while user info is masked for the current viewer. */
    boolean isEnabled();

    /** The nickname of {@code userId} as the current viewer may see it. */
    String encrypt(String realNickName, long userId);

    /** The user's real nickname, masked as {@link #encrypt} does it. */
    String maskUserId(User user);
}
