/*
 * Fixed key-value pairs, each ready to add through ParamsBuilder.putPair.
 */
package app.account.login.core

object LoginConstants {
    val type = "type" to "24"
    val is6Digits = "is6Digits" to "1"
}
