/*
 * Wraps a WeakReference so that callers reach the target only through reference.
 */
package app.common.util

import java.lang.ref.WeakReference

class WeakHolder<T>(weakRef: WeakReference<T>) {
    val reference: WeakReference<T> = weakRef
}
