/*
 * A marker interface with a type parameter and no members.
 */
package plugin.api;

public interface PluginBinding<T> {
}
