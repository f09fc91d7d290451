/*
 * Declares a UriResolver subtype that adds no members of its own.
 */
package bullet.model

interface BundleResolver : UriResolver
