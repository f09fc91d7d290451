/*
 * A callback interface with one method; ActivityContainerLoader passes an empty implementation to
 * createViewHandler.
 */
package app.rifle.container.loader

interface ReleaseCallback {
    fun onRelease()
}
