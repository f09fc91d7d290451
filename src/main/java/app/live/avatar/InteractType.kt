/*
 * Names the two interaction scenes that DigitAvatarDialogLauncher turns into dialog fragments.
 */
package app.live.avatar

import com.meituan.robust.ChangeQuickRedirect

/**
 * 识别场景
 */
enum class InteractType {
    VIDEO_TALK,
    VOICE_TALK_KTV;

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null;
    }
}
