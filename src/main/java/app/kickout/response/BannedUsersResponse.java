/*
 * API response type parameterized with User and BannedUsersPage.
 */
package app.kickout.response;

import com.bytedance.android.live.base.model.user.User;

import app.live.sdk.base.network.api.ApiResponse;

public class BannedUsersResponse extends ApiResponse<User, BannedUsersPage> {
}
