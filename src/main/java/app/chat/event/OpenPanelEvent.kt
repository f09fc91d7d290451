package app.chat.event

/**
 * Posted on the app EventBus when a page asks the room to open its panel; it carries no data.
 */
class OpenPanelEvent
