package com.bytedance.android.livesdk.chatroom.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * The live room's on/off switch: a track with a thumb at its left (off) or right (on) end. A click
 * toggles it, unless the ToggleEventInterceptor takes the click; every change of the checked state
 * is reported to the OnCheckedChangeListener.
 */
public class LiveSwitchButton extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(LiveSwitchButton button, boolean isChecked);
    }

    /** A listener of the switch's checked state, set like any OnCheckedChangeListener. */
    public interface OnSwitchCheckedListener extends OnCheckedChangeListener {
    }

    public interface ToggleEventInterceptor {
        /** Called with the state before a click's toggle; true keeps the switch as it is. */
        boolean interceptToggle(boolean isChecked);
    }

    public boolean checked;

    private OnCheckedChangeListener onCheckedChangeListener;

    private ToggleEventInterceptor toggleEventInterceptor;

    private boolean enableEffect = true;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF rect = new RectF();

    public LiveSwitchButton(Context context) {
        this(context, null);
    }

    public LiveSwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    public void setToggleEventInterceptor(ToggleEventInterceptor interceptor) {
        this.toggleEventInterceptor = interceptor;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    /** A user's toggle: the interceptor may keep the state. */
    @Override
    public void toggle() {
        toggleChecked(true, true);
    }

    /**
     * Flips the checked state. fromUser asks the ToggleEventInterceptor first; the switch has no
     * animation, so animate changes nothing.
     */
    public void toggleChecked(boolean fromUser, boolean animate) {
        if (fromUser && toggleEventInterceptor != null && toggleEventInterceptor.interceptToggle(checked)) {
            return;
        }
        setChecked(!checked);
    }

    public void setEnableEffect(boolean enableEffect) {
        this.enableEffect = enableEffect;
    }

    @Override
    public boolean performClick() {
        if (enableEffect) {
            toggle();
        }
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        float radius = height / 2f;
        paint.setColor(!isEnabled() ? Color.LTGRAY : checked ? Color.rgb(0xFE, 0x2C, 0x55) : Color.GRAY);
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float thumbX = checked ? width - radius : radius;
        canvas.drawCircle(thumbX, radius, radius * 0.8f, paint);
    }
}
