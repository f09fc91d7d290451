/*
 * Implements d so that, for a finished f task, the shared ProfileViewModel's loadState becomes -2
 * when task.n() returns true; otherwise nothing changes.
 */
package app.carplay.profile.viewmodel

import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import l.d
import l.f

internal class UserSettingsErrorContinuation<TTaskResult, TContinuationResult>(
  private val viewModel: ProfileViewModel
) : d<TTaskResult, Unit> {
  public override fun a(task: f<TTaskResult>): Unit {
    val patchResult: PatchProxyResult = PatchProxy.proxy(
        arrayOf<Any>(task), this,
        changeQuickRedirect, false, 130335
    )
    if (!patchResult.isSupported) {
      if (task.n()) {
        // Assigning value goes through LiveData setValue, which must happen on the main thread.
        viewModel.loadState.value = -2
      }
    }
  }

  public companion object {
    public var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
  }
}
