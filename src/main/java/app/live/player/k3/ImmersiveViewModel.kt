package app.live.player.k3

/**
 * The app-side part that PlayerBuilder hands the streaming engine's builder (its third field).
 * The engine here is a stand-in that calls nothing on it.
 */
class ImmersiveViewModel
