/*
 * Declares an empty final class that has no members at all.
 */
package app.services.readable;

public final class ReadableTypeMapping {
}
