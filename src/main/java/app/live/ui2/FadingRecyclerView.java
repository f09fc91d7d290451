/*
 * A RecyclerView whose left fading edge is switched off and whose right fading edge strength can
 * be fixed through setFading; until then the right edge keeps the inherited strength.
 */
package app.live.ui2;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FadingRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts at -1, so the inherited strength is used until setFading stores a value of zero or
     * more.
     */
    public float fading = -1.0f;

    public FadingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FadingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public float getRightFadingEdgeStrength() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87741);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        // a negative value falls back to the default strength
        return this.fading < 0.0f ? super.getRightFadingEdgeStrength() : this.fading;
    }

    @Override
    public float getLeftFadingEdgeStrength() {
        // Zero strength means the left edge is never drawn faded, whatever the right edge does.
        return 0.0f;
    }

    public void setFading(float fading) {
        this.fading = fading;
    }

    public float getFading() {
        return this.fading;
    }
}
