/*
 * Holds a CheckState flow, starting at GONE, that the tabs share through their activity.
 */
package app.screening.tab

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow

class ScreeningViewModel : ViewModel() {

  val state = MutableStateFlow(CheckState.GONE)
}
