/*
 * A frame layout that inflates the live layout into itself and keeps the player view found inside
 * it for LivePlayerLynxView to drive.
 */
package lynx.liveplayer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bytedance.android.livesdkapi.roomplayer.LivePlayerView
import com.bytedance.ies.xelement.live.R
import com.meituan.robust.ChangeQuickRedirect

class LivePlayerContainer(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  /**
   * Null if the inflated layout has no view with that id.
   */
  internal var livePlayer: LivePlayerView? =
      LayoutInflater.from(context).inflate(R.layout.x_element_x_live, this, true).findViewById(R.id.xlive_player)
}
