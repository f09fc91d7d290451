/*
 * Holds the observable check states of a permission flow, and each cell starts at a false,
 * video-mode or zero CheckData, plus an optional view. initialize puts the cells back to those
 * starting values, and isReleased reports whether the view model has completed.
 */
package app.permission.data

import android.view.View
import app.event3.CompletableViewModel
import app.event3.DirectObservableState
import app.event3.LiveAppPackage
import app.event3.ObservableState
import app.event3.ObservableValueCell
import app.event3.nullableProperty
import app.event3.property
import app.live.model3.LiveMode

class PermissionViewModel : CompletableViewModel() {

    val audioCell: DirectObservableState<CheckData> by property(CheckData(false))
    val cameraCell: DirectObservableState<CheckData> by property(CheckData(false))
    val speakerCell: DirectObservableState<CheckData> by property(CheckData(false))
    val screenCell: DirectObservableState<CheckData> by property(CheckData(false))
    val videoModeCell: DirectObservableState<CheckData> by property(CheckData(false))
    val linkCell: DirectObservableState<CheckData> by property(CheckData(false))
    val guestCell: DirectObservableState<CheckData> by property(CheckData(false))
    val hostCell: DirectObservableState<CheckData> by property(CheckData(false))
    val activeCell: DirectObservableState<CheckData> by property(CheckData(false))
    val disconnectSelfCell: DirectObservableState<CheckData> by property(CheckData(false))
    val disconnectOtherCell: DirectObservableState<CheckData> by property(CheckData(false))
    val broadcastEndCell: DirectObservableState<CheckData> by property(CheckData(false))
    val checkState: DirectObservableState<CheckData> by property(CheckData(false))
    val singingCell: DirectObservableState<CheckData> by property(CheckData(false))
    val photoSelectedCell: DirectObservableState<CheckData> by property(CheckData(false))
    val albumSelectedCell: DirectObservableState<CheckData> by property(CheckData(false))
    val inviteSelectCell: DirectObservableState<CheckData> by property(CheckData(false))
    val liveModeCell: DirectObservableState<CheckData> by property(CheckData(LiveMode.VIDEO))
    val stateCell: DirectObservableState<CheckData> by property(CheckData(0))
    val viewCell: ObservableState<View?> by nullableProperty<View>()
    /**
     * initialize does not reset hostCameraCell; its value comes from LiveAppPackage.ConstantCell.
     */
    val hostCameraCell: ObservableValueCell<Boolean> = LiveAppPackage.ConstantCell(this)

    val isReleased: Boolean
        get() = isComplete()

    /**
     * Writes the same values the property delegates start with, so afterwards every cell except
     * hostCameraCell reads as it did on a new instance.
     */
    fun initialize() {
        // All 17 cells in this list, checkState among them, go back to CheckData(false).
        listOf(audioCell, cameraCell, speakerCell, screenCell, videoModeCell, linkCell, guestCell, hostCell,
            activeCell, disconnectSelfCell, disconnectOtherCell, broadcastEndCell, checkState, singingCell, photoSelectedCell, albumSelectedCell,
            inviteSelectCell).forEach { it.value = CheckData(false) }
        // liveModeCell and stateCell start from other kinds of CheckData, so they are reset
        // separately from the list.
        liveModeCell.value = CheckData(LiveMode.VIDEO)
        stateCell.value = CheckData(0)
        // Clearing viewCell drops the model's reference to the view.
        viewCell.value = null
    }
}
