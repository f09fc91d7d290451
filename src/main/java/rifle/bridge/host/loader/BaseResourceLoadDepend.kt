/*
 * Abstract base for IResourceLoadDepend implementations; its companion shares a list holding one
 * placeholder string.
 */
package rifle.bridge.host.loader

import com.bytedance.ies.android.rifle.initializer.depend.business.IResourceLoadDepend

abstract class BaseResourceLoadDepend : IResourceLoadDepend {

    companion object {
        val placeholders = listOf("placeholder")
    }

}
