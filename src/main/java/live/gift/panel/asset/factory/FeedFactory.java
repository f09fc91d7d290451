/*
 * Dagger factory whose get returns a new GiftPanelFactory on every call, typed as a
 * GiftPluginFactory.
 */
package live.gift.panel.asset.factory;

import com.meituan.robust.ChangeQuickRedirect;

import dagger.internal.Factory;
import app.gift.factory.GiftPlugin;

public final class FeedFactory implements Factory<GiftPlugin.GiftPluginFactory> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public GiftPlugin.GiftPluginFactory get() {
    return new GiftPanelFactory();
  }

}
