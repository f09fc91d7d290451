package app.chat.event

/**
 * Asks the open web dialog to close (WebDialogFragment dismisses itself on it). It carries no
 * fields.
 */
class DismissEvent
