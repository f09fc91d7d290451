/*
 * Declares the width and left and right margins of the drag area, on top of the DragController
 * contract.
 */
package app.ui.result.anim

import app.drag.listener.DragController

interface RecordAreaLayout : DragController {

    val areaWidth: Int
    val areaMarginLeft: Int
    val areaMarginRight: Int
}
