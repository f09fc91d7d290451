/*
 * Dagger factory that creates a new MultiPlayerWidgetProvider as the WidgetClassProvider on every
 * get call, without caching.
 */
package app.gift.provider;

import app.gift.view2.WidgetClassProvider;
import com.meituan.robust.ChangeQuickRedirect;

public final class GiftModelProvider implements dagger.internal.Factory<WidgetClassProvider> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public WidgetClassProvider get() {
    return new MultiPlayerWidgetProvider();
  }
}
