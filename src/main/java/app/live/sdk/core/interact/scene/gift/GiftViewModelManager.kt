package app.live.sdk.core.interact.scene.gift

/**
 * The gift state of a guest in the video talk room. GuestStateFactory makes a new, empty one on
 * every call; it holds no state of its own yet.
 */
class GiftViewModelManager
