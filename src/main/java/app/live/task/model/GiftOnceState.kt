package app.live.task.model

/**
 * gift_once的状态
 */
class GiftOnceState : TaskState()
