package app.carplay.profile.viewmodel

import com.ss.android.ugc.aweme.carplay.profile.util.UserSettings
import l.f

/**
 * Fetches the user settings off the main thread; on the main thread the view model then gets
 * them (loadState 0, settings) or, after a failure, loadState -2.
 */
fun ProfileViewModel.fetchUserSettings() {
    val task = f.d(UserSettingsFetcher)
    task.f(UserSettingsLoadContinuation<UserSettings, Unit>(this), f.k, null)
    task.f(UserSettingsErrorContinuation<UserSettings, Unit>(this), f.k, null)
}
