/*
 * Filler panel item of type 17 with a bare Object as data; its id is 0, its name is empty, and its
 * description and icon are null.
 */
package app.gift.item;

import com.bytedance.android.live.base.model.ImageModel;

public class PlaceholderItem extends ItemBase {
  public PlaceholderItem() {
    super(17, new Object());
  }

  @Override
  public String getDescription() {
    return null;
  }

  @Override
  public ImageModel getIcon() {
    return null;
  }

  @Override
  public long getId() {
    return 0L;
  }

  @Override
  public String getName() {
    return "";
  }
}
