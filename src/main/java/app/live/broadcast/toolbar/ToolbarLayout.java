package app.live.broadcast.toolbar;

import com.bytedance.android.live.ui.R;

/** Layout of the common toolbar view. */
public class ToolbarLayout {
  /**
   * Resource id of the common toolbar layout, exposed as a constant for inflation.
   */
  public static final int layoutId = R.layout.garvinia_view_toolbar_common;
}
