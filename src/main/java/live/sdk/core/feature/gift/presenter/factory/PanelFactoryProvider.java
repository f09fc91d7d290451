/*
 * Dagger factory whose get builds a new GiftViewProvider on every call and returns it as a
 * PanelFactory.
 */
package live.sdk.core.feature.gift.presenter.factory;

import com.meituan.robust.ChangeQuickRedirect;

import dagger.internal.Factory;
import live.gift.factory.GiftViewProvider;
import app.gift.view2.PanelFactory;

public final class PanelFactoryProvider implements Factory<PanelFactory> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public PanelFactory get() {
    return new GiftViewProvider();
  }

}
