package app.gift.chat.view

/**
 * Listener for click actions on a message
 */
internal interface MessageActionListener {

}
