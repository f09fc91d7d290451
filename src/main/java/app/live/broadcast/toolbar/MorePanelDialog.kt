package app.live.broadcast.toolbar

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.live.toolbar.moretitle.MoreTitleProvider
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton

open class MorePanelDialog(
    context: Context,
    val stableAreaStateConfigList: List<ToolbarButton>,
    val interactStateConfigList: List<ToolbarButton>?,
    val layoutStrategy: MoreTitleProvider,
    val fullscreen: Boolean
) : Dialog(context) {

    open val toolbarManager: ToolbarManager
        get() = ToolbarManager2.getInstance()

    open val startIndex: Int
        get() = 4

    protected var stableAreaGridLayout: GridLayout? = null

    protected var interactGridLayout: GridLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(0xFF222222.toInt())
        val title = layoutStrategy.getTitle()
        if (!title.isNullOrEmpty()) {
            val titleView = TextView(context)
            titleView.text = title
            titleView.setTextColor(0xFFFFFFFF.toInt())
            titleView.gravity = Gravity.CENTER
            root.addView(titleView)
        }
        stableAreaGridLayout = GridLayout(context).also { root.addView(it) }
        if (!interactStateConfigList.isNullOrEmpty()) {
            interactGridLayout = GridLayout(context).also { root.addView(it) }
        }
        setContentView(root)
        window?.let {
            it.setGravity(if (fullscreen) Gravity.END else Gravity.BOTTOM)
            it.setLayout(
                if (fullscreen) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT,
                if (fullscreen) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        refreshToolbar()
    }

    open fun refreshToolbar() {
        fillGrid(stableAreaGridLayout, stableAreaStateConfigList)
        fillGrid(interactGridLayout, interactStateConfigList ?: emptyList())
    }

    protected fun fillGrid(grid: GridLayout?, buttons: List<ToolbarButton>) {
        grid ?: return
        grid.removeAllViews()
        grid.columnCount = startIndex
        for (button in buttons) {
            if (toolbarManager.getListeners(button).isEmpty()) continue
            grid.addView(createButtonView(button))
        }
    }

    protected open fun createButtonView(button: ToolbarButton): View {
        val view = TextView(context)
        if (button.titleId != 0) view.setText(button.titleId)
        view.setTextColor(0xFFFFFFFF.toInt())
        view.gravity = Gravity.CENTER
        // At least 48dp each way, so that a finger can hit the entry.
        val fingerSize = (48 * context.resources.displayMetrics.density).toInt()
        view.minWidth = fingerSize
        view.minHeight = fingerSize
        if (button.drawableUnfolded != 0) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, button.drawableUnfolded, 0, 0)
        }
        view.setOnClickListener { onButtonClick(button, it) }
        return view
    }

    protected open fun onButtonClick(button: ToolbarButton, view: View) {
        val item = button.extended()
        if (toolbarManager.isDisabled(item)) {
            val toast = toolbarManager.getDisabledToast(item)
            if (toast.isNotEmpty()) Toast.makeText(context, toast, Toast.LENGTH_SHORT).show()
            return
        }
        for (listener in toolbarManager.getListeners(button)) {
            listener.onClick(view)
        }
        dismiss()
    }
}
