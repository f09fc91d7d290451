/*
 * Final class that implements PluginBinding for GiftPlugin.GiftPluginFactory. It holds nothing
 * beyond the Robust patch redirect field.
 */
package gift.panel.adapter.alt;

import com.meituan.robust.ChangeQuickRedirect;

import app.gift.factory.GiftPlugin;

import plugin.api.PluginBinding;

public final class GiftPanelAdapterPatchHolder implements PluginBinding<GiftPlugin.GiftPluginFactory> {
    public static ChangeQuickRedirect changeQuickRedirect;
}
