/*
 * Connects a permission listener callback to a PermissionFragment request. onComplete turns the
 * held request into a request code, records the request in the fragment's pendingRequests under
 * that code, and then asks the fragment to request the system permissions. cancel only forwards to
 * the request's own cancel. Each step runs only when no patch redirect claims it.
 */
package app.permission.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.permission.callback.PermissionListener;
import app.shared.LogHelper;

public class PermissionHolder implements PermissionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PermissionFragment fragment;
    public final PermissionFragment.PermissionRequest request;

    public PermissionHolder(PermissionFragment permissionFragment, PermissionFragment.PermissionRequest permissionRequest) {
        this.fragment = permissionFragment;
        this.request = permissionRequest;
    }

    @Override
    public void onComplete() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8087).isSupported) {
            PermissionFragment fragment = this.fragment;
            PermissionFragment.PermissionRequest request = this.request;
            // If either redirect on the fragment claims the call, nothing is registered and no
            // permission dialog is requested.
            if (!PatchProxy.proxy(new Object[]{fragment, request}, null, PermissionFragment.changeQuickRedirect, true, 8103).isSupported
                    && !PatchProxy.proxy(new Object[]{request}, fragment, PermissionFragment.changeQuickRedirect, false, 8109).isSupported) {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], request, PermissionFragment.PermissionRequest.changeQuickRedirect, false, 8097);
                // The code is derived from the permission keys, so equal key lists always give
                // equal codes. For example, a hash of 0x12345 masked with 0xffff gives 0x2345,
                // which is 9029.
                int requestCode;
                if (result.isSupported) {
                    requestCode = (Integer) result.result;
                } else {
                    // request codes are limited to the lower 16 bits
                    requestCode = HashUtil.hashOf(request.permissionKeys) & 0xffff;
                }
                LogHelper.logValue("doRequestPermissions: requestCode = ", requestCode, "PermissionFragment");
                // The entry is stored before requestPermissions so that the result callback can
                // look up the request by its code. A second request with the same keys gets the
                // same code and replaces the earlier entry.
                fragment.pendingRequests.put(requestCode, request);
                fragment.requestPermissions(request.permissions, requestCode);
            }
        }
    }

    @Override
    public void cancel() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8088).isSupported) {
            this.request.cancel();
        }
    }
}
