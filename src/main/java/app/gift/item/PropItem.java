/*
 * Adapts a Prop record to the gift panel's item interface, choosing the item type from the prop
 * type and taking the name, icon, labels, description, manual, diamond count and id from the prop
 * itself. The combo, guide, special and send answers go through the prop's nested GiftInfo, which
 * may be null; each of these checks handles null except getGuideUrl. As in the gift item, each
 * method first returns a PatchProxy.proxy result when it is supported. The shown-manual and
 * opened-guide settings are keyed by the prop id, not by the nested gift's id.
 */
package app.gift.item;

import android.text.TextUtils;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.gift.model.Prop;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.gift.message2.GiftInfo;
import app.prefs.LiveSettingKeys2;

public class PropItem extends GiftPanelActionItem<Prop> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public PropItem(Prop prop) {
    // Item type depends on the prop type: 4 -> 9, 9 -> 14, otherwise 2.
    super(prop.propType == 4L ? 9 : prop.propType == 9L ? 14 : 2, prop);
  }

  @Override
  public String getDescription() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62334);
    if (patchProxyResult.isSupported)
      return (String)patchProxyResult.result;
    return ((Prop)this.data).description;
  }

  /**
   * Unlike the base class, which always returns null, this returns the prop's own diamond label.
   */
  @Override
  public ImageModel getDiamondLabel() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62333);
    if (patchProxyResult.isSupported)
      return (ImageModel)patchProxyResult.result;
    return ((Prop)this.data).diamondLabel;
  }

  @Override
  public ImageModel getIcon() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62348);
    if (patchProxyResult.isSupported)
      return (ImageModel)patchProxyResult.result;
    return ((Prop)this.data).icon;
  }

  @Override
  public long getId() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62337);
    if (patchProxyResult.isSupported)
      return ((Long)patchProxyResult.result).longValue();
    return ((Prop)this.data).id;
  }

  @Override
  public ImageModel getLabelIcon() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62344);
    if (patchProxyResult.isSupported)
      return (ImageModel)patchProxyResult.result;
    return ((Prop)this.data).labelIcon;
  }

  @Override
  public String getName() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62345);
    if (patchProxyResult.isSupported)
      return (String)patchProxyResult.result;
    return ((Prop)this.data).name;
  }

  /**
   * A prop with no nested gift is special; with a gift, types 1 and 5 are not special and every
   * other type is, so type 3 gives true and type 5 gives false.
   */
  @Override
  public boolean isSpecial() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62335);
    if (patchProxyResult.isSupported)
      return ((Boolean)patchProxyResult.result).booleanValue();

    Prop prop = this.data;
    if (prop.gift == null)
      return true;
    if (prop.gift.giftType != 1) {
      if (prop.gift.giftType == 5)
        return false;
      return true;
    }
    return false;
  }

  @Override
  public int getDiamond() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62339);
    if (patchProxyResult.isSupported)
      return ((Integer)patchProxyResult.result).intValue();
    return ((Prop)this.data).diamond;
  }

  /**
   * Two proxy checks run in order, and either one can supply the answer before the nested gift is
   * read. With neither supported, the result is true only for a non-null combo gift.
   */
  @Override
  public boolean isGiftEnabled() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62341);
    if (patchProxyResult.isSupported)
      return ((Boolean)patchProxyResult.result).booleanValue();
    PatchProxyResult comboResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62346);
    if (comboResult.isSupported)
      return ((Boolean)comboResult.result).booleanValue();
    GiftInfo gift = ((Prop)this.data).gift;
    return gift != null && gift.combo;
  }

  /**
   * Same rule as for gifts: a non-empty manual that is not yet in the shown set, checked with the
   * prop id boxed as a Long.
   */
  @Override
  public boolean isManualVisible() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62336);
    if (patchProxyResult.isSupported)
      return ((Boolean)patchProxyResult.result).booleanValue();
    return (!TextUtils.isEmpty(((Prop)this.data).manual) && !LiveSettingKeys2.GIFT_PANEL_SHOWED_MANUAL.getValue().contains(Long.valueOf(((Prop)this.data).id)));
  }

  /**
   * The guide URL comes from the nested gift, but the opened-guide set is checked with the prop id
   * as a string; a null gift makes the guide invisible.
   */
  @Override
  public boolean isGuideVisible() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62332);
    if (patchProxyResult.isSupported)
      return ((Boolean)patchProxyResult.result).booleanValue();
    return (((Prop)this.data).gift != null && !TextUtils.isEmpty(((Prop)this.data).gift.guideUrl) && !LiveSettingKeys2.GIFT_PANEL_OPENED_GUIDE_URL.getValue().contains(String.valueOf(((Prop)this.data).id)));
  }

  /**
   * Reads the nested gift without a null check, so callers must know the gift exists, for example
   * by calling it only after isGuideVisible returns true.
   */
  @Override
  public String getGuideUrl() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62340);
    if (patchProxyResult.isSupported)
      return (String)patchProxyResult.result;
    return ((Prop)this.data).gift.guideUrl;
  }

  @Override
  public String getManual() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62349);
    if (patchProxyResult.isSupported)
      return (String)patchProxyResult.result;
    return ((Prop)this.data).manual;
  }

  /**
   * A prop without a nested gift is never sendable; otherwise the same setting-driven rule as for
   * gifts applies to that gift, using group info when the setting is on and the combo flag when it
   * is off.
   */
  @Override
  public boolean isSendable() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62347);
    if (patchProxyResult.isSupported)
      return ((Boolean)patchProxyResult.result).booleanValue();
    if (((Prop)this.data).gift == null)
      return false;
    if (((Boolean)LiveSettingKeys.LIVE_GIFT_SEND_GROUP_OPTIMIZE_ENABLED.getValue()).booleanValue()) {
      return ((Prop)this.data).gift.hasGroupInfo();
    }
    return ((Prop)this.data).gift.isComboGift();
  }
}
