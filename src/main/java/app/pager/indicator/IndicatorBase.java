/*
 * Empty abstract base type that declares no fields or methods.
 */
package app.pager.indicator;

public abstract class IndicatorBase
{
}
