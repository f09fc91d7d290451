/*
 * Serializable, Gson-mapped bullet-comment preferences that keep the display area as an integer
 * code and the font size as an int level. The typed getters turn the stored numbers into PanelArea
 * and FontSize values, and the setters store the enums' numeric codes, so the JSON and the enums
 * meet only through these accessors.
 */
package app.live.config2;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class BarrageStyleSetting implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int DEFAULT_ALPHA = 75;
    @SerializedName("barrage_area")
    public int barrageArea;
    @SerializedName("alpha")
    public float alpha;
    @SerializedName("font_size")
    public int fontSize;
    @SerializedName("is_gift_open")
    public boolean giftOpen;
    @SerializedName("is_need_roll_back")
    public boolean needRollback;

    public BarrageStyleSetting() {
        this.barrageArea = PanelArea.HALF.getArea();
        this.fontSize = FontSize.MID.getFont();
        this.alpha = 100.0F;
        this.giftOpen = true;
        this.needRollback = false;
    }

    /**
     * Same defaults as the no-arg constructor, except that a portrait instance starts with the top
     * area instead of half.
     */
    public BarrageStyleSetting(boolean isPortrait) {
        this.barrageArea = PanelArea.HALF.getArea();
        this.fontSize = FontSize.MID.getFont();
        this.alpha = 100.0F;
        this.giftOpen = true;
        this.needRollback = false;
        if (isPortrait) {
            barrageArea = PanelArea.TOP.getArea();
        }
    }

    public static BarrageStyleSetting getDefaultPortraitStyleSetting() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 81608);
        if (result.isSupported) {
            return (BarrageStyleSetting) result.result;
        }
        // Built from the no-arg constructor, so the half area is overwritten with top below.
        // Unlike the portrait constructor, which keeps the mid font and opacity 100, this also
        // changes the font and opacity.
        BarrageStyleSetting setting = new BarrageStyleSetting();
        setting.setFontSize(FontSize.VS_PORTRAIT_MID);
        setting.setBarrageArea(PanelArea.TOP);
        setting.setAlpha((float) DEFAULT_ALPHA);
        setting.setGiftOpen(true);
        return setting;
    }

    public float getAlpha() {
        return this.alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public PanelArea getBarrageArea() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81610);
        if (result.isSupported) {
            return (PanelArea) result.result;
        }
        // Stored area code: 0 close, 1 top, 2 half, 3 full; anything else falls back to half.
        int area = this.barrageArea;
        // For example, a stored 3 yields FULL, and a stored 7 or -1 yields HALF.
        return area != 0 ? area != 1 ? area != 2 ? area != 3 ? PanelArea.HALF : PanelArea.FULL : PanelArea.HALF
                : PanelArea.TOP : PanelArea.CLOSE;
    }

    public void setBarrageArea(PanelArea barrageArea) {
        if (PatchProxy.proxy(new Object[]{barrageArea}, this, changeQuickRedirect, false, 81611).isSupported) {
            return;
        }
        // The getter decodes the fixed codes 0 to 3, so a round trip returns the same area only if
        // getArea yields those codes. A null argument throws here.
        this.barrageArea = barrageArea.getArea();
    }

    public FontSize getFontSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81612);
        if (result.isSupported) {
            return (FontSize) result.result;
        }
        // fromLevel receives whatever int the JSON held, not only values written by setFontSize.
        return FontSize.Companion.fromLevel(this.fontSize);
    }

    public void setFontSize(FontSize fontSize) {
        if (PatchProxy.proxy(new Object[]{fontSize}, this, changeQuickRedirect, false, 81609).isSupported) {
            return;
        }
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
}
