package base.alog.dirs;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Patch point of the file logger's directories; LogInitTask works the directories out itself
 * when no patch answers.
 */
public class LogDirs {
    public static ChangeQuickRedirect changeQuickRedirect;
}
