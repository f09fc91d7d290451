/*
 * Receives the outcome of the permission request that ContactPickerHandler.handle starts and
 * forwards it to the handler that created it. It holds no state beyond that handler reference.
 */
package app.bridge.handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.permission.callback.PermissionResultListener;

/**
 * Bridges the permission result back to the picker: a grant calls pickContact(), a denial calls
 * fallback().
 */
public class ContactPermissionCallback implements PermissionResultListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ContactPickerHandler handler;

    public ContactPermissionCallback(ContactPickerHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDeniedPermissions(String... permissions) {
        // When an installed patch reports isSupported, the patch has handled the call and the
        // forward below is skipped.
        if (PatchProxy.proxy(new Object[]{permissions}, this, changeQuickRedirect, false, 5782).isSupported) {
            return;
        }
        ContactPickerHandler handler = this.handler;
        // This guard checks the handler's own patch slot, so a patch on the handler side can also
        // take over the forward. Only when none does does the handler end the bridge call.
        if (!PatchProxy.proxy(new Object[]{handler}, null, ContactPickerHandler.changeQuickRedirect, true, 5790).isSupported) {
            handler.fallback();
        }
    }

    @Override
    public void onGrantedPermissions(String... permissions) {
        if (PatchProxy.proxy(new Object[]{permissions}, this, changeQuickRedirect, false, 5783).isSupported) {
            return;
        }
        ContactPickerHandler handler = this.handler;
        if (!PatchProxy.proxy(new Object[]{handler}, null, ContactPickerHandler.changeQuickRedirect, true, 5784).isSupported) {
            handler.pickContact();
        }
    }
}
