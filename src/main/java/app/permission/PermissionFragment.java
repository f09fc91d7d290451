/*
 * Headless fragment that asks the system for the permissions in its "permissions" argument as soon
 * as it is created, passes the outcome to permissionCallback, then removes itself.
 * PermissionRequester's fragment strategy sets the arguments and callback before adding it.
 */
package app.permission;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@TargetApi(23)
public class PermissionFragment extends Fragment {

  public static ChangeQuickRedirect changeQuickRedirect;
  public PermissionRequester.PermissionCallback permissionCallback;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 136813).isSupported) {
      super.onCreate(savedInstanceState);
      // The arguments must hold the array; request code 1 is not checked when results return.
      requestPermissions(this.getArguments().getStringArray("permissions"), 1);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    if (!PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 136814).isSupported) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      if (permissionCallback != null) {
        permissionCallback.onResult(permissions, grantResults);
      }
      // Removal frees the "permissions" tag so a later request can add a fresh fragment.
      getFragmentManager().beginTransaction().remove(PermissionFragment.this).commitAllowingStateLoss();
    }
  }
}
