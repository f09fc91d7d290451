/*
 * API response typed with User and KickedOutPage; the presenter casts its extra to that page.
 */
package app.kickout.response;

import com.bytedance.android.live.base.model.user.User;

import app.live.sdk.base.network.api.ApiResponse;

public class KickedOutResponse extends ApiResponse<User, KickedOutPage> {
}
