/*
 * Stateless no-argument Kotlin callback shared through INSTANCE; each invoke calls
 * CommentPresenter.describeNormalShow and returns a fixed label.
 */
package app.live.comment3;

import kotlin.jvm.functions.Function0;

public final class NormalShowCallback implements Function0 {
    public static final NormalShowCallback INSTANCE = new NormalShowCallback();

    private NormalShowCallback() {
    }

    @Override
    public final Object invoke() {
        CommentPresenter.describeNormalShow();
        return "on normal show";
    }
}
