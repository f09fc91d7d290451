package app.live.sdk.main.feed.ui

import android.content.Context
import android.text.TextUtils
import android.widget.TextView

/**
 * One line of the feed's notice banner: NoticeViewSwitcher makes two of these and slides between
 * them, setting a banner title as the text. A title too long for the line ends with an ellipsis.
 */
class NoticeView(context: Context) : TextView(context) {
    init {
        setSingleLine(true)
        ellipsize = TextUtils.TruncateAt.END
    }
}
