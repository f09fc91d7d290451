/*
 * Callback base with empty defaults; subclasses override only what they need.
 */
package app.live.widget;

import com.bytedance.android.livesdk.gift.model.GiftPage;

import java.util.List;

public abstract class GiftPageListener {

  public void onStart() {

  }

  public void onPagesLoaded(List<GiftPage> giftPages) {

  }
}
