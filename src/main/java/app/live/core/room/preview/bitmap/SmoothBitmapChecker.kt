package app.live.core.room.preview.bitmap

import android.os.Build

/**
 * Whether the device can take the smooth-entry preview bitmap from the player's TextureView
 * (TextureView.getBitmap, available from API 14).
 */
object SmoothBitmapChecker {
    @JvmStatic
    fun isSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
}
