package app.carplay.report

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.carplay.autoplay.AutoPlayManager
import app.core2.thread.MainThreadExecutor
import app.player.flow.PlayerController2

class ReportEventObserver<T>(private val host: FragmentActivity) : Observer<T> {
  override fun onChanged(t: T) {
    // The cast accepts null, and a null event matches no branch below, so it does nothing.
    t as ReportEvent?
    if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 130492).isSupported) {
      return
    }
    when (t) {
      is ReportEvent.ShowReport -> {
        // Playback is paused before the report fragment opens and auto-play is told the report
        // page is entered.
        PlayerController2.instance.pause(true)
        snapshotBitmap.getController(snapshotBitmap.instance).showReport(t.tag, t.from)
        AutoPlayManager.enterReportPage()
      }
      is ReportEvent.HideReport -> {
        snapshotBitmap.getController(snapshotBitmap.instance).dismissFragment(t.tag, HideReportListener())
        // The follow-up task runs 200 ms after the dismiss, on the main thread, not in the same
        // pass.
        MainThreadExecutor.postDelayed(HideReportTask(this), 200)
      }
      is ReportEvent.ShowSuccess -> {
        snapshotBitmap.getController(snapshotBitmap.instance).showSuccess(t.tag, PairUserAdapter(t))
      }
      is ReportEvent.ShowRejected -> {
        snapshotBitmap.getController(snapshotBitmap.instance).showRejected(t.tag, ShowRejectedListener())
      }
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
