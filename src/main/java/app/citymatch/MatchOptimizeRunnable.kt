package app.citymatch

/**
 * 通过 ChatMatchDialog.animateContainer 执行动画，
 * 在回调中以 dialog.room 调用 presenter.startMatch() 发起新一轮匹配。
 *
 * @param presenter  ChatMatchViewModel 实例
 * @param dialog     ChatMatchDialog 实例
 */
class MatchOptimizeRunnable(
    private val presenter: ChatMatchViewModel,
    private val dialog: ChatMatchDialog
) : Runnable {

    override fun run() {
        // The new match round starts only in the animation callback, after the container
        // animation, using the dialog's current room and 0.
        ChatMatchDialog.animateContainer(dialog, null) {
            presenter.startMatch(dialog.room, 0)
        }
    }
}
