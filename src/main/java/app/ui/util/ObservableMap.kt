/*
 * Wraps an insertion-ordered LinkedHashMap and hands the whole map to a callback once at
 * construction and again after each put or remove.
 */
package app.ui.util

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * A simple observable map that calls the provided callback on creation and whenever its contents change
 */
class ObservableMap<K, V>(private val applyVisibility: (Map<K, V>) -> Unit) {
  private val map = LinkedHashMap<K, V>()

  /**
   * map is declared above this block, so the first callback receives an already-created, empty
   * map.
   */
  init {
    applyVisibility(map)
  }

  fun put(key: K, value: V) {
    val isSupported = PatchProxy.proxy(arrayOf<Any?>(
      key,
      value
    ), this, changeQuickRedirect, false, 86237)
    if (isSupported.isSupported) {
      return
    }
    map[key] = value
    // The callback gets the live map rather than a copy, and it runs even when put stores an equal
    // value or remove finds no key.
    applyVisibility(map)
  }

  fun remove(key: K) {
    val isSupported = PatchProxy.proxy(arrayOf<Any?>(key), this, changeQuickRedirect, false, 86238)
    if (isSupported.isSupported) {
      return
    }
    map.remove(key)
    applyVisibility(map)
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
