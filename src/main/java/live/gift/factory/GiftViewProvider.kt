/*
 * A panel factory that returns a new CommentGiftGuideView for the given context, typed as a
 * GuideView.
 */
package live.gift.factory

import android.content.Context
import app.gift.view2.PanelFactory
import app.live.widget.GuideView
import live.gift.comment.guide.CommentGiftGuideView

class GiftViewProvider : PanelFactory {
    override fun createPanel(context: Context): GuideView {
        return CommentGiftGuideView(context)
    }
}
