/*
 * Declares an empty class with no fields and no methods.
 */
package app.linker.model;

public class Placeholder {
}
