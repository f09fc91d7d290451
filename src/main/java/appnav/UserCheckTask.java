package appnav;

import com.bytedance.common.utility.Logger;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.services.UserService;

/**
 * Re-checks the signed-in user after the server answered a request with error code 8 (the session
 * may be gone): asks the server for the current user again, and UserManager signs out when the
 * session is no longer valid.
 */
public class UserCheckTask implements Runnable {
    public final UserService service;
    public final String url;

    public UserCheckTask(UserService service, String url) {
        this.service = service;
        this.url = url;
    }

    @Override
    public void run() {
        if (service == null || !service.isLogin()) {
            return;
        }
        Logger.d("UserCheckTask", "error code 8 from " + url + ", query user");
        UserManager.inst().queryUser();
    }
}
