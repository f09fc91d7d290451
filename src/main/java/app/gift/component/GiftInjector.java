package app.gift.component;

import app.download2.ProducerSelector;
import app.live.assets.AssetsManager;

/**
 * Each method assigns the renderer field of its target (AssetsManager.loader, ProducerSelector.service).
 */
public interface GiftInjector {
  void injectGiftData(AssetsManager assetsManager);

  void injectSendHelper(ProducerSelector sendHelper);
}
