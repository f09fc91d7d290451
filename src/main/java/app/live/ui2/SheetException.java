/*
 * Unchecked exception carrying only a message, passed to RuntimeException.
 */
package app.live.ui2;

public class SheetException extends RuntimeException {
   public SheetException(String message) {
      super(message);
   }
}
