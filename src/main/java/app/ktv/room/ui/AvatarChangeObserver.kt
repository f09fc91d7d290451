/*
 * Applies a new voice-live theme: null values are ignored; otherwise the theme is stored on the
 * fragment first, then the animated avatar, gradient and atmosphere are refreshed.
 */
package app.ktv.room.ui

internal class AvatarChangeObserver<T>(private val fragment: KtvSingRoomView) : k.o.y_2<Any?> {
    override fun onChanged(arg: Any?) {
        val theme = arg as app.live.model3.VoiceLiveTheme?
        if (theme == null) return

        // The three calls that follow receive only the fragment, not the theme.
        fragment.animatedTheme = theme
        loadAvatar(fragment, fragment.findViewById<com.bytedance.android.live.core.widget.HSImageView>(com.bytedance.android.livesdk.ktvimpl.R.id.ktv_room_avatar_anim))
        fragment.applySytaToGradient()
        setupAtmosphere(fragment)
    }

}
