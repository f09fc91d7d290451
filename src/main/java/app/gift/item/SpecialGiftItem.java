/*
 * GiftItem variant with item type 5 whose name shows the gift's description instead of the gift
 * name.
 */
package app.gift.item;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.gift.message2.GiftInfo;

public class SpecialGiftItem extends GiftItem {
  public static ChangeQuickRedirect changeQuickRedirect;

  public SpecialGiftItem(GiftInfo giftInfo) {
    super(5, giftInfo);
  }

  @Override
  public String getName() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62350);
    if (patchProxyResult.isSupported)
      return (String)patchProxyResult.result;
    // super.getDescription still goes through GiftItem's own patch check for that method, so a
    // patch there also changes this name.
    return super.getDescription();
  }
}
