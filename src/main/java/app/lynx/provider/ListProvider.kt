/*
 * Returns a non-null list of a items, which may be empty.
 */
package app.lynx.provider

import g.r.f.o.a

// 外部需要实现的功能
interface ListProvider {
  fun getItems(): List<a>
}
