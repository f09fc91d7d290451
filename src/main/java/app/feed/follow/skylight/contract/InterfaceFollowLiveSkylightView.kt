package app.feed.follow.skylight.contract

import live.landscape.skylight.view.SkyLightView

/**
 * The follow page's live skylight as the skylight presenter sees it: the room list arrived
 * (onListLoaded), came back empty (onEmpty) or failed (onError).
 */
interface InterfaceFollowLiveSkylightView : SkyLightView
