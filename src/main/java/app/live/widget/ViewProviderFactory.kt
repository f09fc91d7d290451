/*
 * Factory that builds a ViewProvider for a given context.
 */
package app.live.widget

import android.content.Context
import app.config5.ui.widget.provider.ViewProvider

interface ViewProviderFactory {
    fun createProvider(context: Context): ViewProvider
}
