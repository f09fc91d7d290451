/*
 * Adds nothing to BaseFeedCard; its constructor only hands config and listener to the superclass.
 */
package app.feed.tab.remote;

import app.live.sdk.core.feed.tab.data.BaseFeedCard;
import app.live.sdk.core.feed.tab.data.FeedCardConfig;
import app.live.sdk.core.feed.tab.data.FeedCardListener;

public class FeedCard extends BaseFeedCard {

  public FeedCard(final FeedCardConfig config, final FeedCardListener listener) {
    super(config, listener);
  }

}
