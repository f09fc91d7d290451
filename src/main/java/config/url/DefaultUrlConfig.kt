/*
 * UrlConfig with no base URL and no hosts; it returns an empty cookie map for every URL, and
 * refresh does nothing.
 */
package config.url

import app.common.base.util.ext.collection.helper.CollectionUtils

class DefaultUrlConfig : UrlConfig {
  override fun getBaseUrl(): String? = null

  override fun getHosts(): List<String> = emptyList()

  override fun getCookies(url: String): Map<String, String> = CollectionUtils.newMap()

  override fun refresh() {
  }
}
