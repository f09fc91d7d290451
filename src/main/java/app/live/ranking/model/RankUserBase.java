/*
 * Empty class with no fields or methods.
 */
package app.live.ranking.model;

public class RankUserBase {
}
