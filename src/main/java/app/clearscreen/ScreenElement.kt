/*
 * Wraps either an Android View or a ViewPosition behind one set of calls. usesView, fixed by the
 * constructor used, picks which of the two backs each call. The no-argument constructor leaves
 * both null and usesView false, so its getters return 0 or null and its setters do nothing. type
 * and description are plain data that the registry and CleanScreenManager read and write.
 */
package app.clearscreen

import android.view.View
import android.view.ViewPropertyAnimator
import app.ui.viewproxy.ViewPosition

class ScreenElement {

    constructor() {
        this.description = ""
    }

    constructor(view: View, type: Int, description: String) {
        this.description = ""
        this.view = view
        this.type = type
        usesView = true
        this.description = description
    }
    constructor(element: ViewPosition, type: Int, description: String) {
        this.description = ""
        this.element = element
        this.type = type
        usesView = false
        this.description = description
    }

    var view: View? = null
    var element: ViewPosition? = null
    /**
     * For a View, the animator comes from view.animate(); otherwise the ViewPosition supplies it
     * through getAnimate.
     */
    fun getAnimator(): ViewPropertyAnimator? {
        return if (usesView) view?.animate() else element?.getAnimate()
    }

    // 组件的描述
    var description: String=""

    /**
     * 获取 X 坐标
     */
    fun getPositionX(): Int {
        return if (usesView) {
            view?.left ?: 0
        } else {
            element?.getLeft() ?: 0
        }
    }

    /**
     * 设置视图可见性
     */
    fun setVisibility(visibility: Int) {
        if (usesView) {
            view?.visibility = visibility
        } else {
            element?.setVisibility(visibility)
        }
    }

    /**
     * 设置 X 坐标
     */
    fun setPositionX(x: Float) {
        if (usesView) {
            view?.x = x
        } else {
            element?.setX(x)
        }
    }

    var type = 0

    var usesView: Boolean = false  // 标记是使用 View 还是 ViewPosition

}
