package app.app.common.image

import android.widget.ImageView
import app.common.image.ImageLoader
import com.bytedance.android.live.base.model.ImageModel

/** Shows [imageModel] in this view. */
fun ImageView.loadImage(imageModel: ImageModel?) {
    ImageLoader.showModel(this, imageModel)
}

/** Shows the avatar [imageModel] in this view (callers pass a user's avatarThumb/avatarLarge). */
fun ImageView.loadAvatar(imageModel: ImageModel?) {
    ImageLoader.showModel(this, imageModel)
}
