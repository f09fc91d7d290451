/*
 * Supplies one shared RxJava Throwable consumer, for wherever an error callback is required.
 */
package com.bytedance.android.live.renberex.evronex.ui

import io.reactivex.functions.Consumer

object ThrowableIgnorer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // Errors are deliberately ignored.
    }
}
