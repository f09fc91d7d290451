package app.feed.room.host

import app.sdk.LiveSdkContext

/**
 * The host services as the live feed keeps them (LiveFeedContext.hostService): every call goes to
 * the host the feed was started with.
 */
class HostServiceWrapper(private val host: LiveSdkContext) : LiveSdkContext by host
