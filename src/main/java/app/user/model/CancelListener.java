/*
 * A single shared OnCancelListener whose onCancel ignores the dialog and does nothing.
 */
package app.user.model;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {

  public static final CancelListener INSTANCE = new CancelListener();

  private CancelListener() {}

  @Override
  public final void onCancel(DialogInterface it) {}
}
