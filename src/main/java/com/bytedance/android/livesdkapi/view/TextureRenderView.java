/*
 * A TextureView-based PlayerView that sizes itself to the video being shown. setSize stores a
 * positive video size and requests layout, setScaleType picks the measuring mode, and onMeasure
 * combines the parent's measure specs with both, reporting the result to every BoundsListener
 * before applying it. getSurfaceHolder returns null for this view, and getTextureLayout simply
 * exposes the scale mode. The optional IPlayerLogger supplies log output and the foldScreenAdapt
 * flag read by mode 0.
 */
package com.bytedance.android.livesdkapi.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.android.livesdkapi.roomplayer.IPlayerLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.ScreenUtils2;
import app.overlay.ui.PlayerView;
import app.overlay.ui.StrictMeasureData;
import app.common.text.StringBuilderUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class TextureRenderView extends TextureView implements PlayerView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 0 means unknown; the value is set only by setSize with positive values and cleared by reset.
     */
    public int videoWidth;
    public int videoHeight;
    public IPlayerLogger playerLogger;
    /**
     * Mode for onMeasure: 0 fits inside, 1 keeps the parent size, 2 covers (the default, and again
     * after reset), 3 matches the width and 4 uses strictMeasureData; anything else gives 0x0.
     */
    public int scaleType = 2;
    /**
     * Held in HashSets, so duplicate registrations collapse and callback order is not defined.
     */
    public Set<PlayerView.BoundsListener> measureListeners = new HashSet();
    public Set<PlayerView.LayoutListener> layoutListeners = new HashSet();
    public StrictMeasureData strictMeasureData;
    public boolean foldScreenAdapt = false;

    public SurfaceHolder getSurfaceHolder() {
        return null;
    }

    public int getTextureLayout() {
        return this.scaleType;
    }

    @Override
    public View getSelfView() {
        return this;
    }

    public TextureRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureRenderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TextureRenderView(Context context) {
        super(context);
    }

    @Override
    public void setSize(int width, int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 90447).isSupported) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("TextureRenderView setVideoSize width:");
        sb.append(width);
        sb.append(" height:");
        sb.append(height);
        log(sb.toString());
        // A zero or negative dimension is logged and dropped; the old video size stays and no
        // layout is requested.
        if (width > 0 && height > 0) {
            this.videoWidth = width;
            this.videoHeight = height;
            requestLayout();
        }
    }

    /**
     * Registration goes to measureListeners, which onMeasure notifies; layoutListeners are read
     * only in onLayout.
     */
    @Override
    public void addLayoutListener(PlayerView.BoundsListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 90452).isSupported) {
            return;
        }
        this.measureListeners.add(listener);
    }

    @Override
    public void removeLayoutListener(PlayerView.BoundsListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 90448).isSupported) {
            return;
        }
        this.measureListeners.remove(listener);
    }

    public final void log(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 90449).isSupported) {
            return;
        }
        IPlayerLogger iPlayerLogger = this.playerLogger;
        if (iPlayerLogger != null) {
            // Nothing is logged until setPlayerLogger supplies a logger.
            iPlayerLogger.logPlayerView(msg, null, true);
        }
    }

    @Override
    public int getScaleType() {
        return this.scaleType;
    }

    @Override
    public StrictMeasureData getStrictMeasureData() {
        return this.strictMeasureData;
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90456).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        log("TextureRenderView onDetachedFromWindow");
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, 90454).isSupported) {
            return;
        }
        super.onLayout(changed, l, t, r, b);
        Iterator<PlayerView.LayoutListener> it = this.layoutListeners.iterator();
        while (it.hasNext()) {
            it.next().onLayout(l, t, r, b);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 90446).isSupported) {
            return;
        }
        // The minimum-plus-padding size is kept for UNSPECIFIED, capped by AT_MOST
        // (Integer.MIN_VALUE) and replaced by EXACTLY (1073741824).
        int size = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();
        int size2 = getSuggestedMinimumHeight() + getPaddingTop() + getPaddingBottom();
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == 1073741824) {
            size = widthSize;
        } else if (widthMode == Integer.MIN_VALUE) {
            size = Math.min(size, widthSize);
        }
        if (heightMode == 1073741824) {
            size2 = heightSize;
        } else if (heightMode == Integer.MIN_VALUE) {
            size2 = Math.min(size2, heightSize);
        }
        int scaleType = this.scaleType;
        int realWidth = this.videoWidth;
        int realHeight = this.videoHeight;
        if (scaleType == 2 || realWidth == 0 || realHeight == 0) {
            // cover the measured bounds keeping the video aspect ratio, 9:16 while the video size is unknown
            float measuredRatio = (float) size2 / size;
            float videoRatio;
            if (realWidth != 0 && realHeight != 0) {
                videoRatio = (float) realHeight / realWidth;
            } else {
                videoRatio = 1.7777778f;
                realWidth = 9;
                realHeight = 16;
            }
            // If the video is relatively wider than the bounds, the width is scaled from the full
            // height; otherwise the height is scaled from the full width. For example, 720x1280
            // bounds with a 1920x1080 video give (int)(1920 * 1280/1080) = 2275 by 1280.
            if (!(videoRatio > measuredRatio)) {
                size = (int) (realWidth * ((size2 * 1.0f) / realHeight));
            } else {
                size2 = (int) (realHeight * ((size * 1.0f) / realWidth));
            }
        } else {
            if (scaleType == 1) {
                // keep the measured width and height
            } else if (scaleType == 0) {
                int fitHeight = (int) (realHeight * ((size * 1.0f) / realWidth));
                boolean isPortraitScreen = true;
                boolean isVideoPortrait = realHeight > realWidth;
                // Here a fitHeight equal to the bounds height also takes the first branch. Without
                // the fold adjustment, that recomputes the width from the full height: 1080x1920
                // bounds and a 1080x1920 video give fitHeight 1920 and width (int)(1080 *
                // 1920/1920) = 1080.
                if (fitHeight >= size2) {
                    // Applies only to videos not taller than wide, with foldScreenAdapt on. A
                    // portrait screen (orientation 1, also assumed when Resources is null) keeps
                    // full width and grows the height to fitHeight, while a landscape screen fits
                    // the height.
                    if (this.foldScreenAdapt && !isVideoPortrait) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90455);
                        if (proxyResult.isSupported) {
                            isPortraitScreen = ((Boolean) proxyResult.result).booleanValue();
                        } else {
                            Resources resources = ScreenUtils2.getResources2();
                            if (resources != null) {
                                isPortraitScreen = resources.getConfiguration().orientation == 1;
                            }
                        }
                        if (!isPortraitScreen) {
                            size = (int) (this.videoWidth * ((size2 * 1.0f) / this.videoHeight));
                        } else {
                            size2 = fitHeight;
                        }
                    } else {
                        size = (int) (this.videoWidth * ((size2 * 1.0f) / this.videoHeight));
                    }
                } else {
                    size2 = fitHeight;
                }
            } else {
                StrictMeasureData strictMeasureData = this.strictMeasureData;
                if (scaleType == 3) {
                    // The width stays as measured and the height follows the video ratio; for
                    // example, 1080 wide with a 1920x1080 video gives 607.
                    size2 = (int) (realHeight * ((size * 1.0f) / realWidth));
                } else if (scaleType == 4 && strictMeasureData != null) {
                    size = strictMeasureData.getWidth();
                    size2 = strictMeasureData.getHeight();
                } else {
                    // Mode 4 lacking strict data, or any unrecognized mode, measures 0x0.
                    size = 0;
                    size2 = 0;
                }
            }
        }
        log(StringBuilderUtils.concat("TextureRenderView onMeasure width:", size, " height:", size2, " ; widthMode : ").append(widthMode)
                .append(" heightMode : ").append(heightMode).toString());
        // Bounds listeners see the final size and the stored video size (0x0 if unknown) before it
        // is applied.
        Iterator<PlayerView.BoundsListener> it = this.measureListeners.iterator();
        while (it.hasNext()) {
            it.next().onBoundsChanged(size, size2, this.videoWidth, this.videoHeight);
        }
        setMeasuredDimension(size, size2);
    }

    @Override
    public void reset() {
        // Returns to unknown size and cover mode. No layout is requested, and strictMeasureData is
        // kept, though mode 2 ignores it.
        this.videoWidth = 0;
        this.videoHeight = 0;
        this.scaleType = 2;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 90445).isSupported) {
            return;
        }
        super.setLayoutParams(params);
        IPlayerLogger iPlayerLogger = this.playerLogger;
        if (iPlayerLogger != null) {
            // Each layout-params change logs the current call stack.
            iPlayerLogger.logCallStack("texture view set layout params");
        }
    }

    @Override
    public void setPlayerLogger(IPlayerLogger playerLogger) {
        if (PatchProxy.proxy(new Object[]{playerLogger}, this, changeQuickRedirect, false, 90444).isSupported) {
            return;
        }
        this.playerLogger = playerLogger;
        IPlayerLogger iPlayerLogger = this.playerLogger;
        if (iPlayerLogger != null) {
            // foldScreenAdapt is left unchanged when the new logger is null.
            this.foldScreenAdapt = iPlayerLogger.playerConfig().getFoldScreenAdapt();
        }
    }

    @Override
    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
        // Choosing any mode other than 4 drops strictMeasureData, which must then be set again
        // before mode 4 can use it.
        if (scaleType != 4) {
            this.strictMeasureData = null;
        }
    }

    @Override
    public void setStrictMeasureData(StrictMeasureData strictMeasureData) {
        this.strictMeasureData = strictMeasureData;
    }

    @Override
    public void setVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 90451).isSupported) {
            return;
        }
        super.setVisibility(visibility);
        // 8 equals View.GONE; changes to INVISIBLE or VISIBLE are not logged.
        if (visibility == 8) {
            log("gone render view! ");
        }
    }
}
