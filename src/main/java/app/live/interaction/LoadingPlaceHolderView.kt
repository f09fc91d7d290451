/*
 * FrameLayout that inflates the loading placeholder layout into itself and keeps references to its
 * container, image, title and label views, which callers fill in.
 */
package app.live.interaction

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect

class LoadingPlaceHolderView : FrameLayout {

    lateinit var container: ViewGroup
    lateinit var placeHolderImage: ImageView
    lateinit var title: TextView
    lateinit var label: TextView

    /**
     * With attachToRoot true, the layout's views become children of this view before the lookups
     * below run. That is why the four lateinit fields are set by the end of the constructor.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.garvinia_dialog_loading_place_holder, this, true)
        container = findViewById(R.id.place_container)
        placeHolderImage = findViewById(R.id.place_holder_img)
        title = findViewById(R.id.place_holder_title)
        label = findViewById(R.id.place_holder_label)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
