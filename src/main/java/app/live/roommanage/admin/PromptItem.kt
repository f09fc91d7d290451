/*
 * Pairs an AdminSendPrompt with whether it is the prompt currently showing, as the item type of
 * PromptListAdapter. Equality, hash and text all follow both fields. Each method first lets a
 * patch set in changeQuickRedirect return its own result, which is cast to the method's return
 * type.
 */
package app.live.roommanage.admin

import app.live.admin.model.AdminSendPrompt
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PromptItem(val prompt: AdminSendPrompt, val isShowing: Boolean) {
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(other),
            this,
            changeQuickRedirect,
            false,
            41235
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) {
            return true
        }
        return other is PromptItem &&
            prompt == other.prompt &&
            isShowing == other.isShowing
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 41233)
        if (result.isSupported) {
            return result.result as Int
        }
        // This agrees with equals because both use the same two fields: a prompt hash of 10 gives
        // 311 when showing and 310 when not.
        return prompt.hashCode() * 31 + if (isShowing) 1 else 0
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 41237)
        if (result.isSupported) {
            return result.result as String
        }
        return "PromptItem(prompt=$prompt, isShowing=$isShowing)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
