/*
 * Fixes the data type of MVIDataWidget to CompletableViewModel and makes onChanged final, so state
 * still renders only through renderState.
 */
package com.bytedance.android.live.core.arch.mvi.widgetcompat

import app.event3.CompletableViewModel
import app.mvi.MviIntent
import app.mvi.MviPresenter
import app.mvi.MviState

/**
 *
 * 基于[MVIDataWidget],但去掉了与[CompletableViewModel]之间的强绑定
 */
abstract class MVIWidget<STATE : MviState, INTENT : MviIntent, M : MviPresenter<INTENT, STATE>> : MVIDataWidget<STATE, INTENT, M, CompletableViewModel>() {
  final override fun onChanged(state: STATE?) {
    super.onChanged(state)
  }
}
