/*
 * Wraps an in-room banner as a panel item of type 3, exposing the banner's title as the name, its
 * text as the description and its id as the id. The icon is the image copied from the banner at
 * construction, so later changes to the banner's image field do not show through getIcon.
 */
package app.gift.item;

import com.bytedance.android.live.base.model.ImageModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.BannerInRoom;

public class ResourceItem extends ItemBase<BannerInRoom> {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Set once in the constructor; unlike the other getters, getIcon returns it without a patch
   * check.
   */
  public ImageModel image;

  /**
   * The banner must be non-null, because its image is read immediately.
   */
  public ResourceItem(BannerInRoom banner) {
    super(3, banner);
    this.image = banner.image;
  }

  @Override
  public String getDescription() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62307);
    if (patchProxyResult.isSupported)
      return (String)patchProxyResult.result;
    return ((BannerInRoom)this.data).text;
  }

  @Override
  public ImageModel getIcon() {
    return this.image;
  }

  @Override
  public long getId() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62309);
    if (patchProxyResult.isSupported)
      return ((Long)patchProxyResult.result).longValue();
    return ((BannerInRoom)this.data).id;
  }

  @Override
  public String getName() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62308);
    if (patchProxyResult.isSupported)
      return (String)patchProxyResult.result;
    return ((BannerInRoom)this.data).title;
  }
}
