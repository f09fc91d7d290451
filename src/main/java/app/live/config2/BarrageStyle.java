/*
 * Carries one user's bullet-comment display preferences (area, opacity, font, speed and several
 * feature toggles) as a serializable, Gson-mapped object. Font size and speed are stored as raw
 * numbers for the JSON, and the typed accessors convert them to and from the FontSize and
 * PlaybackSpeed enums. Two factory methods build the landscape and portrait defaults, which differ
 * only in font size.
 */
package app.live.config2;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class BarrageStyle implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both factories set opacity to 75, while a bare constructor leaves it at 100. The landscape
     * factory writes the literal instead of this constant, so change both together.
     */
    public static final int DEFAULT_ALPHA = 75;
    @SerializedName("barrage_area")
    public float barrageArea;
    @SerializedName("alpha")
    public float alpha;
    @SerializedName("font_size")
    public int fontSize;
    @SerializedName("is_gift_open")
    public boolean giftOpen;
    @SerializedName("is_need_roll_back")
    public boolean needRollback;
    @SerializedName("speed")
    public float speed;
    @SerializedName("is_mask_enable")
    public boolean maskEnable;
    @SerializedName("is_ai_danmaku_enable")
    public boolean aiDanmakuEnable;
    @SerializedName("is_color_danmaku_enable")
    public boolean colorDanmakuEnable;
    @SerializedName("is_character_danmaku_enable")
    public boolean characterDanmakuEnable;

    /**
     * These defaults also apply to Gson-built instances for any key absent from the JSON.
     */
    public BarrageStyle() {
        this.barrageArea = 0.45F;
        this.fontSize = FontSize.MID.getFont();
        this.alpha = 100.0F;
        this.speed = 1.0F;
        this.giftOpen = true;
        this.needRollback = false;
        this.maskEnable = true;
        this.aiDanmakuEnable = true;
        this.colorDanmakuEnable = true;
        this.characterDanmakuEnable = true;
    }

    public static BarrageStyle getDefaultPortraitStyleSetting() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 81662);
        if (result.isSupported) {
            return (BarrageStyle) result.result;
        }
        // Starts from the constructor defaults, so needRollback stays false, maskEnable stays true
        // and speed stays 1.0.
        BarrageStyle setting = new BarrageStyle();
        setting.setFontSize(FontSize.VS_PORTRAIT_MID);
        setting.setBarrageArea(0.45F);
        setting.setAlpha((float)DEFAULT_ALPHA);
        setting.setGiftOpen(true);
        setting.setAIDanmakuEnable(true);
        setting.setColorDanmakuEnable(true);
        setting.setCharacterDanmakuEnable(true);
        return setting;
    }

    public static BarrageStyle getDefaultStyleSetting() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 81664);
        if (result.isSupported) {
            return (BarrageStyle) result.result;
        }
        BarrageStyle setting = new BarrageStyle();
        setting.setFontSize(FontSize.MID);
        setting.setBarrageArea(0.45F);
        setting.setAlpha(75.0F);
        setting.setGiftOpen(true);
        setting.setAIDanmakuEnable(true);
        setting.setColorDanmakuEnable(true);
        setting.setCharacterDanmakuEnable(true);
        return setting;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getBarrageArea() {
        return barrageArea;
    }

    public void setBarrageArea(float barrageArea) {
        this.barrageArea = barrageArea;
    }

    public FontSize getFontSize() {
        // As in the other patched methods, a supported redirect result replaces the computed
        // value.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81667);
        if (result.isSupported) {
            return (FontSize) result.result;
        }
        // The stored int comes from FontSize.getFont, and fromLevel maps it back to an enum.
        return FontSize.Companion.fromLevel(this.fontSize);
    }

    public void setFontSize(FontSize fontSize) {
        if (PatchProxy.proxy(new Object[]{fontSize}, this, changeQuickRedirect, false, 81663).isSupported) {
            return;
        }
        // A null fontSize throws here, because getFont is called on it.
        this.fontSize = fontSize.getFont();
    }

    public boolean isNeedRollback() {
        return this.needRollback;
    }

    public void setNeedRollback(boolean needRollback) {
        this.needRollback = needRollback;
    }

    public boolean isGiftOpen() {
        return this.giftOpen;
    }

    public void setGiftOpen(boolean giftOpen) {
        this.giftOpen = giftOpen;
    }

    public boolean isMaskEnable() {
        return this.maskEnable;
    }

    public void setMaskEnable(boolean maskEnable) {
        this.maskEnable = maskEnable;
    }

    public boolean isAIDanmakuEnable() {
        return this.aiDanmakuEnable;
    }

    public void setAIDanmakuEnable(boolean aiDanmakuEnable) {
        this.aiDanmakuEnable = aiDanmakuEnable;
    }

    public boolean isColorDanmakuEnable() {
        return this.colorDanmakuEnable;
    }

    public void setColorDanmakuEnable(boolean colorDanmakuEnable) {
        this.colorDanmakuEnable = colorDanmakuEnable;
    }

    public boolean isCharacterDanmakuEnable() {
        return this.characterDanmakuEnable;
    }

    public void setCharacterDanmakuEnable(boolean characterDanmakuEnable) {
        this.characterDanmakuEnable = characterDanmakuEnable;
    }

    public PlaybackSpeed getSpeed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81666);
        if (result.isSupported) {
            return (PlaybackSpeed) result.result;
        }
        // The companion's matching logic runs inline, and its own patch redirect is checked first
        // and used when supported.
        PlaybackSpeed.Companion companion = PlaybackSpeed.Companion;
        float factor = this.speed;
        PlaybackSpeed matched = null;
        PatchProxyResult companionResult = PatchProxy.proxy(new Object[]{new Float(factor)}, companion,
                PlaybackSpeed.Companion.getChangeQuickRedirect(), false, 81617);
        if (!companionResult.isSupported) {
            // Pick the speed whose factor equals the stored one, else fall back to normal.
            for (PlaybackSpeed candidate : PlaybackSpeed.values()) {
                // This is exact float equality. A stored 1.0 finds the candidate whose factor is
                // 1.0, but a stored 7.0, or a value off by rounding, matches nothing, and the loop
                // ends with matched still null.
                if (candidate.getFactor() == factor) {
                    matched = candidate;
                    break;
                }
            }
            return matched != null ? matched : PlaybackSpeed.NORMAL;
        }
        return (PlaybackSpeed) companionResult.result;
    }

    public void setSpeed(PlaybackSpeed speed) {
        if (PatchProxy.proxy(new Object[]{speed}, this, changeQuickRedirect, false, 81665).isSupported) {
            return;
        }
        // Only the enum's factor is stored, so getSpeed can recover the same constant only when no
        // earlier constant shares that factor, since the first match wins.
        this.speed = speed.getFactor();
    }
}
