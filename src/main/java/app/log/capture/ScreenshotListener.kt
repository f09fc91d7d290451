/*
 * Called with the file path of a newly detected screenshot image.
 */
package app.log.capture

interface ScreenshotListener {
    fun onScreenshot(path: String)
}
