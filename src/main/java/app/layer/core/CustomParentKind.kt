/*
 * Lets callers define parent kinds beyond the shared UNKNOWN and PARENT instances.
 */
package app.layer.core

class CustomParentKind(
    description: String,
) : ParentKind(description)
