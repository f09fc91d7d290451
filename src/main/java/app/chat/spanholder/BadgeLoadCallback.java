package app.chat.spanholder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.style.ImageSpan;
import android.util.SparseArray;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.interactivity.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import app.card.CardBase;
import app.common.util.ScreenUtils2;
import app.live.image.ImageLoader;
import app.live.message.BaseMessage;
import app.text.CenteredImageSpan;

/**
 * Callback of one badge image of a pinned message: puts the loaded badge (sized from the model's dp
 * size) into its slot, or an empty slot when the load fails, and rebuilds the badge text once
 * every slot is filled. A load that lands after the view was rebound to another message is dropped.
 */
public class BadgeLoadCallback implements ImageLoader.LoadCallback {
  public static ChangeQuickRedirect changeQuickRedirect;

  public final PinnedMessageViewHolder holder;
  public final long trackId;
  public final SparseArray<ImageSpan> bitmapSparseArray;
  public final int badgeIndex;
  public final List<ImageModel> badgeConfigList;
  public final ImageModel imageModel;

  public BadgeLoadCallback(PinnedMessageViewHolder holder, long trackId, SparseArray<ImageSpan> bitmapSparseArray,
                           int badgeIndex, List<ImageModel> badgeConfigList, ImageModel imageModel) {
    this.holder = holder;
    this.trackId = trackId;
    this.bitmapSparseArray = bitmapSparseArray;
    this.badgeIndex = badgeIndex;
    this.badgeConfigList = badgeConfigList;
    this.imageModel = imageModel;
  }

  private boolean isStillBound() {
    Object tag = holder.textView.getTag(R.id.garvinia_tag_abs_text_msg);
    if (tag instanceof CardBase) {
      BaseMessage message = ((CardBase) tag).message;
      return message != null && message.getMessageId() == trackId;
    }
    return false;
  }

  @Override
  public void onSuccess(Bitmap bitmap) {
    if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 71147).isSupported) {
      return;
    }
    if (!isStillBound()) return;
    ImageSpan span = null;
    if (bitmap != null) {
      BitmapDrawable drawable = new BitmapDrawable(holder.textView.getResources(), bitmap);
      int width = imageModel.width > 0 ? (int) ScreenUtils2.dpToPx((float) imageModel.width) : bitmap.getWidth();
      int height = imageModel.height > 0 ? (int) ScreenUtils2.dpToPx((float) imageModel.height) : bitmap.getHeight();
      drawable.setBounds(0, 0, width, height);
      span = new CenteredImageSpan(drawable);
    }
    bitmapSparseArray.put(badgeIndex, span);
    PinnedMessageViewHolder.refreshSpans(holder, bitmapSparseArray, badgeConfigList);
  }

  @Override
  public void onFailure(ImageLoader.LoadResult result) {
    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 71148).isSupported) {
      return;
    }
    if (!isStillBound()) return;
    // A failed badge leaves its slot empty so the other badges still show.
    bitmapSparseArray.put(badgeIndex, null);
    PinnedMessageViewHolder.refreshSpans(holder, bitmapSparseArray, badgeConfigList);
  }
}
