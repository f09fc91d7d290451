/*
 * Supplies the emoji panel to the expression pager. It creates a new EmojiSelectPanel as the page
 * view, an EmojiSectionProvider, and an EmojiPanelPage that wraps the view and carries
 * showDivider.
 */
package app.emoji.panel3

import android.content.Context
import android.view.View
import emoji.item.ExpressionPageProvider
import emoji.item.ExpressionSectionProvider
import emoji.pager.ExpressionPage

class EmojiPageProvider(
    private val showDivider: Boolean
) : ExpressionPageProvider {

    override fun createView(context: Context): View = EmojiSelectPanel(context)

    override fun createSectionProvider(): ExpressionSectionProvider = EmojiSectionProvider()

    /**
     * The page casts pageView back to EmojiSelectPanel when bound, so pageView must come from
     * createView.
     */
    override fun createPage(context: Context, pageView: View): ExpressionPage =
        EmojiPanelPage(pageView, showDivider)

    override fun getSpanCount() = 1
}
