package app.live.room.anchor

import android.graphics.drawable.Drawable
import app.event3.CompletableViewModel
import app.event3.nonNullState
import app.event3.nullableState

class AnchorInfoViewModel : CompletableViewModel() {

    val anchorContentDesc by nullableState<String>()

    /**
     * Starts as the empty string and is never null.
     */
    private val toast by nonNullState("")

    val anchorInfoContainerBg by nullableState<Drawable>()

}
