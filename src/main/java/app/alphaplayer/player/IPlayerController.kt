package app.alphaplayer.player

import app.config5.ui.widget.provider.ViewProvider

/**
 * The alpha player's controller, as PlayerProvider creates and caches it (one per process).
 */
interface IPlayerController : ViewProvider
