/*
 * A Dagger factory that supplies the view factory as a new GiftViewCreator.
 */
package app.gift.panel.anim;

import com.meituan.robust.ChangeQuickRedirect;

import dagger.internal.Factory;
import app.gift.view2.ViewFactory;

public final class FastGiftViewProvider implements Factory<ViewFactory> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ViewFactory get() {
        // Each call to get returns a new instance, so callers never share one.
        return new GiftViewCreator();
    }
}
