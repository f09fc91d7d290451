/*
 * An empty marker interface; implementing it adds no members.
 */
package bullet.model.lifecycle

interface Lifecycle
