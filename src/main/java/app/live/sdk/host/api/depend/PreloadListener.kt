package app.live.sdk.host.api.depend

/**
 * Handed to VerifyProvider.tryPreload by the caller that asked for the preload.
 */
interface PreloadListener
