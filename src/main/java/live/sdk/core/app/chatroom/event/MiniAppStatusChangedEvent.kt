package live.sdk.core.app.chatroom.event

/**
 * Posted on the app's event bus after the anchor chose or cleared the room's mini app and the
 * room's commerce status ("data_live_mini_app_commerce_status") was written again. MiniAppEntrance.openMiniApp
 * posts it.
 */
class MiniAppStatusChangedEvent
