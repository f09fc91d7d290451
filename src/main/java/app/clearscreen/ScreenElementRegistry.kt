/*
 * Keeps the clear-screen bookkeeping: per-status sets of type descriptions, two-way maps between
 * descriptions and ScreenElement wrappers, and sets of elements that are shown, added, pending or
 * removed. addEnabledElement and addDisabledElement fill the type sets. registerView,
 * registerElementView and addElementView register views; the last two check ConfigHelper's current
 * status to pick an element's starting set. CleanScreenManager rewrites these sets on each switch,
 * translateElements moves the affected elements, and clear drops the views but keeps the type
 * sets.
 */
package app.clearscreen

import android.util.SparseArray
import android.view.View
import app.layer.core.ParentKind
import app.ui.util.ConfigHelper
import app.ui.viewproxy.ViewPosition
import com.bytedance.android.live.core.tetris.layer.core.element.Element

/**
 * 屏幕元素注册表 - 管理屏幕上所有可控元素的状态
 */
object ScreenElementRegistry {
    val instance = this

    // registerElementView 登记、且在当前状态的 disabledTypeNames 中的元素
    var shownViews: HashSet<ScreenElement> = HashSet()

    // 已通过 otherAddView 添加的元素
    var addedViews: HashSet<ScreenElement> = HashSet()

    // 切换状态时与 addedViews 同步登记的元素
    var pendingViews: HashSet<ScreenElement> = HashSet()

    // 被移除的 元素列表
    var removedViews: HashSet<ScreenElement> = HashSet()

    // 视图描述与视图的映射关系
    var viewsByDescription: HashMap<String, ScreenElement> = HashMap()

    // 视图与描述的映射关系
    var descriptionByView: HashMap<ScreenElement, String> = HashMap()


    // 各状态下通过 addEnabledElement 登记的类型
    var enabledTypeNames = SparseArray<HashSet<String>>()

    // 各状态下通过 addDisabledElement 登记的类型
    var disabledTypeNames = SparseArray<HashSet<String>>()

    fun addElementType(curType: Int, element: ParentKind, target: SparseArray<HashSet<String>>) {
        val state = curType
        // A status's set is created on first use, and a description already present is not added
        // twice.
        if (target.get(state) == null) {
            target.put(state, HashSet())
        }

        target.get(state)?.add(element.description)
    }

    /**
     * 检查指定的视图是否在当前状态的集合中
     */
    fun isViewInStatusSet(element: ScreenElement, target: SparseArray<HashSet<String>>): Boolean {
        val description = descriptionByView[element]

         // Elements that were never registered, or were registered with an empty description,
         // never match any set.
         if (description == null || description.isEmpty()) return false
         target.get(ConfigHelper.getCurrentClearStatus())?.run {
             for (element in this) {
                 if (description == element) return true
             }
         }
        return false
    }

    /**
     * 检查元素类型是否在指定状态的集合中
     */
    fun isElementInStatus(curType: Int, element: ParentKind, target: SparseArray<HashSet<String>>): Boolean {
        val state = curType
        // Returns true only when the status has a set and that set contains the type's
        // description. For example, with only {2: {A}} registered, asking about status 3 or about
        // type B gives false.
        return !(target.get(state) == null || !target.get(state)!!.contains(element.description))
    }

    /**
     * 注册元素
     */
    fun registerView(description: String, view: View) {
        // Registering a description again replaces its entry in viewsByDescription. The earlier
        // wrapper's entry in descriptionByView is not removed.
        val element = ScreenElement(view, 1, description)
        viewsByDescription[description] = element
        descriptionByView[element] = description

    }

    /**
     * 登记元素类型到 disabledTypeNames
     */
    fun addDisabledElement(curType: Int, element: ParentKind) {
        addElementType(curType, element, disabledTypeNames)
    }

    /**
     * 登记元素类型到 enabledTypeNames
     */
    fun addEnabledElement(curType: Int, element: ParentKind) {
        addElementType(curType, element, enabledTypeNames)
    }

    /**
     * 注册元素
     */
    fun addElementView(element: Element<*>, busType: Int, otherAddView: (ViewPosition) -> Unit) {

        // Without an elementView nothing is registered. Types not enabled for the current status
        // go into addedViews and are handed to otherAddView; enabled ones are only mapped.
        element.elementView?.let { view ->
            val screenElement = ScreenElement(view, busType, element.state.description)

            viewsByDescription[element.state.description] = screenElement
            descriptionByView[screenElement] = element.state.description


            // 检查它是否在当前状态下应该被显示
            if (!isElementInStatus(ConfigHelper.getCurrentClearStatus(), element.state, enabledTypeNames)) {

                addedViews.add(screenElement)

                otherAddView.invoke(view)

            }
        }

    }

    /**
     * Forgets every registered element view (the per-status type sets stay).
     */
    fun clear() {
        shownViews.clear()
        addedViews.clear()
        pendingViews.clear()
        removedViews.clear()
        viewsByDescription.clear()
        descriptionByView.clear()
    }

    /**
     * 注册元素
     */
    fun registerElementView(elementType: ParentKind, view: View) {
        val screenElement = ScreenElement(view, 1, elementType.description)
        viewsByDescription[elementType.description] = screenElement
        descriptionByView[screenElement] = elementType.description

        // 检查它是否在当前状态下应该被显示
        if (isElementInStatus(ConfigHelper.getCurrentClearStatus(), elementType, disabledTypeNames)) {

            shownViews.add(screenElement)
        }
    }


    /**
     * Moves the elements that clear with the screen (those shown for the current status and those
     * added by addElementView) to [x], with the clear-screen drag.
     */
    fun translateElements(x: Float) {
        // An element in both sets gets the same x twice.
        for (element in shownViews) {
            element.setPositionX(x)
        }
        for (element in addedViews) {
            element.setPositionX(x)
        }
    }
}
