package live.secret;

/**
 * Holds the room's user-info masking callback: the room observer installs it when a room turns
 * user cards off and clears it when the room ends; readers treat no callback as masking off.
 */
public final class UserInfoSecretManager {
    /** The active callback, or null when no room masks user info. */
    public static UserInfoSecretProvider callback;

    private UserInfoSecretManager() {
    }

    public static void setCallback(UserInfoSecretProvider provider) {
        callback = provider;
    }
}
