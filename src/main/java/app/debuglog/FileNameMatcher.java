/*
 * Filename filter that accepts a directory entry only when its name exactly and case-sensitively
 * equals the stored name, ignoring the directory argument, unless a supported PatchProxy redirect
 * supplies the answer.
 */
package app.debuglog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FilenameFilter;

public final class FileNameMatcher implements FilenameFilter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String expectedName;

    public FileNameMatcher(String str) {
        this.expectedName = str;
    }

    @Override
    public boolean accept(File file, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file, str}, this, changeQuickRedirect, false, 100231);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A null expected name makes every check false, since equals(null) returns false.
        return str.equals(this.expectedName);
    }
}
