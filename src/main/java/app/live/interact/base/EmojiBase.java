package app.live.interact.base;

import app.pk.base.BaseView;
import app.pk.base.BasePresenter2;

/**
 * Base for emoji views; binds BaseView with the plain BasePresenter2, so no typed presenter is enforced.
 */
public abstract class EmojiBase extends BaseView<BasePresenter2> {

}
