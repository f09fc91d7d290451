/*
 * A provider interface with no members; DefaultResourceProvider is its single-object
 * implementation.
 */
package g.a.a.a.analytics

interface ResourceProvider {

    object DefaultResourceProvider : ResourceProvider
}
