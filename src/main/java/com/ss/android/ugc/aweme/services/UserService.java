package com.ss.android.ugc.aweme.services;

import com.ss.android.ugc.aweme.profile.api.UserManager;

/**
 * The account state as the network layer asks for it.
 */
public class UserService {
    public boolean isLogin() {
        return UserManager.inst().isLogin();
    }
}
