/*
 * Contract for objects exposing a text label through getLabel.
 */
package app.debuglog;

public interface Labeled {

    String getLabel();

}
