/*
 * Marker implementation that holds a final reference to the GiftPresenter that creates it during
 * attachView.
 */
package live.gift;

import com.meituan.robust.ChangeQuickRedirect;

import g.a.a.b.gift.presenter.PresenterMarker;

public class PresenterHolder implements PresenterMarker {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GiftPresenter presenter;

    public PresenterHolder(GiftPresenter giftPresenter) {
        this.presenter = giftPresenter;
    }
}
