package app.gift.component;

import app.gift.send.SendHelper;
import app.live.assets.AssetsManager;

/**
 * Each method assigns the giftRenderer field of its target.
 */
public interface GiftInjector {
  void injectGiftData(AssetsManager assetsManager);

  void injectSendHelper(SendHelper sendHelper);
}
