/*
 * A shared no-op consumer used as the error handler of the cancel-match request, so that request's
 * failures are dropped.
 */
package app.sytato.automatch;

import io.reactivex.functions.Consumer;

// 自定义的空错误 Consumer 类，用于忽略请求错误
public final class IgnoreErrorConsumer implements Consumer {
    // 静态实例，用于忽略请求错误
    public static final IgnoreErrorConsumer instance = new IgnoreErrorConsumer();

    private IgnoreErrorConsumer() {}

    @Override
    public final void accept(Object obj) {
        // 这里会忽略任何类型的错误，直接空实现
        Throwable th = (Throwable) obj;
    }
}
