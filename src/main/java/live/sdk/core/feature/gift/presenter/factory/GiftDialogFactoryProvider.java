/*
 * Dagger factory whose get returns a new GiftDialogProvider on every call, exposed as a
 * GiftDialogFactory.
 */
package live.sdk.core.feature.gift.presenter.factory;

import com.meituan.robust.ChangeQuickRedirect;

import dagger.internal.Factory;
import live.gift.factory.GiftDialogProvider;
import app.gift.view2.GiftDialogFactory;

public final class GiftDialogFactoryProvider implements Factory<GiftDialogFactory> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public GiftDialogFactory get() {
    return new GiftDialogProvider();
  }

}
