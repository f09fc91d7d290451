package app.live.room.anchor

import android.graphics.drawable.Drawable
import app.event3.CompletableViewModel
import com.bytedance.live.datacontext.createMutableNonNull
import com.bytedance.live.datacontext.mutableNullable

class AnchorInfoViewModel : CompletableViewModel() {

    /**
     * Held through a nullable delegate, so readers must handle the case where no description is
     * present.
     */
    val anchorContentDesc by mutableNullable<String>()

    /**
     * Private and created non-null, unlike the two public nullable properties.
     */
    private val toast by createMutableNonNull("")

    val anchorInfoContainerBg by mutableNullable<Drawable>()

}
