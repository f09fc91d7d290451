/*
 * Supplies an a instance, or null when none is available.
 */
package app.lynx.provider

import g.r.f.t.a

interface ConfigProvider {
  fun getConfig(): a?
}
