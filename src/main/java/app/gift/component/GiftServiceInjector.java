/*
 * Declares injection entry points for three gift-service targets; each method takes the object
 * whose dependencies are to be filled.
 */
package app.gift.component;

import app.gift.factory.GiftServiceImpl;
import app.gift.effect.GiftInterceptor;

import com.bytedance.android.livesdk.gift.platform.core.GiftService;

public interface GiftServiceInjector {
  void injectGiftInfo(GiftInterceptor giftInterceptor);

  void injectGiftService(GiftService giftService);

  void injectGiftBase(GiftServiceImpl giftServiceImpl);
}
