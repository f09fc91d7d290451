/*
 * Turns an icons API response into a stream of bitmaps for the widget's custom digg images. It
 * merges the response icons with the widget's stored avatarModels, groups them by mUri, and
 * reloads only when some URI occurs exactly once. A reload, or a response with no payload or no
 * icons, recycles and clears customBitmaps and resets avatarModels.
 */
package app.digg.subscriber

import android.graphics.Bitmap
import app.common.image.ImageLoader
import app.live.degrade.payload.IconsPayload
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.livesdk.interactivity.like.DiggWidget
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.Observable
import io.reactivex.functions.Function

class ImageResponseMapper(private val widget: DiggWidget) : Function<ApiResponse<IconsPayload?>, Observable<Bitmap>> {
    override fun apply(response: ApiResponse<IconsPayload?>): Observable<Bitmap> {
        val payload = response.data
        if (payload != null) {
            val list: MutableList<ImageModel>? = payload.icons
            if (list != null) {
                // Combines the new icons with the stored avatarModels, so a URI present in both
                // lists ends up in one group with two entries.
                val value = ArrayList(list).apply {
                    addAll(widget.avatarModels)
                }
                // LinkedHashMap keeps the URIs in first-seen order.
                val map = LinkedHashMap<String, MutableList<ImageModel>>()
                for (t in value) {
                    val k = t.mUri
                    var answer = map[k]
                    if (answer == null) {
                        answer = ArrayList<ImageModel>()
                        map[k] = answer
                    }
                    answer.add(t)
                }
                val destination: MutableMap<String, MutableList<ImageModel>> = LinkedHashMap()
                for (element in map) {
                    // Keeps only URIs that occur once: with icons [a, b] and stored [a, b], every
                    // group has two entries and nothing reloads, while with icons [a, c] and
                    // stored [a, b], the groups b and c remain.
                    if (element.value.size == 1) {
                        destination[element.key] = element.value
                    }
                }
                // When no URI is unique, the method returns empty without touching the existing
                // bitmaps or avatarModels.
                return if (destination.isNotEmpty()) {
                    val customBitmaps = widget.customBitmaps
                    for (bitmap in customBitmaps) {
                        // Recycles the old bitmaps before clearing them from the same list that
                        // new bitmaps will be collected into.
                        bitmap.recycle()
                    }
                    customBitmaps.clear()
                    widget.avatarModels.apply {
                        clear()
                        // avatarModels becomes the response icons alone, so the next response is
                        // compared against them.
                        addAll(list)
                    }

                    val list1: List<ImageModel> = widget.avatarModels
                    // The list size sets the initial capacity.
                    val destination2 = ArrayList<Observable<Bitmap>>(
                        list1.size
                    )
                    for (element in list1) {
                        destination2.add(ImageLoader.loadBitmap(element))
                    }
                    // merge emits each bitmap as its load finishes, so the output order may differ
                    // from the order of avatarModels.
                    Observable.merge(destination2)
                } else Observable.empty()
            }
        }
        // Reached when the payload or its icons list is null: the cached bitmaps and models are
        // dropped and nothing is emitted.
        val customBitmaps = widget.customBitmaps
        for (bitmap in customBitmaps) {
            bitmap.recycle()
        }
        customBitmaps.clear()
        widget.avatarModels.clear()
        return Observable.empty()
    }

}
