package app.ui.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.bytedance.android.live.utility.R;

import app.accessibility.widget.DialogRegistry;
import app.accessibility.widget.LoadingTracker;

public class PositionedDialog extends Dialog {

  public boolean bottom;

  /**
   * The bottom flag picks the style, gravity and layout: full width along the bottom, or full
   * height at the end edge.
   */
  public PositionedDialog(Context context, boolean bottom) {
    super(context,
        bottom ? R.style.garvinia_CommonBottomDialog : R.style.garvinia_CommonRightDialog);
    Window window = getWindow();
    if (window != null) {
      // Window features must be requested before content is set, so this stays in the constructor.
      getWindow().requestFeature(Window.FEATURE_NO_TITLE);
      if (bottom) {
        window.setGravity(Gravity.BOTTOM);
      } else {
        window.setGravity(Gravity.END);
      }

    }
    this.bottom = bottom;
  }


  @Override
  public void dismiss() {
    boolean wasShowing = isShowing();
    super.dismiss();
    // Only a dismiss that closes a showing dialog releases both trackers, and only a show that
    // opens it acquires them, so the two calls stay paired.
    if (wasShowing) {
      LoadingTracker.getInstance().release();
      DialogRegistry.getInstance().release();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    Window window = getWindow();
    if (window != null) {
      // A transparent background lets the style's own shape show, and the layout is reapplied on
      // each start once the window is attached.
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      if (bottom) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      } else {
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
      }
    }
  }



  @Override
  public void show() {
    // The trackers are acquired only after the dialog is shown, and not again while it shows.
    boolean wasShowing = isShowing();
    super.show();
    if (!wasShowing && isShowing()) {
      LoadingTracker.getInstance().acquire();
      DialogRegistry.getInstance().acquire();
    }
  }
}
