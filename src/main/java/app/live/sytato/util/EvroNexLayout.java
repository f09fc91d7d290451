/*
 * Computes child height, offsets, margin and content width for a layout inside a container of
 * given pixel size. When usePreset is set, each getter returns a field from a ScaledSizes built
 * from the container and base sizes. Otherwise the result depends on isPortrait and uses fixed
 * ratios of the container size, or the screen width for the left offset. The getters are
 * independent, except that getLeftOffset calls getContentWidth.
 */
package app.live.sytato.util;

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.feature.LiveFeatureFlags;
import app.common.util.ScreenUtils2;
import live.util2.LiveUtils;

public final class EvroNexLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final float DEFAULT_HEIGHT = ((float) ScreenUtils2.dpToPxInt(52.0f));
    public boolean usePreset;
    public ScaledSizes presetSizes;
    public float heightRatio = 0.2388f;
    public int containerWidth;
    public int containerHeight;
    public boolean isPortrait;
    /**
     * The top margin comes from a dp config value converted to pixels when the object is built,
     * and it is used only by getTopOffset in portrait.
     */
    public float marginTop = ((float) ScreenUtils2.dpToPx(LiveConfigSettingKeys.VIDEO_TALK_MARGIN_TOP.getValue().intValue()));
    public EvroNexLayout(int containerWidth, int containerHeight, int baseWidth, int baseHeight, boolean usePreset, boolean isPortrait) {
        ScreenUtils2.dpToPx(48.0f);
        this.usePreset = usePreset;
        this.containerWidth = containerWidth;
        this.containerHeight = containerHeight;
        this.isPortrait = isPortrait;
        // Built even when usePreset is false, so baseWidth and baseHeight are divided by on every
        // construction.
        this.presetSizes = new ScaledSizes(containerWidth, containerHeight, baseWidth, baseHeight);
    }

    /**
     * In landscape, the height is 73.75% of the container, truncated: a container height of 800
     * gives 590.
     */
    public int getChildHeight() {
        if (this.usePreset) {
            return this.presetSizes.lineSpacing;
        }
        if (this.isPortrait) {
            return this.containerHeight;
        }
        return (int) (((float) this.containerHeight) * 0.7375f);
    }

    public int getTopOffset() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13831);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        } else if (this.usePreset) {
            return this.presetSizes.bottomMargin;
        } else {
            if (this.isPortrait) {
                // Returns a negative offset that reaches above the container plus its margin. With
                // height 300 and marginTop 40 this gives -340.
                return 0 - this.containerHeight - ((int) this.marginTop);
            }
            LiveFeatureFlags.isLiveNavEnabled();
            return 0;
        }
    }

    public int getLeftOffset() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13830);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (this.usePreset) {
            return this.presetSizes.sideMargin;
        }
        LiveFeatureFlags.isLiveNavEnabled();
        // In portrait the content width is first taken away from the screen width, and any space
        // left beyond the container is split evenly. For example, screen 1080, container 600x300
        // gives 1080 - 300/6 = 1030, and then (1030 - 600) / 2 = 215. No spare space gives 0.
        int systemScreenWidth = ScreenUtils2.getSystemScreenWidth();
        if (this.isPortrait) {
            systemScreenWidth -= getContentWidth();
        }
        if (systemScreenWidth <= this.containerWidth) {
            return 0;
        }
        return (systemScreenWidth - this.containerWidth) / 2;
    }
    public int getMarginStart() {
        if (this.usePreset) {
            return this.presetSizes.topMargin;
        }
        if (this.isPortrait) {
            return this.containerHeight / 6;
        }
        // In landscape the margin is about 12.29% of the container height: a height of 480 gives
        // 59.
        return (int) (((float) this.containerHeight) * 0.12291667f);
    }

    public int getContentWidth() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13827);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        } else if (this.usePreset) {
            return this.presetSizes.tileWidth;
        } else {
            if (this.isPortrait) {
                return this.containerHeight / 6;
            }
            // In landscape the width is logged and then returned as 21.85% of the container width,
            // truncated: 1000 gives 218.
            LiveUtils.appendAndLog(LiveUtils.newBuilder("window width:"), (int) (this.containerWidth * 0.21850002f), "VideoTalkLayoutManagerV2");
            return (int) (((float) this.containerWidth) * 0.21850002f);
        }
    }
}
