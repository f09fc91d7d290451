/*
 * Abstract presenter that sets BasePresenter's view type to PresenterView and adds nothing else.
 */
package g.a.a.b.gift.presenter;

import app.live.runtime.mvp.BasePresenter;

public abstract class GiftPresenterBase extends BasePresenter<PresenterView> {
}
