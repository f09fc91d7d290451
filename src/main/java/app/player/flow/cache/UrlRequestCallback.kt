package app.player.flow.cache

import com.melveren.org.chromium.net.UrlRequest

/**
 * Base of the player's network request callbacks: a subclass answers the redirect and the
 * response start; reading, success and failure keep the request's own handling.
 */
abstract class UrlRequestCallback : UrlRequest.Callback()
