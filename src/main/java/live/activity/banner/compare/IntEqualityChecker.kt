/*
 * Treats two ints as matching when they are equal or either is zero.
 */
package live.activity.banner.compare

fun isEitherZeroOrEqual(a: Int, b: Int): Boolean = a == 0 || b == 0 || a == b
