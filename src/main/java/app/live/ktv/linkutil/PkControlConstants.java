/*
 * Declares an empty class that holds no constants or methods.
 */
package app.live.ktv.linkutil;

public class PkControlConstants {
}
