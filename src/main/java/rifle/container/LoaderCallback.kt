package rifle.container

/**
 * The loader callback a container carries into the load parameters; like [ContainerListener] it
 * declares no members.
 */
interface LoaderCallback
