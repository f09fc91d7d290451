/*
 * Declares ContainerListener, an interface in rifle.container with no members.
 */
package rifle.container

interface ContainerListener {}
