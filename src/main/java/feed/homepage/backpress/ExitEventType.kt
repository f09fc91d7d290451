/*
 * Names the ways the app can be exited, alongside FORCE_EXIT_EVENT and NO_OPE; it holds no logic
 * besides the patch field.
 */
package feed.homepage.backpress

import com.meituan.robust.ChangeQuickRedirect

enum class ExitEventType {
    /** 按返回键 */
    BACK_PRESSED,
    /** 语音控制 */
    VOICE_CONTROL,
    FORCE_EXIT_EVENT,
    NO_OPE;

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
}
