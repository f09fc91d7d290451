/*
 * Supplies a token string that BulletResourceLoader sets as a resource config's base URL.
 */
package rifle.bridge.host.loader

interface TokenProvider {
    fun getToken(): String
}
