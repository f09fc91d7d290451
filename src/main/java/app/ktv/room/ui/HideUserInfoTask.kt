/*
 * Runnable that hides the song-ended feedback view, restores both room user info containers to
 * full opacity and clears the widget service's needDelayToShow flag.
 */
package app.ktv.room.ui

import android.view.View
import android.widget.LinearLayout
import app.ktv.conflict.KtvComponent
import com.bytedance.android.livesdk.ktvimpl.R

internal class HideUserInfoTask(private val fragment: KtvSingRoomView) : Runnable {
    override fun run() {
        run {
            peekSongEndedFeedbackView(fragment).visibility = View.GONE
        }

        val kTVUserInfoContainer = fragment.findViewById<LinearLayout>(R.id.ktv_room_user_info_container)
        kTVUserInfoContainer.alpha = 1f
        val kTVUserInfoContainerWithEmptyAvatar = fragment.findViewById<LinearLayout>(R.id.ktv_room_empty_avatar_container)
        kTVUserInfoContainerWithEmptyAvatar.alpha = 1f
        // Either getInstance or widgetService may yield null; then the flag is left unchanged.
        val display = KtvComponent.getInstance()?.widgetService?.value
        display?.needDelayToShow?.value = false
    }

}
