/*
 * Dagger factory whose get() builds a new GiftTrayProvider on every call and supplies it as the
 * BusinessHolderFactory.
 */
package app.gift.binding.impl;

import com.meituan.robust.ChangeQuickRedirect;

import app.gift.view2.BusinessHolderFactory;

public final class PropBinder implements dagger.internal.Factory<BusinessHolderFactory> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public BusinessHolderFactory get() {
        return new GiftTrayProvider();
    }
}
