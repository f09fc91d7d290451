/*
 * Challenge-selection listener handed to the selector dialog; it accepts the hashtag widget but
 * keeps no reference to it.
 */
package app.live.discovery.banner;

import com.bytedance.android.live.room.discovery.LiveHashtagWidget;
import com.meituan.robust.ChangeQuickRedirect;

import app.live.challenge.Listener;

public class HashtagSelectCallback implements Listener {
  public static ChangeQuickRedirect changeQuickRedirect;

  public HashtagSelectCallback(LiveHashtagWidget widget) {}
}
