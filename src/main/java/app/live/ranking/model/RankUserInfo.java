/*
 * Contract for rank entries exposing rank, admin flag and silence flag as ints.
 */
package app.live.ranking.model;

public interface RankUserInfo {

    int getRank();
    int getAdminFlag();

     int getSilenceFlag();
}
