/*
 * Inflates the song-ended feedback ViewStub and returns the resulting container.
 */
package app.ktv.room.ui

import android.view.ViewStub
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer.KtvRoomSingEndedFeedbackViewContainer

internal class SingEndedFeedbackLazy(private val fragment: KtvSingRoomView) : kotlin.Function0<com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer.KtvRoomSingEndedFeedbackViewContainer> {
    override fun invoke(): com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer.KtvRoomSingEndedFeedbackViewContainer = with(fragment) {
        // This should run at most once, for example through a lazy delegate: inflate removes the
        // stub from its parent, so a second call cannot inflate it again.
        return@invoke (findViewById(R.id.ktv_song_end_feed_back_view) as ViewStub).inflate() as KtvRoomSingEndedFeedbackViewContainer
    }

}
