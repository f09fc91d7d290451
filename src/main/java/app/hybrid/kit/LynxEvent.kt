package app.hybrid.kit

/**
 * An event of a Lynx view that the page monitor's listener checks.
 */
class LynxEvent
