package jsbridge.core.container

/** Marks a class that gives bridge methods their container's id provider; it has no members of its own. */
interface ContainerIdProviderFactory
