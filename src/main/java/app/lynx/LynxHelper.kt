package app.lynx

/** The Lynx page's helper slot on LiveLynxFragment; the fragment keeps one but calls nothing on it. */
class LynxHelper
