package app.hybrid.kit

/**
 * The builder a Lynx view is made from, as the page monitor's listener receives it before the
 * view is created (to make the view's ready callback).
 */
class JsbBuilder
