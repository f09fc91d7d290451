/*
 * Adapts a WebViewHost to ItemProvider by returning its web page info as the item, which may be
 * null.
 */
package app.live.hybrid3

import annie.hybrid.view.AnnieFragment
import card.item.ItemProvider

class ServiceProvider(private val delegate: WebViewHost) : ItemProvider {
    override fun getItem(): AnnieFragment? {
        return delegate.getWebPageInfo()
    }
}
