package app.live.feed.tab

import app.live.sdk.host.platform.user.callback.LivePermissionListener

/**
 * Holds the fragment so the permission result can reach it.
 */
class LivePermissionCallback(fragment: BaseFeedTabFragment) : LivePermissionListener
