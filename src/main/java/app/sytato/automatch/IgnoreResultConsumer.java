/*
 * A shared no-op consumer used as the success handler of the cancel-match request. It casts the
 * value to ApiResponse and then discards it.
 */
package app.sytato.automatch;

import com.bytedance.android.live.network.response.ApiResponse;

import io.reactivex.functions.Consumer;

// 自定义的空 Consumer 类，用于忽略请求结果
public final class IgnoreResultConsumer implements Consumer {
    // 静态实例，用于忽略请求结果
    public static final IgnoreResultConsumer instance = new IgnoreResultConsumer();

    private IgnoreResultConsumer() {}

    @Override
    public final void accept(Object obj) {
        // 忽略取消匹配请求的结果，直接空实现
        ApiResponse response = (ApiResponse) obj;
    }
}
