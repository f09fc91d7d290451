/*
 * Class with no fields, methods or declared constructor.
 */
package net.selreto;

public class EmptyConfig {
}
