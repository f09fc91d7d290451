/*
 * Inflation factory for the fast gift view. Unless a patch returns a view, each call constructs a
 * new FastGiftView with the given Context and attributes.
 */
package app.gift.panel.anim

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.gift.view2.ViewFactory
import live.gift.fastgift.FastGiftView

class GiftViewCreator : ViewFactory {
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun createView(context: Context, attributeSet: AttributeSet): View {
    val args = arrayOfNulls<Any>(2)
    args[0] = context
    args[1] = attributeSet
    val result = PatchProxy.proxy(
        args,
        this,
        changeQuickRedirect,
        false,
        61700
      )
    // A patched result must be a View, or the cast throws.
    return if (result.isSupported) {
      result.result as View
    } else FastGiftView(context, attributeSet)
  }
}
