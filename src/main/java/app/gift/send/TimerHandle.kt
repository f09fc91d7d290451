/*
 * Keeps a callback with its timer Disposable; cancel disposes it when set.
 */
package app.gift.send

import io.reactivex.disposables.Disposable

/**
 * 定时器控制句柄，用于管理延迟任务并提供取消功能
 */
class TimerHandle(val callback: () -> Unit) {
    var disposable: Disposable? = null

    fun cancel() {
        disposable?.dispose()
    }
}
