/*
 * Shows an AnchorTabLabel as an icon and text inside a container supplied by the Callback. hide
 * inflates garvinia_user_info_poi_view into the emptied container and keeps it as poiView. show
 * looks up the icon and text views in poiView, sizes the icon and loads it through ImageLoader
 * with a PoiBitmapCallback, then sets the text at 8 dip to the icon's right. hide must run before
 * show for any view to be filled. isShowing blocks repeated show calls; reset empties and hides
 * the container and forwards to the callback's hide.
 */
package app.live.badge2

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.common.util.ScreenUtils2
import app.core.ServiceLocator
import app.live.image.ImageLoader
import com.bytedance.android.live.room.impl.R
import com.bytedance.android.livesdkapi.depend.model.live.AnchorTabLabel
import app.common.util.dpToPx

internal class PoiLabelPresenter(internal val callback: Callback) : ViewPresenter<AnchorTabLabel>() {
  /** Over a container only (UserInfoMiddleElement): the other callbacks do nothing. */
  constructor(container: () -> ViewGroup?) : this(object : Callback {
    override fun getContainer(): ViewGroup? = container()
    override fun onShow() {}
    override fun hide() {}
    override fun reset() {}
  })

  internal var isShowing = false
  /**
   * Set only in hide; while null, both lookups in show yield null and only the container's
   * visibility changes.
   */
  private var poiView: View? = null

  interface Callback {
    fun getContainer(): ViewGroup?
    fun onShow()
    fun hide()
    fun reset()
  }

  override fun show(tabLabel: AnchorTabLabel) {
    // 未显示 image 时才去更新 image
    if (isShowing) return
    callback.getContainer()?.let {
      isShowing = true
      val img = poiView?.findViewById<ImageView>(R.id.poi_img)
      val txt = poiView?.findViewById<TextView>(R.id.poi_txt)

      tabLabel.icon?.let { icon ->
        img?.let {
          val lp = RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.WRAP_CONTENT,
              RelativeLayout.LayoutParams.MATCH_PARENT
          )
          // Non-positive icon sizes fall back to 10 dp; e.g. width -1 and height 14 gives 10 by 14
          // dp.
          lp.width = icon.width.let { w -> if (w <= 0) 10 else w }.dpToPx().toInt()
          lp.height = icon.height.let { h -> if (h <= 0) 10 else h }.dpToPx().toInt()
          it.layoutParams = lp
        }

        ServiceLocator.getService(ImageLoader::class.java).loadLegacyImage(
          icon,
          PoiBitmapCallback(this, img),
        )
      }
      // With no icon nothing is loading, so show may run again later; the text below is still
      // applied.
      if (tabLabel.icon == null) isShowing = false

      tabLabel.content?.let {
        val lp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // The text is anchored right of the icon with a 2.8 dp gap only when the icon view exists.
        img?.let { img ->
          lp.addRule(RelativeLayout.RIGHT_OF, img.id)
          lp.leftMargin = ScreenUtils2.dpToPxInt(2.8f)
        }
        txt?.setLayoutParams(lp)
        txt?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f)
        txt?.setText(it)
      }

      it.visibility = View.VISIBLE
    }
  }

  override fun hide() {
    callback.getContainer()?.let {
      callback.reset()
      if (it.childCount > 0) {
        it.removeAllViews()
      }
      it.visibility = View.GONE
      val inflater = callback.getContainer()?.context
        ?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
      // Inflated with attachToRoot false and added explicitly, so each hide leaves exactly one
      // fresh label view in the container.
      poiView = inflater.inflate(R.layout.garvinia_user_info_poi_view, it, false)
      it.addView(poiView)
      isShowing = false
    }
  }

  override fun reset() {
    isShowing = false
    callback.getContainer()?.let {
      it.removeAllViews()
      it.visibility = View.GONE
    }
    callback.hide()
  }
}
