// Replaces the hybrid-container SDK's handle of a container opened as a pop-up
// (com.bytedance.ies.android.rifle.loader.IRifleContainerPopUpHandler): show or dismiss it, reach its
// view and its fragment.
package com.bytedance.ies.android.rifle.loader

import android.view.View
import androidx.fragment.app.Fragment
import bullet.model.popup.PopupListener

interface IRifleContainerPopUpHandler : IRifleContainerHandler {
    fun getRifleView(): View

    fun show(requestOptions: PopupListener.RifleRequestOptions?): Boolean

    fun dismiss(): Boolean

    fun getFragment(): Fragment?
}
