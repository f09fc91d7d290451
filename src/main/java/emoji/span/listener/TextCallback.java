/*
 * Single-method callback that receives the text as a String after it changes.
 */
package emoji.span.listener;

public interface TextCallback {
  void onTextChanged(String text);
}
