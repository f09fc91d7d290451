/*
 * Declares LoaderListener, the memberless listener type that RifleLoader.setListener accepts.
 */
package rifle.loader

interface LoaderListener {
}
