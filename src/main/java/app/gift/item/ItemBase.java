/*
 * Generic base for a panel item that carries a payload of type T and the mutable display state the
 * panel keeps for it. Subclasses supply the description, id, icon and name; the label icons
 * default to null and isSpecial defaults to false. Buff-related answers come from the optional
 * GiftBuff in info, where null means a count of 0 and an inactive buff. findCachedUrl uses getId
 * to look up a URL in a shared view model's map.
 */
package app.gift.item;

import android.graphics.Bitmap;

import com.bytedance.android.live.base.model.ImageModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.feature.pageselect.rules.RoomGiftViewModel;
import app.gift.effect.LiveGiftViewModel;
import app.gift.helper.GiftViewModels;
import app.gift.info.GiftBuff;
import app.gift.message2.PluginInfo;

import java.util.ArrayList;
import java.util.Map;

public abstract class ItemBase<T> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public T data;

  public final int type;

  public abstract String getDescription();

  public abstract long getId();

  public abstract ImageModel getIcon();

  public abstract String getName();

  public int index;

  public int rank;

  public ArrayList<PluginInfo> selectedItems;

  public Bitmap bitmap;

  public ItemBase.State2 state;

  public boolean selected;

  public GiftBuff info;

  public boolean located;

  public boolean hidden;

  public enum State2 {
    IDLE, NORMAL_SELECTED, LOCATED, DEFAULT_SELECTED, JUST_SELECTED;

    public static ChangeQuickRedirect changeQuickRedirect;
  }

  /**
   * Index and rank start at -1, and state starts at IDLE, so a new item reports isActive false
   * until its state is changed.
   */
  public ItemBase(int type, T data) {
    this.index = -1;
    this.rank = -1;
    this.selectedItems = null;
    this.bitmap = null;
    this.state = ItemBase.State2.IDLE;
    this.selected = false;
    this.info = null;
    this.located = false;
    this.hidden = false;
    this.type = type;
    this.data = data;
  }

  /**
   * With no buff attached the count is 0; otherwise it is the buff level.
   */
  public int getCount() {
    GiftBuff info = this.info;
    if (info == null) {
      return 0;
    }
    return info.getBuffLevel();
  }

  public ImageModel getDiamondLabel() {
    return null;
  }

  public ImageModel getLabelIcon() {
    return null;
  }

  /**
   * Returns null when the room reports gifts disabled, when no gift view model exists, or when the
   * id's entry is missing or empty. The long id is boxed before the map lookup, so the map keys
   * must be Long values.
   */
  public String findCachedUrl(RoomGiftViewModel roomGiftViewModel) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { roomGiftViewModel }, this, changeQuickRedirect, false, 62306);
    if (patchProxyResult.isSupported)
      return (String)patchProxyResult.result;
    if (!roomGiftViewModel.isGiftEnabled())
      return null;
    LiveGiftViewModel giftViewModel = GiftViewModels.getGiftViewModel();
    if (giftViewModel != null) {
      String url = (String)((Map)giftViewModel.getGiftUrlMap().getValue()).get(getId());
      if (url != null && !url.equals(""))
        return url;
    }
    return null;
  }

  /**
   * Whether several parts are chosen for this gift (a DIY gift with selected plugins).
   */
  public boolean isMultiSelect() {
    return selectedItems != null && !selectedItems.isEmpty();
  }

  public boolean isSpecial() {
    return false;
  }

  /**
   * Any state other than IDLE counts as active, so LOCATED and DEFAULT_SELECTED both give true.
   */
  public boolean isActive() {
    return this.state != ItemBase.State2.IDLE;
  }

  /**
   * A missing buff counts as inactive; an attached buff is inactive only when it reports that it
   * cannot be sent.
   */
  public boolean isBuffInactive() {
    GiftBuff info = this.info;
    if (info == null) {
      return true;
    }
    return !info.getBuffCanSend();
  }
}
