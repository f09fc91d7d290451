package app.hook;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The patch hook that list adapters ask first in onCreateViewHolder, before their own. No patch
 * is loaded, so it answers "not supported" and the adapter's own code runs.
 */
public class ViewHolderCrashHook {
    public static ChangeQuickRedirect changeQuickRedirect;
}
