/*
 * Row view that inflates its own topic layout in init and shows a description passed through
 * TextEllipsizer with a limit argument of 5.
 */
package live.interact.matchsetting

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.util.TextEllipsizer
import com.bytedance.android.live.renberex.R

class TopicItemView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  fun setDescription(description: String) {
    // An empty description returns early, so the row keeps whatever text it already shows.
    if (TextUtils.isEmpty(description)) {
      return
    }
    tvDescription.text = TextEllipsizer.ellipsize(description, 5);
  }

  /**
   * Looked up on every access rather than cached; this works because init has already inflated the
   * layout.
   */
  private val tvDescription: TextView
    get() = findViewById(R.id.topic_content)

  init {
    LayoutInflater.from(context).inflate(R.layout.garvinia_fast_match_topic_item, this)
  }
}
