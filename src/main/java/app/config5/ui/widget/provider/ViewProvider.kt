package app.config5.ui.widget.provider

/**
 * What a ViewProviderFactory builds for a context: the alpha player's controller
 * (app.alphaplayer.player.IPlayerController) is one. Its callers only create and cache it.
 */
interface ViewProvider
