/*
 * Base view for one barrage setting section. It inflates a shared layout with a title and a
 * RecyclerView, then fills them from two abstract hooks that each subclass supplies. getTitle sets
 * the header text, and getSwitchItems feeds a BarrageSwitchAdapter laid out as a four-column grid.
 */
package app.vs.danmaku.block

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class BarrageSettingSwitchView
constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
  ConstraintLayout(context, attrs, defStyleAttr) {

  var mDataCenter: DataCenter? = null

  @JvmField
  var titleView: TextView? = null
  @JvmField
  var switchContainer: RecyclerView? = null
  @JvmField
  var adapter: BarrageSwitchAdapter? = null

  // Inflation must come first, because init looks up the title and switch container by id inside
  // the inflated layout.
  init {
    View.inflate(context, R.layout.garvinia_layout_vs_barrage_setting_switch, this)
    init()
  }

  // getTitle and getSwitchItems run here during superclass construction, before any subclass
  // property initializers have run.
  private fun init() {
    if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 50885).isSupported) {
      return
    }
    titleView = findViewById(R.id.title)
    switchContainer = findViewById(R.id.switch_container)
    titleView?.setText(getTitle())
    adapter = BarrageSwitchAdapter(context, mDataCenter)
    switchContainer?.adapter = adapter
    switchContainer?.layoutManager = GridLayoutManager(context, 4)
    adapter?.addData(getSwitchItems())
  }

  abstract fun getTitle(): String

  abstract fun getSwitchItems(): List<SwitchItem>

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
