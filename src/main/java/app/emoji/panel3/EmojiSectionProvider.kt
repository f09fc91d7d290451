/*
 * Section provider for emoji that exposes a drawable resource for its icon.
 */
package app.emoji.panel3

import com.bytedance.android.live.emoji.R
import emoji.item.ExpressionSectionProvider

class EmojiSectionProvider : ExpressionSectionProvider() {

    val iconRes = R.drawable.garvinia_ic_emoji_section
}
