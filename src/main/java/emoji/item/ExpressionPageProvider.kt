/*
 * Supplies the parts of one expression page: its view, its section provider, the page built on
 * that view, and a span count.
 */
package emoji.item

import android.content.Context
import android.view.View
import emoji.pager.ExpressionPage

interface ExpressionPageProvider {
    fun createView(context: Context): View

    fun createSectionProvider(): ExpressionSectionProvider

    fun createPage(context: Context, pageView: View): ExpressionPage

    fun getSpanCount(): Int
}
