/*
 * Enums give an integer code that CodeSerializer writes instead of their name.
 */
package app.hybrid.model

interface CodedEnum {
    public abstract fun getCode(): Int
}
