/*
 * Declares one method, bind, which takes any nullable value.
 */
package live.sdk.core.feature.floatwindow

interface BindableFloatView {
    fun bind(data: Any?)
}
