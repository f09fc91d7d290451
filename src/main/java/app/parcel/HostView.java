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

    /**
     * The handler, when set, decides whether the sheet may be dragged: swiped down
     * (isInterceptEnabled), hidden (isAnimating), expanded (isPressed) and dismissed by a slide
     * (isLocked), the mapping that app.live.ui2.TouchHandlerWrapper adapts a policy to.
     */
    public void setTouchHandler(final TouchHandler handler) {
        if (handler == null) {
            return;
        }
        setDragPolicy(new LiveBottomSheetDialog.BehaviorPolicy() {
            @Override
            public boolean canSwipeDown() {
                return handler.isInterceptEnabled();
            }

            @Override
            public boolean canHide() {
                return handler.isAnimating();
            }

            @Override
            public boolean canExpand() {
                return handler.isPressed();
            }

            @Override
            public boolean canDismissOnSlide() {
                return handler.isLocked();
            }
        });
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
