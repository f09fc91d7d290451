/*
 * Declares one method, create, that returns a ConfigRegistry.
 */
package app.gift.config

interface ConfigRegistryFactory {
    fun create(): ConfigRegistry
}
