/*
 * Posts the one-key access token from the fragment's view model, with the chosen profile's key, to
 * the check-self endpoint. Success fetches the user, and failure passes the error code to
 * SelfConfirmErrorHandler.
 */
package app.carplay.login.onekey

import app.account.login.core.ErrorCodeHandler
import app.account.login.core.LoginApi
import app.account.login.core.commonPost
import app.account.login.core.fetchUser

suspend fun OneKeyLoginCheckSelfFragment.oneKeyLoginCheckSelf(profile: OneKeyLoginCheckData) {
    OneKeyLoginCheckSelfFragment.toggleConfirmLoading(this)
    val response = commonPost(LoginApi.ONE_KEY_LOGIN_CHECK_SELF, buildMap {
        put("platform_app_id", "YOUR_PLATFORM_APP_ID")
        put("access_token", OneKeyLoginCheckSelfFragment.getViewModelOf(this@oneKeyLoginCheckSelf).accessToken.value.orEmpty())
        put("profile_key", profile.getProfileKey())
    })
    if (response.success) {
        fetchUser("xiaodu")
    } else {
        // This second toggle undoes the one made before the request. On success the state is left
        // as is while fetchUser takes over.
        OneKeyLoginCheckSelfFragment.toggleConfirmLoading(this)
        ErrorCodeHandler.handleError(this, response.errorCode, response.description,
            SelfConfirmErrorHandler
        )
    }
}
