package com.bytedance.android.livesdk.feed.tab

import androidx.annotation.Keep
import app.live.Marker

/**
 * The live feed's url service. GarviNiaSDKContext creates it by class name at start
 * (CLASS_FeedUrlService) and LiveFeedOuterService.feedUrlService() hands out a new one; no caller
 * uses a member of it.
 */
@Keep
class FeedUrlService : Marker
