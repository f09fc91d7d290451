package app.thread2

import java.lang.ref.WeakReference

/**
 * Description: 弱引用
 */
class WeakRef<T>(val weakRef: WeakReference<T>)
