/*
 * Inflates a layout into a full-size RelativeLayout and keeps a handle to the image view inside
 * it, so callers can set the picture after construction. The constructor work runs only when
 * PatchProxy.proxy reports no supported result.
 */
package app.gift.combo.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.gift.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public class BuffDescribeView(context: Context) : RelativeLayout(context) {
    /**
     * Assigned only in init when the proxy result is unsupported; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var describeImage: HSImageView

  init {
    val proxy = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 61442)
   if (!proxy.isSupported) {
   LayoutInflater.from(context).inflate(R.layout.garvinia_view_buff_describe, this)
    this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    this.describeImage = this.findViewById(R.id.buff_describe_view)
   }
   }  
   companion object {
   /**
    * Null unless set from outside; init passes it to PatchProxy.proxy together with this instance.
    */
   @JvmField
   var changeQuickRedirect: ChangeQuickRedirect?  = null
   
 }}
