/*
 * Empty model class with no fields or methods, so it carries no data.
 */
package app.live.click;

public class EmptyTextModel {
}
