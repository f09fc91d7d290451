/*
 * Dagger factory whose get creates a new GiftWidgetProvider on every call, typed as a
 * ViewModelFactory.
 */
package live.sdk.core.feature.gift.presenter.factory;

import com.meituan.robust.ChangeQuickRedirect;

import dagger.internal.Factory;
import live.gift.factory.GiftWidgetProvider;
import app.gift.view2.ViewModelFactory;

public final class ViewModelFactoryProvider implements Factory<ViewModelFactory> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public ViewModelFactory get() {
    return new GiftWidgetProvider();
  }

}
