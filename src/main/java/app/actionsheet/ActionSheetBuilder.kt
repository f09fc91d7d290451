/*
 * Collects the settings for an ActionSheet through chained setters, each of which stores its value
 * and returns the same builder unless PatchProxy supplies the result. build then hands the current
 * values to the ActionSheet constructor, which creates and sets up the dialog immediately. Every
 * field starts null and may be left unset; without a context, the built sheet has no dialog and
 * show does nothing.
 */
package app.actionsheet

import android.content.Context
import app.actionsheet.listener.CancelCallback
import app.actionsheet.listener.ResultCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ActionSheetBuilder {
    fun build(): ActionSheet {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 92496)
        if (result.isSupported) return result.result as ActionSheet
        // Each call makes a new sheet with its own dialog. Its rows are built from the items list
        // now, so later changes to the list do not alter that sheet.
        return ActionSheet(itemListener, cancelListener, cancelText, items, context, description)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    var itemListener: ResultCallback? = null
    @JvmField
    var cancelListener: CancelCallback? = null
    @JvmField
    var cancelText: String? = null
    @JvmField
    var items: List<ActionItem>? = null
    @JvmField
    var context: Context? = null
    /**
     * No setter exists for description, so it can only be set by assigning this field before
     * build.
     */
    @JvmField
    var description: String? = null

    fun setItems(items: List<ActionItem>): ActionSheetBuilder {
        val result = PatchProxy.proxy(arrayOf<Any?>(items), this, changeQuickRedirect, false, 92491)
        if (result.isSupported) return result.result as ActionSheetBuilder
        this.items = items
        return this
    }

    fun setCancelText(name: String): ActionSheetBuilder {
        val result = PatchProxy.proxy(arrayOf<Any?>(name), this, changeQuickRedirect, false, 92494)
        if (result.isSupported) return result.result as ActionSheetBuilder
        this.cancelText = name
        return this
    }

    fun setCancelListener(listener: CancelCallback): ActionSheetBuilder {
        val result = PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 92493)
        if (result.isSupported) return result.result as ActionSheetBuilder
        this.cancelListener = listener
        return this
    }

    fun setContext(context: Context): ActionSheetBuilder {
        val result = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 92495)
        if (result.isSupported) return result.result as ActionSheetBuilder
        this.context = context
        return this
    }

    fun setItemListener(listener: ResultCallback): ActionSheetBuilder {
        val result = PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 92492)
        if (result.isSupported) return result.result as ActionSheetBuilder
        this.itemListener = listener
        return this
    }


}
