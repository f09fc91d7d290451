package app.profile.manager;

import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.profile.model.UserResponse;
import com.ss.android.ugc.aweme.teen.profile.api.TeenProfileApi;

import java.util.concurrent.ExecutionException;

/**
 * Fetches profiles for the profile pages. Calls block, so they run off the main thread.
 */
public class ProfileManager {
    private static volatile ProfileManager instance;

    public static ProfileManager getInstance() {
        if (instance == null) {
            synchronized (ProfileManager.class) {
                if (instance == null) {
                    instance = new ProfileManager();
                }
            }
        }
        return instance;
    }

    /**
     * The signed-in user's teen-mode profile, marked as a teen user (as UserManager's teen query
     * does). A failed request or a response without a user throws.
     */
    public User queryTeenProfile() throws ExecutionException, InterruptedException {
        UserResponse userResponse = TeenProfileApi.instance.api().getTeenProfile().get();
        User user = userResponse.getUser();
        user.isTeenUser = true;
        return user;
    }
}
