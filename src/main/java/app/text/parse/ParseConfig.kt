package app.text.parse

/**
 * Text colours and options that a piece list carries into rendering (PieceList.spanDecorator);
 * message types subclass it to set their own colours.
 */
open class ParseConfig
