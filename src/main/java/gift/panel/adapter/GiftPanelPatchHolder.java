/*
 * Final class that implements PluginBinding for GiftPlugin.GiftPluginFactory. Its only member is
 * the Robust patch redirect field.
 */
package gift.panel.adapter;

import com.meituan.robust.ChangeQuickRedirect;

import app.gift.factory.GiftPlugin;

import plugin.api.PluginBinding;

public final class GiftPanelPatchHolder implements PluginBinding<GiftPlugin.GiftPluginFactory> {
    public static ChangeQuickRedirect changeQuickRedirect;
}
