package com.bytedance.android.livesdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.live.ui2.IndicatorNotifier;

/**
 * The live panels' bottom-sheet behaviour: Material's bottom sheet, whose settings the live
 * dialogs set as plain fields. {@link #hideable} and {@link #skipCollapsed} take effect on the next
 * state change or drag; {@link #behaviorPolicy} decides whether the sheet may be dragged down,
 * hidden or expanded; {@link #slideCallback} sees each state change first (returning true keeps
 * it from {@link #callback}) and may ask for the sheet to skip its collapsed height.
 */
public class LiveBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    public static final int STATE_EXPANDED = BottomSheetBehavior.STATE_EXPANDED;
    public static final int STATE_COLLAPSED = BottomSheetBehavior.STATE_COLLAPSED;
    public static final int STATE_HIDDEN = BottomSheetBehavior.STATE_HIDDEN;

    public BottomSheetCallback callback;
    public boolean hideable;
    public boolean skipCollapsed;
    public IndicatorNotifier.SlideCallback slideCallback;
    public IndicatorNotifier.BehaviorPolicy behaviorPolicy;
    private boolean draggable = true;

    /** What the sheet tells about its movement and its states. */
    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(@NonNull View bottomSheet, int newState);

        public abstract void onSlide(@NonNull View bottomSheet, float slideOffset);
    }

    public LiveBottomSheetBehavior() {
        super();
        listen();
    }

    public LiveBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        listen();
    }

    private void listen() {
        addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (slideCallback != null && slideCallback.onStateChanged(newState)) {
                    return;
                }
                if (callback != null) {
                    callback.onStateChanged(bottomSheet, newState);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                if (callback != null) {
                    callback.onSlide(bottomSheet, slideOffset);
                }
            }
        });
    }

    /**
     * The live behaviour of {@code view}; one is put on the view when its coordinator layout
     * params carry none yet.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public static <V extends View> LiveBottomSheetBehavior<V> from(@NonNull V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) params;
        CoordinatorLayout.Behavior<?> behavior = layoutParams.getBehavior();
        if (behavior instanceof LiveBottomSheetBehavior) {
            return (LiveBottomSheetBehavior<V>) behavior;
        }
        LiveBottomSheetBehavior<V> created = new LiveBottomSheetBehavior<>();
        layoutParams.setBehavior(created);
        return created;
    }

    @Override
    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
        super.setDraggable(draggable);
    }

    /** Puts the field settings and the policy into effect. */
    private void applySettings() {
        IndicatorNotifier.BehaviorPolicy policy = behaviorPolicy;
        super.setHideable(hideable && (policy == null || policy.canHide()));
        super.setSkipCollapsed(skipCollapsed || (slideCallback != null && slideCallback.shouldFullyExpand()));
        super.setDraggable(draggable && (policy == null || policy.canSwipeDown() || policy.canExpand()));
    }

    @Override
    public void setState(int state) {
        applySettings();
        if (state == STATE_HIDDEN && !isHideable()) {
            return;
        }
        if (state == STATE_EXPANDED && behaviorPolicy != null && !behaviorPolicy.canExpand()
                && getState() != STATE_EXPANDED && getState() != STATE_HIDDEN) {
            return;
        }
        super.setState(state);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            applySettings();
        }
        return super.onInterceptTouchEvent(parent, child, event);
    }
}
