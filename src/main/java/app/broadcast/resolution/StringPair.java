/*
 * Plain holder for two strings, with no behavior or validation.
 */
package app.broadcast.resolution;

public class StringPair {
    public String firstText;
    public String secondText;
}
