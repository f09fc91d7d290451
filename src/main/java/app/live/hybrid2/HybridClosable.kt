/*
 * Declares a single no-argument close method for implementers to provide.
 */
package app.live.hybrid2

interface HybridClosable {
    fun close()
}
