/*
 * Builds and controls a dialog anchored to the bottom of the screen that lists selectable items
 * under an optional description, with a cancel button. When a context is given, construction
 * creates the dialog and fills its content in one pass, so show only displays it. The dismissed
 * flag is shared with the nested DismissListener and tells a close made through dismiss apart from
 * one made by the user. This lets cancelListener fire only for the latter. Guarded methods first
 * call PatchProxy.proxy and return at once when it reports isSupported, handing back its result
 * where a value is expected.
 */
package app.actionsheet

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.actionsheet.listener.CancelCallback
import app.actionsheet.listener.ResultCallback
import com.bytedance.android.uicomponent.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ActionSheet(val itemListener: ResultCallback?, val cancelListener: CancelCallback?, val cancelText: String?, val items: List<ActionItem>?, val context: Context?, val description: String?) {
  var dialog: Dialog? = null
    private set
  /**
   * Set true only by dismiss just before closing the dialog, and cleared again in onDismiss after
   * it is read.
   */
  private var dismissed = false

  fun show() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 92490).isSupported) return
    dialog?.apply {
      // Closing through dismiss marks the close as programmatic, so re-showing an open sheet does
      // not trigger the cancel callback.
      if (isShowing) this@ActionSheet.dismiss()
      show()
    }
  }

  private fun setup(context: Context) {
    // Does nothing when the dialog is null, which happens only when no context was given.
    dialog?.apply {
      initDialog(this)
      val contentView = getContentView(context)
      setContentView(contentView)
      setOnDismissListener(DismissListener(context, this@ActionSheet))
    }
  }

  // 底部弹出、透明背景
  private fun initDialog(dialog: Dialog) {
    if (PatchProxy.proxy(arrayOf<Any?>(dialog), this, changeQuickRedirect, false, 92488).isSupported) return
    dialog.setCancelable(true)
    dialog.window?.apply {
      setBackgroundDrawableResource(android.R.color.transparent)
      setWindowAnimations(R.style.uicomponent_picker_view_slide_anim)
      // Reassigning the attributes passes them back through the window's setter.
      attributes = attributes
      setGravity(Gravity.BOTTOM)
    }
  }

  class DismissListener(context: Context?, private val sheet: ActionSheet) : DialogInterface.OnDismissListener {
    companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onDismiss(di: DialogInterface) {
      if (PatchProxy.proxy(arrayOf<Any?>(di), this, changeQuickRedirect, false, 92482).isSupported) return
      // A back press or outside touch, allowed by setCancelable(true), closes without dismiss and
      // leaves this false, so it counts as a cancel.
      if (!sheet.dismissed) {
        sheet.cancelListener?.onCancel()
      }
      // Reset so the next close is judged on its own.
      sheet.dismissed = false
    }
  }

  private fun getContentView(context: Context): View {
    val patchResult = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 92485)
    if (patchResult.isSupported) return patchResult.result as View
    val contentView: View = LayoutInflater.from(context).inflate(R.layout.uicomponent_action_sheet,  /*parent*/
        null)
    // A minimum width far above any screen width makes the content ask for as much width as the
    // window allows.
    contentView.minimumWidth = 10000


    // 取消按钮
    val cancelView = contentView.findViewById<TextView>(R.id.action_sheet_cancel)
    // With null, the layout's own cancel text stays.
    if (cancelText != null) cancelView.text = cancelText
    cancelView.setOnClickListener(CancelClickListener(this))

    // 说明文字
    val descriptionView = contentView.findViewById<TextView>(R.id.action_sheet_description)
    // isEmpty treats null and an empty string alike, so either one hides the description.
    if (TextUtils.isEmpty(description)) descriptionView.visibility = View.GONE else {
      descriptionView.visibility = View.VISIBLE
      descriptionView.text = description
    }

    // 选项容器
    val container = contentView.findViewById<LinearLayout>(R.id.action_sheet_container)
    if (items != null) for (i in items.indices) {
      // A 1-pixel separator goes before every item except the first when there is no description.
      // With three items this gives two lines without a description and three with one, where the
      // first line divides the description from the items.
      if (!(i == 0 && TextUtils.isEmpty(description))) {  //选项前的分割线
        val line: View
        val lineResult = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 92487)
        if (lineResult.isSupported) {
          line = lineResult.result as View
        } else {
          line = View(context)
          line.setBackgroundColor(context.resources.getColor(R.color.garvinia_std_line_black_1))
          line.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1)
        }

        container.addView(line)
      }

      //添加选项
      val item: View = LayoutInflater.from(context).inflate(R.layout.uicomponent_action_sheet_item, null)
      container.addView(item)
      val textItem = items[i]
      val textItemTV = item.findViewById<TextView>(R.id.action_sheet_item_tv)
      textItemTV.text = textItem.name
      item.setOnClickListener(ItemClickListener(textItem, this, context, container))
    }
    return contentView
  }

  private fun dismiss() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 92489).isSupported) return
    dismissed = true
    dialog?.dismiss()
  }

  companion object {
    /**
     * Lets code holding a sheet close it through the private dismiss, so the cancel callback is
     * skipped.
     */
    @JvmStatic
    fun dismiss(sheet: ActionSheet) {
      if (PatchProxy.proxy(arrayOf<Any?>(sheet), null, changeQuickRedirect, true, 92486).isSupported) return
      sheet.dismiss()
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  init {
    // With a null context neither the dialog nor its content is created, and show then does
    // nothing.
    dialog = context?.let { Dialog(it, R.style.uicomponent_custom_dialog) }
    context?.let { setup(it) }
  }
}
