package com.bytedance.android.livesdk.chatroom.vs

import android.os.Bundle
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import app.core.ServiceLocator
import app.live.room.VsPlayerContext
import app.live.room.callback.DialogManager
import app.live.vs.episode.observers.VSVideoFragment
import com.bytedance.android.livesdk.chatroom.vs_api.VSService
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * The VS service that GarviNiaSDKContext creates by name (CLASS_VS_SERVICE, with VSServiceDummy as
 * the fallback): it registers itself, makes the VS room page (VSFragment, the pager of VS video
 * pages) that AudienceSDKServiceImpl asks for item types 15/16, and the VS video page.
 */
@Keep
class VSServiceImpl : VSService {
    /** Set while the cast screen holds the video, so the float window does not play it. */
    @Volatile
    var floatPlayIntercepted = false

    init {
        ServiceLocator.register(VSService::class.java, this)
    }

    /** In a VS video room the cast dialog is dismissed when the room's episode changes. */
    override fun appendVSCastScreenExtraAction(dataCenter: DataCenter?, dismiss: () -> Unit) {
        val episode = VsPlayerContext.findByCenter(dataCenter)?.episode ?: return
        episode.asObservable().skip(1).take(1).subscribe { dismiss() }
    }

    override fun createVSPlayFragment(): DialogManager? = VSVideoFragment()

    override fun createLiveRoomFragment(roomId: Long, bundle: Bundle?): Fragment? {
        val fragment = VSFragment()
        val args = if (bundle != null) Bundle(bundle) else Bundle()
        args.putLong("live.intent.extra.ROOM_ID", roomId)
        fragment.arguments = args
        return fragment
    }

    /** The first-show page (LiveFirstShowFragment) is not built, so there is none. */
    override fun createFistShowFragment(): DialogManager? = null

    override fun setInterceptFloatPlay(intercept: Boolean) {
        floatPlayIntercepted = intercept
    }

    override fun isNeedSendShow(first: String?, second: String?): Boolean = false

    override fun isFromCache(first: String?, second: String?): Boolean = false
}
