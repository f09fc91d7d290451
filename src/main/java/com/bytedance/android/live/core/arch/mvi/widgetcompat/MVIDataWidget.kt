/*
 * Connects a recyclable widget to an MVI presenter. On bind it stores the presenter, observes its
 * state data, attaches a widget context and starts it. State changes are rendered, intents are
 * forwarded, and the presenter is released with the widget's data.
 */
package com.bytedance.android.live.core.arch.mvi.widgetcompat

import app.event3.CompletableViewModel
import app.mvi.MviIntent
import app.mvi.MviPresenter
import app.mvi.MviState
import app.mvi.MviWidget
import app.mvi.widget.MviWidgetContext
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget

/**
 * 与[MVIWidget]的区别在于兼容了[CompletableViewModel]
 */
abstract class MVIDataWidget<STATE : MviState, INTENT : MviIntent, M : MviPresenter<INTENT, STATE>, DATA : CompletableViewModel> :
  LiveRecyclableWidget(),
  MviWidget<STATE, INTENT, M> {
  override fun onInit(dataCenter: Array<Any>?) {
  }

  var model: M? = null

  override fun onBind(dataCenter: Array<Any>?) {
    model = presenter
    // A null presenter skips all three steps and leaves sendIntent a no-op.
    model?.let {
      observeSafe(it.getStateData())
      attachContext()
      it.start()
    }
  }

  private fun attachContext() {
    model?.attachContext(MviWidgetContext(this))
  }

  open fun getData(): DATA? {
    return null
  }

  override fun onReleaseData() {
    model?.release()
  }

  override fun onChanged(state: STATE?) {
    renderState(state)
  }

  fun sendIntent(intent: INTENT) {
    model?.dispatchIntent(intent)
  }
}
