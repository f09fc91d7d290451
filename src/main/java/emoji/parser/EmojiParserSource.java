/*
 * Empty interface that EmojiParser implements; it declares no methods.
 */
package emoji.parser;

public interface EmojiParserSource {
}
