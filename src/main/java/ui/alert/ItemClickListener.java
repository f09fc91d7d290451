/*
 * Forwards a list item click to params.itemClickListener with the dialog and the clicked position,
 * then dismisses the dialog unless params.checked is true.
 */
package ui.alert;

import android.view.View;
import android.widget.AdapterView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ItemClickListener implements AdapterView.OnItemClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final AlertController2.AlertParams params;
  public final AlertController2 alertController;

  public ItemClickListener(AlertController2.AlertParams params, AlertController2 alertController) {
    this.params = params;
    this.alertController = alertController;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    if (PatchProxy.proxy(new Object[]{parent, v, Integer.valueOf(position), Long.valueOf(id)}, this, changeQuickRedirect, false, 32821).isSupported) {
      return;
    }

    // itemClickListener must be set before any click arrives, or this call throws
    // NullPointerException.
    params.itemClickListener.onClick(alertController.dialogInterface, position);
    // When checked is false, tapping item 2 calls onClick(dialog, 2) and then closes the dialog.
    if (!params.checked) {
      alertController.dialogInterface.dismiss();
    }
  }
}
