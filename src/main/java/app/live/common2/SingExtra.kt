package app.live.common2

import android.content.Context
import androidx.fragment.app.Fragment
import app.live.Marker
import com.google.gson.JsonObject
import java.util.Locale

/**
 * The live feed's outer service (LiveFeedOuterService, registered under this type; the live
 * service hands it out as feedOuterService()): the feed context's set-up, the feed pages, and the
 * flow-reminder and publish-channel flags kept in the SDK's shared preferences.
 */
interface SingExtra : Marker {
    fun appContext(): Context?

    fun createChannelFragment(channelEnterName: String?): Fragment?

    fun createDrawerFeedFragment(): Fragment?

    fun createLiveFeedFragment(): Fragment?

    fun createXTabFeedFragment(): Fragment?

    fun currentLocale(): Locale?

    fun delayInit()

    fun feedProtoInit()

    fun feedUrlService(): Marker?

    fun hasShowFlowRemindInOneMonth(context: Context?): Boolean

    fun init()

    fun putCommonParams(liveCommonParams: Map<String, String>)

    fun setAppContext(context: Context?)

    fun showRecordPublishChannelDot(context: Context?): Boolean

    fun updateFlowRemind(context: Context?)

    fun updateRecordPublishChannel(context: Context?)

    fun updateSettings(context: Context?, settings: JsonObject?)
}
