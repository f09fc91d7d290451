package com.bytedance.android.live.core.utils.rx

import io.reactivex.disposables.Disposable

/**
 * Holds one subscription so a view can release it later; [dispose] disposes the held one.
 */
class DisposableHolder {
    var disposable: Disposable? = null

    fun dispose() {
        disposable?.dispose()
    }
}
