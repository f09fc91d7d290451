package app.live.covercrop

import java.io.File

/**
 * Result of a crop: a saved file, an error, or a mode change.
 */
interface CropCallback {
    fun onSaved(file: File)
    fun onError(e: Throwable)

    /**
     * 切换模式回调
     * @param editMode: false 退出编辑模式
     */
    fun onModeChanged(editMode: Boolean) = Unit
}
