/*
 * Shows a user's avatar thumbnail in a recycler row's image view. The view is tagged with the URI
 * it last requested, so binding the same avatar again does nothing. A user with no thumbnail or no
 * URLs gets the empty-avatar drawable and a cleared tag.
 */
package app.live.cityMatch.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.liveinteract.R
import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CityMatchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var avatarView: HSImageView = itemView.findViewById(R.id.city_match_item_avatar)

    fun bindData(user: User?) {
        // When PatchProxy reports the call as supported, binding stops here and the view is left
        // untouched.
        if (PatchProxy.proxy(arrayOf<Any?>(user), this, changeQuickRedirect, false, 25721).isSupported) {
            return
        }
        // A null user and a user with a null thumbnail both fall through to the placeholder below.
        if (user?.avatarThumb != null) {
            val model: ImageModel = user.avatarThumb
            if (!CollectionUtils.isEmpty(model.urls)) {
                // Skip reloading when the same avatar has already been requested
                if (avatarView.getTag(R.id.garvinia_tag_image_request) != null
                    && avatarView.getTag(R.id.garvinia_tag_image_request) == user.avatarThumb.mUri) {
                    return
                }
                // The tag is written before the load starts, so a second bind with the same URI
                // during loading is already skipped.
                avatarView.setTag(R.id.garvinia_tag_image_request, user.avatarThumb.mUri)
                ImageLoader.showModelHSFixed(avatarView, user.avatarThumb, R.drawable.garvinia_img_avatar_empty)
                return
            }
        }
        // The tag is cleared, so an avatar bound later with that same earlier URI is
        // loaded again instead of keeping this placeholder.
        avatarView.setTag(R.id.garvinia_tag_image_request, null)
        ImageLoader.showResourceHS(avatarView, R.drawable.garvinia_img_avatar_empty)
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
