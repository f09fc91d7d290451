/*
 * Permission listener passed to requestLivePermission; its fragment argument is not kept.
 */
package app.live.feed.tab

import app.livehost.user.LivePermissionListener

class LivePermissionCallback(fragment: BaseFeedTabFragment) : LivePermissionListener
