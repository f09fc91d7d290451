/*
 * Adds alpha and hide-interaction element delegates once the view is ready, each built from a
 * feature element of the live layer context. In onCreate it binds the landscape status LiveData to
 * the view proxy through the standard observer. Attached and detached elements need no handling.
 */
package com.bytedance.android.livesdk.widgetdescriptor.delegate

import app.live.layer.LiveLayerContext
import app.view.fade.ViewObserverFactory
import app.ui.interaction.layer.AlphaLayer
import app.ui.interaction.layer.HideInteractionLayer
import g.a.a.a.v4.landscape.LandscapeStatusViewModel
import com.bytedance.android.live.core.tetris.layer.core.delegate.ViewLayerDelegate
import com.bytedance.android.live.core.tetris.layer.core.element.Element

class Portrait3rdDelegate : ViewLayerDelegate<LiveLayerContext>(){

    override fun onViewReady() {
        addElementDelegate(AlphaLayer((layerContext as LiveLayerContext).features.alphaElement))
        addElementDelegate(
            HideInteractionLayer(
                (layerContext as LiveLayerContext).features.hideInteractionElement
            )
        )
    }

    override fun onCreate() {
        super.onCreate()
        val liveStatusViewModel = getViewModel(LandscapeStatusViewModel::class.java)
        // Passing this as the LifecycleOwner ties the observation to this delegate's lifecycle, so
        // updates stop when it is destroyed.
        liveStatusViewModel.statusLiveData.observe(this, ViewObserverFactory.createObserver(viewProxy))
    }

    override fun onElementAttached(element: Element<*>) {

    }

    override fun onElementDetached(element: Element<*>) {
    }
}
