/*
 * Concrete AbstractMessageViewModel that adds no behaviour of its own.
 */
package app.live.message.viewmodel

class MessageViewModel : AbstractMessageViewModel()
