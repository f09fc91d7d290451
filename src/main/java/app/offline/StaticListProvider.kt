/*
 * Config provider that returns the list given at construction on every call.
 */
package app.offline

import app.prefetch.UrlListProvider

internal class StaticListProvider(private val list: List<String>) : UrlListProvider {
    override fun provideConfigs(): List<String> {
        return list
    }
}
