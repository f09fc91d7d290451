/*
 * Runnable that asks a VodManager to start the entry named by its key, always passing true as the
 * second argument.
 */
package vod.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StartTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String key;
    public final VodManager manager;

    public StartTask(VodManager manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120551).isSupported) {
            VodManager vodManager = this.manager;
            String startKey = this.key;
            // The Byte 1 is that true flag boxed for the hook's argument array. When VodManager's
            // hook is supported, startByKey is not called here.
            if (!PatchProxy.proxy(new Object[]{vodManager, startKey, new Byte((byte) 1)}, (Object) null, VodManager.changeQuickRedirect, true, 120557).isSupported) {
                vodManager.startByKey(startKey, true);
            }
        }
    }
}
