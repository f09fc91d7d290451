/*
 * Holds one shared, observable map from each player state to its placeholder view.
 */
package app.room.context

import com.bytedance.android.livesdk.room.placeholder.widget.SingleViewPlaceHolder
import kotlinx.coroutines.flow.MutableStateFlow
import live.player.state.PlayerState

class PlaceholderWidgetRegistry {
    val placeholderWidgets: MutableStateFlow<Map<PlayerState, SingleViewPlaceHolder>> = MutableStateFlow(emptyMap())

    companion object {
        // Built on the first getInstance call; Kotlin's default lazy is thread-safe.
        private val registry: PlaceholderWidgetRegistry by lazy { PlaceholderWidgetRegistry() }

        @JvmStatic
        fun getInstance(): PlaceholderWidgetRegistry? = registry
    }
}
