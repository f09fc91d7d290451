/*
 * When the dialog is dismissed, it marks the controller's current stage as viewed and saves it. It
 * then ends a running reach animation and redraws progress from the latest message or the initial
 * stage.
 */
package app.easteregg

import android.content.DialogInterface

class EggDismissListener (
    val presenter: EasterEggWidget,
) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface?) {
        // Does nothing when the widget has no controller.
        presenter.presenter?.let { pre ->
            pre.viewedStage = pre.getCurrentStage()
            // Saved as a string under easter_egg_viewed_stage.
            pre.dataStore.put("easter_egg_viewed_stage", pre.viewedStage.toString())
            val s = when (val data = pre.stageSubject.value) {
                null -> pre.initialStage
                else -> EasterEggStage.fromMessage(data)
            }

            // 如果当前处于动画播放状态，则停止
            if (pre.stateMachine.state is EasterEggController.EggState.ReachAnimatingState) {
                pre.endReachAnim()
            }

            pre.updateProgress(s, false)
        }
    }

}
