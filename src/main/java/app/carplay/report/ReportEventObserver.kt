/*
 * Sends each observed ReportEvent to one ReportDialogController tied to the host activity.
 * ReportPageLeaveListener is the dismiss callback on every dialog path.
 */
package app.carplay.report

import android.content.Context
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.carplay.autoplay.AutoPlayManager
import app.executor.MainThreadExecutor
import app.player.flow.PlayerController2

class ReportEventObserver<T>(private val host: FragmentActivity) : Observer<T> {
  /**
   * Built on the first event and reused, so the state set by showReport is still there for later
   * dismiss or result events.
   */
  private val controller by lazy { ReportDialogController(WeakReference<Context>(host), host.supportFragmentManager) }

  override fun onChanged(t: T) {
    // The cast lets the when below match ReportEvent subtypes. A value of another type throws
    // ClassCastException, while null falls through to else.
    t as ReportEvent?
    if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 130492).isSupported) {
      return
    }
    when (t) {
      is ReportEvent.ShowReport -> {
        PlayerController2.instance.pause(true)
        controller.showReport(t.tag, t.from)
        AutoPlayManager.enterReportPage()
      }
      is ReportEvent.HideReport -> {
        controller.dismissFragment(t.tag, ReportPageLeaveListener)
        // Posted whether or not dismissFragment found a fragment, so this runs even when no
        // listener call happened.
        MainThreadExecutor.postDelayed(ReportPageLeaveListener, 200)
      }
      is ReportEvent.ShowSuccess -> {
        controller.showSuccess(t.tag, ReportPageLeaveListener)
      }
      is ReportEvent.ShowRejected -> {
        controller.showRejected(t.tag, ReportPageLeaveListener)
      }
      else -> {}
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
