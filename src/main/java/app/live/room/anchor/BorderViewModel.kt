/*
 * Carries a nullable image model property for the anchor border, declared through mutableNullable.
 */
package app.live.room.anchor

import com.bytedance.android.live.base.model.ImageModel
import app.event3.CompletableViewModel
import com.bytedance.live.datacontext.mutableNullable

class BorderViewModel : CompletableViewModel() {

    val updateBorder by mutableNullable<ImageModel>()

}
