/*
 * Open, empty class with no members, which subclasses may extend.
 */
package rifle.bridge.host.loader

open class ResourceLoadHelper
