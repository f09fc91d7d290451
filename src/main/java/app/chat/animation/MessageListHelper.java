package app.chat.animation;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Patch entry of the enter-message list helpers (insert by time, merge by scene, trim), whose bodies
 * DefaultEntryController.addMessage carries inline; only the patch redirect is reached from outside.
 */
public class MessageListHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
}
