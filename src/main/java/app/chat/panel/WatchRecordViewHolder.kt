package app.chat.panel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.image.ImageLoader
import app.room.item.TextViewHolder
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.livesdk.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import live.util2.LiveUtils

class WatchRecordViewHolder(itemView: View) : TextViewHolder(itemView) {
    val avatarView: ImageView = itemView.findViewById(R.id.avatar)
    val contentView: TextView = itemView.findViewById(R.id.content)
    private var boundThumb: ImageModel? = null
    fun bind(model: WatchRecordItem) {
        // Without a thumbnail the avatar is cleared.
        val thumb = model.user.avatarThumb
        boundThumb = thumb
        if (null != thumb) {
            val imageView = avatarView
            val requirement: () -> Boolean = { boundThumb === thumb }
            imageView.loadCircleBitmap(thumb, requirement)
        } else {
            avatarView.setImageDrawable(null)
        }
        // Converts milliseconds to whole seconds, rounding down; 90500 ms shows as 90.
        contentView.text =
            LiveUtils.newBuilder("已经观看直播 ")
                .append(TimeUnit.MILLISECONDS.toSeconds(model.watchedSeconds)).append(" 秒了哦").toString()
    }

    fun ImageView.loadCircleBitmap(imageModel: ImageModel, check: () -> Boolean) {
        // Loads off the main thread and delivers on it, since views must be touched there. The
        // subscription is not kept; bind passes a check that rejects a load whose item is no
        // longer bound to this holder.
        ImageLoader.loadBitmap(imageModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CircleBitmapConsumer<Any?>(this, check))
    }
}
