package app.feed.tab.remote;

import app.feed.tab.card.BaseFeedCard;
import app.feed.tab.card.FeedCardConfig;
import app.feed.tab.card.FeedCardListener;

/**
 * Card type for the remote tab; adds nothing over the base card and passes its config and listener
 * straight through.
 */
public class FeedCard extends BaseFeedCard {

  public FeedCard(final FeedCardConfig config, final FeedCardListener listener) {
    super(config, listener);
  }

}
