package app.layer.constraint

/**
 * Thrown by [DependencySorter.addDependency] when a new edge would close a loop in the layer
 * dependency graph.
 */
class CircularDependencyException(message: String) : IllegalStateException(message)
