/*
 * Abstract base type with no members, usable only through subclasses.
 */
package text;

public abstract class BaseFilter {
}
