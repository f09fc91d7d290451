/*
 * Holds the heading text that TitleAdapter shows in a title row.
 */
package emoji.item;

public class TitleItem {
  public String text;

  public TitleItem(String text) {
    this.text = text;
  }
}
