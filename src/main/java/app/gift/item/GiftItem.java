/*
 * Adapts a GiftInfo record to the gift panel's item interface by returning the record's name,
 * icon, label icon, description, id and diamond count, and by deriving flags from it. Every method
 * first calls PatchProxy.proxy with the static changeQuickRedirect and its own number, and returns
 * that result when isSupported is true; otherwise it reads the wrapped data. The manual and guide
 * flags also consult persisted settings that hold sets of already-shown ids. The send check
 * depends on a live setting flag, so its answer can change at runtime without the gift changing.
 */
package app.gift.item;

import android.text.TextUtils;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.gift.message2.GiftInfo;
import app.prefs.LiveSettingKeys2;

public class GiftItem extends GiftPanelActionItem<GiftInfo> {
  /**
   * Passed to each PatchProxy.proxy call in this class; when it yields no supported result, the
   * method falls through to its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Defaults the item type to 1; use the two-argument constructor for any other type.
   */
  public GiftItem(GiftInfo giftInfo) {
    this(1, giftInfo);
  }

  public GiftItem(int type, GiftInfo giftInfo) {
    super(type, giftInfo);
  }

  @Override
  public String getDescription() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62311);
    if (patchProxyResult.isSupported)
      return (String)patchProxyResult.result;
    return ((GiftInfo)this.data).describe;
  }

  @Override
  public ImageModel getIcon() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62329);
    if (patchProxyResult.isSupported)
      return (ImageModel)patchProxyResult.result;
    return ((GiftInfo)this.data).giftImage;
  }

  @Override
  public long getId() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62318);
    if (patchProxyResult.isSupported)
      return ((Long)patchProxyResult.result).longValue();
    return ((GiftInfo)this.data).giftId;
  }

  @Override
  public ImageModel getLabelIcon() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62324);
    if (patchProxyResult.isSupported)
      return (ImageModel)patchProxyResult.result;
    return ((GiftInfo)this.data).giftLabelIcon;
  }

  @Override
  public String getName() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62325);
    if (patchProxyResult.isSupported)
      return (String)patchProxyResult.result;
    return ((GiftInfo)this.data).giftName;
  }

  /**
   * Special means the gift type is none of 1, 5, 10 or 12 and there is no counted preview: type 2
   * with a null preview gives true, type 5 gives false, and type 2 with lock status 1 gives false.
   */
  @Override
  public boolean isSpecial() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62316);
    if (patchProxyResult.isSupported)
      return ((Boolean)patchProxyResult.result).booleanValue();
    GiftInfo gift = (GiftInfo)this.data;
    // A preview counts only when the lock status is nonzero.
    boolean hasPreview = gift.giftPreviewInfo != null && gift.giftPreviewInfo.getLockStatus() != 0;
    return gift.giftType != 1 && gift.giftType != 5 && gift.giftType != 10 && gift.giftType != 12 && !hasPreview;
  }

  @Override
  public int getDiamond() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62319);
    if (patchProxyResult.isSupported)
      return ((Integer)patchProxyResult.result).intValue();
    return ((GiftInfo)this.data).diamondCount;
  }

  /**
   * True only when the gift is a combo gift and its type is not 12, so a combo gift of type 12 and
   * any non-combo gift both give false.
   */
  @Override
  public boolean isGiftEnabled() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62321);
    if (patchProxyResult.isSupported)
      return ((Boolean)patchProxyResult.result).booleanValue();
    boolean enabled = false;
    if (((GiftInfo)this.data).combo) {
      if (((GiftInfo)this.data).giftType != 12)
        enabled = true;
    }
    return enabled;
  }

  /**
   * Visible only for a non-empty manual whose gift id is not yet in the shown-manual set; that set
   * is checked with the id boxed as a Long, so it must store Long values for the lookup to match.
   */
  @Override
  public boolean isManualVisible() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62317);
    if (patchProxyResult.isSupported)
      return ((Boolean)patchProxyResult.result).booleanValue();
    return (!TextUtils.isEmpty(((GiftInfo)this.data).manual) && !LiveSettingKeys2.GIFT_PANEL_SHOWED_MANUAL.getValue().contains(Long.valueOf(((GiftInfo)this.data).giftId)));
  }

  /**
   * Unlike the manual check, the opened-guide set is searched with the gift id as a decimal
   * string, so ids stored in another form never match and the guide stays visible.
   */
  @Override
  public boolean isGuideVisible() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62310);
    if (patchProxyResult.isSupported)
      return ((Boolean)patchProxyResult.result).booleanValue();
    return (!TextUtils.isEmpty(((GiftInfo)this.data).guideUrl) && !LiveSettingKeys2.GIFT_PANEL_OPENED_GUIDE_URL.getValue().contains(String.valueOf(((GiftInfo)this.data).giftId)));
  }

  @Override
  public String getManual() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62330);
    if (patchProxyResult.isSupported)
      return (String)patchProxyResult.result;
    return ((GiftInfo)this.data).manual;
  }

  @Override
  public String getGuideUrl() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62320);
    if (patchProxyResult.isSupported)
      return (String)patchProxyResult.result;
    return ((GiftInfo)this.data).guideUrl;
  }

  /**
   * With the group-send setting on, a gift is sendable when it has group info; with it off, only
   * combo gifts are, so one gift can flip between the two answers when the setting changes.
   */
  @Override
  public boolean isSendable() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62328);
    if (patchProxyResult.isSupported)
      return ((Boolean)patchProxyResult.result).booleanValue();
    if (((Boolean)LiveSettingKeys.LIVE_GIFT_SEND_GROUP_OPTIMIZE_ENABLED.getValue()).booleanValue()) {
      return ((GiftInfo)this.data).hasGroupInfo();
    }
    return ((GiftInfo)this.data).isComboGift();
  }

  /**
   * Returns the same GiftInfo the item was built with, not a copy, so changes made through it show
   * up in every getter.
   */
  public GiftInfo getGift() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62314);
    if (patchProxyResult.isSupported)
      return (GiftInfo)patchProxyResult.result;
    return this.data;
  }
}
