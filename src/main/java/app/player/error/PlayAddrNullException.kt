/*
 * Player error carrying a message and a toast string resource, defaulting to video_deleted.
 */
package app.player.error

import androidx.annotation.StringRes
import com.ss.android.ugc.aweme.R

data class PlayAddrNullException(override val message: String?, @StringRes val toastResId: Int = R.string.video_deleted) : PlayerException(message)
