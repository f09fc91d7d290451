/*
 * Groups component options and holds only a nullable PK progress bar option.
 */
package app.live.interact.pk

data class ComponentsOption constructor(
    val pkProgressBarOption: PkProgressBarOption?
)
