/*
 * Reacts to content-change notifications by reading the current patch list from a content provider
 * and handing it to the manager's updater. Any exception is logged rather than thrown, so a failed
 * read does not escape the observer callback.
 */
package patch.observer;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.frankie.FrankieManager;
import com.app.patch.core.bean.PatchItem;
import app.frankie.sync.SubProcessSync;

import java.util.List;

public class PatchChangeObserver extends ContentObserver {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PatchChangeObserver(Handler handler) {
        super((Handler) null);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // The boolean is boxed as a Byte, 1 or 0, in the argument array passed to the hook.
        if (PatchProxy.proxy(new Object[]{new Byte(selfChange ? (byte) 1 : 0), uri}, this, changeQuickRedirect, false, 103823).isSupported) {
            return;
        }
        try {
            FrankieManager manager = FrankieManager.getInstance();
            // The list is queried fresh on each notification, so the updater receives the full
            // current list whichever uri changed.
            List<PatchItem> patchItems = SubProcessSync.queryFromProvider(manager.application);
            manager.updater.onPatchChanged(patchItems);
        } catch (Throwable th) {
            Log.e("Frankie", "PatchChangeObserver->onChaged failed:".concat(String.valueOf(Log.getStackTraceString(th))));
        }
    }
}
