/*
 * An empty private object that declares no members or constants.
 */
package app.message.http

private object SeekConstants {

}
