/*
 * Read-only contract for room statistics: money, follow count, gift UV count, total users, id and
 * ticket.
 */
package app.live.base.model;

public interface RoomStats2 {
    long getMoney();

    int getFollowCount();

    int getGiftUVCount();

    int getTotalUser();

    long getId();

    long getTicket();
}
