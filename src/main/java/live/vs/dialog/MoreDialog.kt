/*
 * Shows a grid of toolbar buttons in a panel docked to the end edge, as wide as its content. The
 * background, the list's right margin, the spacer width and the column count all depend on how
 * many buttons were passed in. Tapping a button closes the panel unless it is the interactive
 * icon, and tapping the spacer closes it too. Show acquires the shared DialogRegistry, stores a
 * flag and logs; dismiss releases it.
 */
package live.vs.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.widget.WindowUtils
import app.common.util.ScreenUtils2
import app.common.util.dpToPxInt
import app.live.broadcast.toolbar.ToolbarButtonAdapter
import app.live.broadcast.toolbar.ToolbarItem2
import app.live.broadcast.toolbar.extend
import app.live.ui2.GridSpacingDecoration
import app.live.vs.panel.PanelLogs
import app.ui.util.DataCenterAware
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * spanCount caps the number of grid columns; iconWidth and iconHeight are passed on to the button
 * adapter.
 */
class MoreDialog(context: Context, private val buttons: List<ToolbarButton>, private var dataCenter: DataCenter, private val spanCount: Int, private val iconWidth: Int, private val iconHeight: Int) : Dialog(context, R.style.garvinia_CommonRightDialog), DataCenterAware {

  /**
   * One and two buttons get their own gradients; zero buttons, or three and more, share the third.
   */
  private val background: Int = when (buttons.size) {
    1 -> R.drawable.garvinia_bg_more_single_icon_dialog_gradient
    2 -> R.drawable.garvinia_bg_more_two_icon_dialog_gradient
    else -> R.drawable.garvinia_bg_more_many_icon_dialog_gradient
  }


  /**
   * Assigned in onCreate, so it is unset before the dialog is created.
   */
  private lateinit var adapter: ToolbarButtonAdapter

  override fun setDataCenter(dataCenter: DataCenter) {
    this.dataCenter = dataCenter
  }

  /**
   * 45 dp right margin for one or two buttons, 30 dp otherwise, including an empty list.
   */
  private fun applyListMargin(params: MarginLayoutParams) {
    when (buttons.size) {
      1, 2 -> params.rightMargin = 45.dpToPxInt()
      else -> params.rightMargin = 30.dpToPxInt()
    }
  }


  override fun dismiss() {
    super.dismiss()
    app.accessibility.widget.DialogRegistry.getInstance().release()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val view = LayoutInflater.from(context).inflate(R.layout.garvinia_vs_dialog_landscape_more, null)
    setContentView(view)

    view.background = ScreenUtils2.getDrawable2(background)
    // Clears horizontal padding while keeping the layout's vertical padding.
    view.setPadding(0.dpToPxInt(), view.paddingTop, 0.dpToPxInt(), view.paddingBottom)

    val window = window
    if (window != null) {
      window.setDimAmount(0f)
      window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT)
      window.setGravity(Gravity.END)
    }

    WindowUtils.setupDialogWindow(this)

    val context = context
    // the interactive button keeps the panel open, every other button closes it
    adapter = ToolbarButtonAdapter(context, buttons.extend(), iconWidth, iconHeight) { button ->
      if ((button as? ToolbarItem2.LocalIcon)?.icon != ToolbarButton.VS_INTERACTIVE) {
        dismiss()
      }
    }

    if (findViewById<RecyclerView>(R.id.button_list) != null) {
      val listView = findViewById<RecyclerView>(R.id.button_list)
      val layoutParams = listView.layoutParams
      if (layoutParams is MarginLayoutParams) {
        applyListMargin(layoutParams)
        listView.layoutParams = layoutParams
      } else {
        // Params without margins are copied into a new MarginLayoutParams so the margin can still
        // be applied.
        MarginLayoutParams(layoutParams).also { applyListMargin(it); listView.layoutParams = it }
      }
    }
    findViewById<View>(R.id.more_empty_view).apply {
      val ll = layoutParams
      // 60 dp wide for a single button, 80 dp otherwise.
      ll.width = if (buttons.size == 1) 60.dpToPxInt() else 80.dpToPxInt()
      layoutParams = ll
      visibility = View.VISIBLE
      setOnClickListener(DismissClickListener(this@MoreDialog))
    }
    findViewById<RecyclerView>(R.id.button_list).addItemDecoration(GridSpacingDecoration(spanCount, 30))
    findViewById<RecyclerView>(R.id.button_list).adapter = adapter
    // Columns are the button count capped at spanCount: with spanCount 4, three buttons give 3
    // columns and six give 4.
    findViewById<RecyclerView>(R.id.button_list).layoutManager = GridLayoutManager(context, if (buttons.size <= spanCount) buttons.size else spanCount)
  }

  override fun show() {
    super.show()
    app.accessibility.widget.DialogRegistry.getInstance().acquire()
    // Stores true under this key in the data center on every show, then logs the show through
    // PanelLogs.
    dataCenter.put("data_predictor_more_entrance_shwo", true)
    PanelLogs.logShow(dataCenter)
  }

}
