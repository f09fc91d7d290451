/*
 * Fetches the current user from the IUserService registered with ServiceLocator.
 */
package app.accessibility.widget

import com.bytedance.android.live.user.IUserService
import app.core.ServiceLocator
import app.user.model.UserService2

fun getCurrentUser(): UserService2 {
    return ServiceLocator.getService(IUserService::class.java).user()
}
