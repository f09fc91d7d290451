/*
 * An empty final class with no fields or methods of its own.
 */
package app.browser.injection;

public final class ModuleHolder {
}
