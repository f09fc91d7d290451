/*
 * TetrisElement is an element whose content is a Tetris taken from tetrisAttribute and wired to
 * this element on first access. The Tetris inflates the view through a ViewFactory. From bindView
 * (called in onCreate) until onPreRelease, it observes this element's lifecycle. Child elements
 * are kept in a list that the element-listener callbacks change.
 */
package com.bytedance.android.live.core.tetris.layer.core.element.tetris

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.layer.LayerContext
import app.layer.core.TetrisComponent
import com.bytedance.android.live.core.tetris.layer.core.element.Element
import com.bytedance.android.live.core.tetris.layer.core.event.ElementEventResolver
import com.bytedance.android.live.core.tetris.layer.core.event.processor.ChainProcessor
import app.layer.element.ElementCreator
import app.layer.element.ElementListener
import com.bytedance.android.live.core.tetris.layer.core.tetris.Tetris
import ui.layout.widget.ViewFactory
import app.layer.viewmodel.ViewModelProvider
import com.meituan.robust.ChangeQuickRedirect

/**
 * Tetris 平面的元素封装
 */
class TetrisElement(
    private val tetrisAttribute: TetrisComponent,
    private val elementFactory: ElementCreator,
    context: LayerContext,
    private val processChains: ChainProcessor,
    private val vmProvider: ViewModelProvider
) : Element<Any?>(context), ElementListener {

    /**
     * 子元素
     */
    private val children = mutableListOf<Element<*>>()

    /**
     * The lazy means getTetris is called once, and the fields are set once, at whichever of
     * createView, onCreate or getEventResolver comes first. processChains is handed over as the
     * Tetris's dataProvider.
     */
    private val tetrisLazy = lazy {
        val tetris = tetrisAttribute.getTetris() as Tetris<LayerContext>
        tetris.apply {
            layerContext = context
            this.elementFactory = this@TetrisElement.elementFactory
            elementGroup = this@TetrisElement
            this.vmProvider = this@TetrisElement.vmProvider
            dataProvider = processChains
        }
    }

    private val tetris: Tetris<LayerContext>
        get() = tetrisLazy.value

    override fun createContent(): Tetris<LayerContext> = tetris

    /**
     * If the Tetris is not an ElementEventResolver, this returns null, and onCreate registers that
     * null.
     */
    override fun getEventResolver(): ElementEventResolver? = tetris.takeIf {
        it is ElementEventResolver
    } as? ElementEventResolver

    override fun onElementAdded(element: Element<*>) {
        children.remove(element)
    }

    override fun onElementRemoved(element: Element<*>) {
        if (!children.contains(element)) {
            children.add(element)
        }
    }

    override fun createView(context: Context, parent: ViewGroup?): View {
        val inflater = LayoutInflater.from(context)
        // The inflated view is stored back on the Tetris, so the Tetris holds the same view that
        // this method returns.
        return tetris.onCreateView(ViewFactory(inflater)).apply {
            tetris.tetrisView = this
        }
    }


    override fun bindView(rootView: View?) {
        // onCreate has already moved the registry to CREATED, so adding the Tetris here sends it
        // ON_CREATE right away.
        viewModel.addObserver(tetris)
    }


    /**
     * Removing the observer here, before release sends its stop and destroy events, means the
     * Tetris does not receive those events. It is released directly instead.
     */
    override fun onPreRelease() {
        tetris.release()
        children.clear()
        viewModel.removeObserver(tetris)
    }

    companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
}
