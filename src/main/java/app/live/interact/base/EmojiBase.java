package app.live.interact.base;

import app.pk.base.BaseView;

/**
 * Base for emoji views; binds BaseView with Object, so no typed model is enforced.
 */
public abstract class EmojiBase extends BaseView<Object> {

}
