package live.sdk.common.room.pip;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The full-window dialog shown while the room is in picture-in-picture. With link-mic on, the play
 * page moves the anchor's link-mic surface (sytaToView) into its container; otherwise the dialog
 * lets the room's own player show through (bindPlayerView).
 */
public class PictureInPictureDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public View sytaToView;
    public FrameLayout container;

    public PictureInPictureDialog(Activity activity) {
        super(activity);
        container = new FrameLayout(activity);
        container.setBackgroundColor(Color.BLACK);
        setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Without a link-mic surface the room's player under the dialog is what picture-in-picture shows. */
    public void bindPlayerView() {
        container.setBackgroundColor(Color.TRANSPARENT);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
