/*
 * Declares no fields or methods; instances carry no data.
 */
package app.recharge.model;

public class RechargePlaceholder {
}
