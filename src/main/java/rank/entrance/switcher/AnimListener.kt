/*
 * Receives callbacks as an item's switch starts (onHide) and finishes (onShow).
 */
package rank.entrance.switcher

import app.rank.anim.AnimData

interface AnimListener {

    /**
     * 展示动画
     */
    fun onShow(animData: AnimData)

    /**
     * 隐藏动画
     */
    fun onHide(animData: AnimData)

}
