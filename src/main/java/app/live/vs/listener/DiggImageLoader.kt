/*
 * Turns an icon-list response into a stream of bitmaps and keeps the digg widget's imageModels and
 * customBitmaps in step with the response icons. If any uri differs between the new icons and the
 * loaded models, the old bitmaps are recycled, the models are replaced and every model is loaded
 * again. If the uris match, nothing is emitted. If the icon list is null, both lists are emptied.
 * The customBitmaps list cleared here is the same one DiggBitmapCollector appends to.
 */
package app.live.vs.listener

import android.graphics.Bitmap
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.livesdk.chatroom.vs.widget.VSDiggWidget
import com.bytedance.android.livesdk.config.LiveSettingKeys
import app.common.image.ImageLoader
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import live.model.icons.IconList
import io.reactivex.Observable
import io.reactivex.functions.Function

class DiggImageLoader(private val diggWidget: VSDiggWidget) : Function<ApiResponse3<IconList>, Observable<Bitmap>> {

    override fun apply(response: ApiResponse3<IconList>): Observable<Bitmap> {
        val data = response.data

        val icons = data.icons
        if (icons != null) {
            val allImageList = mutableListOf<ImageModel>().apply {
                addAll(icons)
                addAll(diggWidget.imageModels)
            }

            // a uri seen only once means the new icons differ from the loaded ones
            val sameList = allImageList.groupBy { it.mUri }.filter {
                // For example, icons [a,b] against loaded [a,c] group to a:2, b:1, c:1, so b and c
                // count as changes. Icons [a,b] against loaded [a,b] leave nothing.
                it.value.size == 1
            }

            if (sameList.isNotEmpty()) {
                // reload all
                diggWidget.customBitmaps.let {
                    // Each bitmap is recycled before the list is cleared, because nothing else
                    // here releases them once they leave the list.
                    it.forEach { btp ->
                        btp.recycle()
                    }

                    it.clear()
                }

                diggWidget.imageModels.let {
                    // load all
                    it.clear()
                    // Only the new icons are kept, so the next response is compared against this
                    // set.
                    it.addAll(icons)
                }

                // 性能优化：图片加载
                return Observable.merge(diggWidget.imageModels
                    .map { model ->
                        if (LiveSettingKeys.LIVE_VS_PERFORMANCE_OPT.value.vsDiggOpt) {
                            // merge subscribes to every per-model load at once, so bitmaps arrive
                            // in completion order, not model order.
                            ImageLoader.loadBitmapObservable(model, 0, 0, true)
                        } else {
                            ImageLoader.loadBitmap(model)
                        }
                    })
            }

            // Every uri appears in both lists, so the existing bitmaps stay and no reload happens.
            return Observable.empty()
        }

        // no icons: release everything loaded so far
        diggWidget.customBitmaps.let {
            // With no icons, every cached bitmap is recycled and dropped, and the models are
            // cleared too.
            it.forEach { btp ->
                btp.recycle()
            }

            it.clear()
        }

        diggWidget.imageModels.let {
            it.clear()
        }

        return Observable.empty()
    }


}
