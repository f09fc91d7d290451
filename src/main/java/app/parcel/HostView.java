package app.parcel;

import android.content.Context;
import android.content.res.Configuration;

import com.bytedance.android.livesdk.pannel.R;

import app.live.ui2.LiveBottomSheetDialog;

/**
 * The sheet dialog of the live panels: a bottom sheet, or a sheet sliding in from the right side;
 * its theme is the HD one when asked for, else the right or the bottom one. A {@link Gate} set by
 * setSlideGate decides each state change of the sheet and whether it expands fully.
 */
public class HostView extends LiveBottomSheetDialog {
    public final boolean isRight;

    public HostView(Context context, boolean isRight, boolean cancelable, boolean isHd) {
        super(context, isHd ? R.style.garvinia_standard_dialog_hd_theme
                : isRight ? R.style.garvinia_standard_dialog_right_theme
                : R.style.garvinia_standard_dialog_bottom_theme);
        this.isRight = isRight;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    /** Whether the screen is in landscape. */
    public boolean isLandscape() {
        return getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The gate decides each state change of the sheet (accepts) and whether it expands fully (isReady). */
    public void setSlideGate(final Gate gate) {
        setSlideListener(new LiveBottomSheetDialog.SlideCallback() {
            @Override
            public boolean onStateChanged(int state) {
                return gate.accepts(state);
            }

            @Override
            public boolean shouldFullyExpand() {
                return gate.isReady();
            }
        });
    }
}
