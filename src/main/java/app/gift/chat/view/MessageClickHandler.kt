/*
 * Declares an internal interface in this package that has no members.
 */
package app.gift.chat.view

internal interface MessageClickHandler {

}
