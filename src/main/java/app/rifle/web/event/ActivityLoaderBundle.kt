/*
 * Pairs an optional container builder with an optional activity strategy; both default to null.
 */
package app.rifle.web.event

import com.bytedance.ies.android.rifle.container.ContainerActivityStrategy
import rifle.container.RifleContainer

data class ActivityLoaderBundle(
    val loaderBuilder: RifleContainer? = null,
    val strategy: ContainerActivityStrategy? = null
) {
    /**
     * Replaces the generated text, using labels that differ from the property names.
     */
    override fun toString(): String =
        "RifleActivityLoaderBundle(rifleLoaderBuilder=$loaderBuilder, containerActivityStrategy=$strategy)"
}
