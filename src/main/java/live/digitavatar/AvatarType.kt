/*
 * Lists the avatar kinds, each with an integer code: VIDEO 1, AUDIO 2, DIGIT_AVATAR 3.
 */
package live.digitavatar

import com.meituan.robust.ChangeQuickRedirect

enum class AvatarType(val type: Int) {
    VIDEO(1),
    AUDIO(2),
    DIGIT_AVATAR(3);

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
