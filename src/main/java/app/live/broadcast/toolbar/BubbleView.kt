package app.live.broadcast.toolbar

/**
 * A view that shows one bubble command; the bubble manager calls show when the bubble reaches
 * the head of its queue and dismiss when it is taken down. The callbacks tell the manager that
 * the bubble is showing (onPause), was dismissed (onResume), that its button area was clicked
 * (onStop), or that its action ran (onStart).
 */
interface BubbleView<CMD> {
    fun show(command: CMD, callback: TimerCallbacks)

    fun dismiss()
}
