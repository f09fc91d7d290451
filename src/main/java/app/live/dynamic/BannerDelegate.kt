/*
 * Shows room banners in a dynamic-feed list and opens them on tap. Binding stores the BannerInRoom
 * in the item view's tag and registers this delegate as the click listener, so onClick reads the
 * banner back from the tag. Show and click events are tracked with the banner id and its uid as
 * anchor_id.
 */
package app.live.dynamic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import app.common.util.ClickUtils
import app.dynamic.model.BannerCard
import app.live.linkmode.BannerNavigator
import app.live.model3.BannerInRoom
import app.live.stats.EventTracker
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import u.a.a.c

class BannerDelegate : c<Any, RecyclerView.ViewHolder>(), View.OnClickListener {


  override fun a(holder: RecyclerView.ViewHolder, item: Any) {
    val viewHolder = holder as BannerViewHolder
    val banner = item as BannerCard
    // The tag is the only link between a recycled view and the banner that onClick opens, so it is
    // set again on every bind.
    viewHolder.itemView.tag = banner.banner
    viewHolder.itemView.setOnClickListener(this)
    val image = banner.banner.image
    if (image != null) {
      ImageLoader.showModelWithDefault(viewHolder.banner, image, R.color.garvinia_ad_banner_place_holder, 8)
    }
    EventTracker.getInstance().track("livesdk_live_trend_page_banner_show", linkedMapOf(
        "banner_id" to banner.banner.id.toString(),
        "anchor_id" to banner.banner.uid.toString()))
  }

  override fun c(inflater: LayoutInflater, group: ViewGroup): RecyclerView.ViewHolder {
    return BannerViewHolder(inflater.inflate(R.layout.garvinia_dynamic_item_banner, group, false))
  }

  override fun onClick(view: View?) {
    val banner = view?.tag as? BannerInRoom
    banner?.let {
      // Fast repeat taps are dropped before tracking, so they produce neither a click event nor
      // navigation.
      if (ClickUtils.isFastClick()) return
      EventTracker.getInstance().track("livesdk_live_trend_page_banner_click", linkedMapOf(
          "banner_id" to banner.id.toString(),
          "anchor_id" to banner.uid.toString()))
      BannerNavigator.open(view!!.context, banner)
    }
  }

  class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val banner: HSImageView = itemView.findViewById(R.id.iv_banner)
  }
}
