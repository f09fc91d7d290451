/*
 * Dagger factory that supplies the gift filter's GiftPluginFactory; each get() builds a new
 * GiftFilterFactory, so nothing is cached or shared.
 */
package gift.filter.factory;

import com.meituan.robust.ChangeQuickRedirect;

import dagger.internal.Factory;
import app.gift.factory.GiftPlugin;

public final class GiftFilterConfigProvider implements Factory<GiftPlugin.GiftPluginFactory> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public GiftPlugin.GiftPluginFactory get() {
        return new GiftFilterFactory();
    }
}
