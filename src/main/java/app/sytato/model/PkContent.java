/*
 * An empty class, so the pk_content object mapped into it keeps no data.
 */
package app.sytato.model;

public class PkContent {
}
