/*
 * Dagger factory whose get() builds a new LocateGiftWidgetFactoryImpl on every call, so no
 * instance is shared through it.
 */
package app.gift.binding.impl;

import com.meituan.robust.ChangeQuickRedirect;

import app.gift.view2.LocateGiftWidgetFactory;

public final class GiftBinder implements dagger.internal.Factory<LocateGiftWidgetFactory> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public LocateGiftWidgetFactory get() {
        return new LocateGiftWidgetFactoryImpl();
    }
}
