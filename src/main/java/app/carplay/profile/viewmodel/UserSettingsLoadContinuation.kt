/*
 * Implements d so that, for a finished f task, ProfileViewModel gets loadState 0 and settings set
 * to task.k() cast to a nullable UserSettings.
 */
package app.carplay.profile.viewmodel

import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.carplay.profile.util.UserSettings
import l.d
import l.f

internal class UserSettingsLoadContinuation<TTaskResult, TContinuationResult>(
  private val viewModel: ProfileViewModel
) : d<TTaskResult, Unit> {
  public override fun a(task: f<TTaskResult>): Unit {
    val patchResult: PatchProxyResult = PatchProxy.proxy(
        arrayOf<Any>(task), this,
        changeQuickRedirect, false, 130334
    )
    if (!patchResult.isSupported) {
      // loadState is set first, so its observers run before settings changes and still read the
      // previous settings.
      viewModel.loadState.value = 0
      viewModel.settings.value = task.k() as UserSettings?
    }
  }

  public companion object {
    public var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
  }
}
