/*
 * Models one gift entry for a tray queue around a wrapped live message. That message may be a
 * private reply, a group asset effect or a plain gift message, and its type decides the entry's
 * id, its price and how it sorts. Counts are kept as a shown part and a pending part: mergeFrom
 * raises the pending part from a later copy of the same gift, mergeCount moves pending into shown,
 * and getTotalCount and getTotalPrice read their sum. Equality goes through getKey. Many methods
 * first ask the patch proxy and return its result when it reports the call as supported.
 */
package live.android.sdk.app.gift.danmaku.tray.item.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.gift.helper.GiftViewModels;
import app.gift.message2.GiftInfo;
import app.gift.tray.FlaggedMessage;
import app.gift.tray2.MessageConverter;
import app.calnevio.PriorityMessage;
import app.live.message.AssetEffectMessage;
import app.live.message.LinkMessageBase;
import app.live.message.QueueInfo;
import app.live.message.ReplyMessage;

import java.util.Map;

public class GiftMessage extends AbstractGiftMessage implements PriorityMessage, Comparable<GiftMessage> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public QueueInfo cachedStatus;
    public String description;
    public Map<String, Long> extras;
    public GiftInfo gift;
    public ImageModel image;
    public boolean isCounted = false;
    public boolean isFree;
    public boolean isMerged;
    public boolean isPrivate;
    public LinkMessageBase message;
    /**
     * Factor applied to the combined count in getTotalCount and getTotalPrice, and part of getKey
     * for non-flagged messages, so two such messages with different multipliers never compare
     * equal.
     */
    public int multiplier = 1;
    /**
     * Units received but not yet moved into totalCount; mergeFrom raises it and mergeCount drains
     * it.
     */
    public int pendingCount = 0;
    public GiftSendType sendType;
    public long sequence = 0L;
    /**
     * Serves as the receive time for the PriorityMessage interface and as the tie-breaker in
     * compareTo; for a FlaggedMessage it is also the whole key.
     */
    public long sortTime;
    public int totalCount;
    public String userJson;

    public long getMessageId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65127);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Picks the id by the wrapped message's type: a reply's own id first, then a group
        // message's assetId, then the gift's primaryEffectId, and 0 when none applies.
        if (this.message instanceof ReplyMessage) {
            return getPrivateGiftInfo().getMessageId();
        }
        if (getGroupMessage() != null) {
            return getGroupMessage().assetId;
        }
        if (this.gift != null) {
            return this.gift.primaryEffectId;
        }
        return 0L;
    }

    public ReplyMessage getPrivateGiftInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65130);
        if (result.isSupported) {
            return (ReplyMessage) result.result;
        } else if (this.message instanceof ReplyMessage) {
            return (ReplyMessage) this.message;
        } else {
            return null;
        }
    }

    @Override
    public String getLogId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65131);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.message == null) {
            return "";
        } else {
            return this.message.getLogId();
        }
    }

    public app.live.message.GiftMessage getGroupGiftInfo() {
        return this.message instanceof app.live.message.GiftMessage ? (app.live.message.GiftMessage) this.message : null;
    }

    public GiftMessage(long giftId, long roomId) {
        super(giftId, roomId);
    }

    @Override
    public boolean isImmediate() {
        // Free gifts are reported as immediate through the PriorityMessage interface.
        return this.isFree;
    }

    @Override
    public void setReceiveTime(long receiveTime) {
        this.sortTime = receiveTime;
    }

    @Override
    public QueueInfo getPriorityInfo() {
        return this.cachedStatus;
    }

    public void mergeCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65133).isSupported) {
            return;
        }
        // Merged messages move all pending units at once, e.g. totalCount 3 and pendingCount 2
        // become 5 and 0.
        if (this.isMerged) {
            this.totalCount += this.pendingCount;
            this.pendingCount = 0;
        } else {
            if (GiftViewModels.getGiftViewModel() != null) {
                MessageConverter it = (MessageConverter) GiftViewModels.getGiftViewModel().getMessageDispatcher2().getValue();
                // With the optimized tray queue, paid gifts take all pending counts at once
                if (MessageConverter.isTrayQueueOptimized() && !this.isFree) {
                    this.totalCount += this.pendingCount;
                    this.pendingCount = 0;
                    return;
                }
            }
            // Otherwise one unit moves per call, so 3 and 2 become 4 and 1; in every branch the
            // sum stays the same, so getTotalCount does not change, only the split between shown
            // and pending.
            this.totalCount++;
            this.pendingCount--;
        }
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 65135);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (o == null) {
            return false;
        } else {
            // Equality is key equality, so two messages for the same target, room, sequence and
            // multiplier are equal.
            return getKey().equals(((GiftMessage) o).getKey());
        }
    }

    @Override
    public long getReceiveTime() {
        return this.sortTime;
    }

    public AssetEffectMessage getGroupMessage() {
        if (this.message instanceof AssetEffectMessage) {
            return (AssetEffectMessage) this.message;
        }
        return null;
    }

    public int getTotalCount() {
        // Pending units count as already sent here, e.g. 3 shown plus 2 pending with multiplier 10
        // gives 50.
        return (this.totalCount + this.pendingCount) * this.multiplier;
    }

    /**
     * The price is 0 without a app.live.message.GiftMessage or a known gift; a FlaggedMessage is priced as one
     * unit.
     */
    public int getTotalPrice() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65137);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (getGroupGiftInfo() == null) {
            return 0;
        } else {
            GiftInfo giftinfo = GiftManager.inst().findGiftById(getGroupGiftInfo().giftId);
            if (giftinfo == null) {
                return 0;
            }
            if (this instanceof FlaggedMessage) {
                return giftinfo.diamondCount;
            }
            // e.g. 3 shown plus 2 pending, multiplier 1, at 5 diamonds each gives 25; the product
            // uses int arithmetic.
            return (this.totalCount + this.pendingCount) * this.multiplier * giftinfo.diamondCount;
        }
    }

    public String getKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65138);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this instanceof FlaggedMessage) {
            return String.valueOf(this.sortTime);
        } else {
            // For target 42, room 7, sequence 3 and multiplier 1 the key is 42-7-3-1.
            return getTargetUserId() + "-" + this.roomId + "-" + this.sequence + "-" + this.multiplier;
        }
    }

    public String getKeyWithoutCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65139);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this instanceof FlaggedMessage) {
            return String.valueOf(this.sortTime);
        } else {
            // Same as getKey without the multiplier, so the keys 42-7-3-1 and 42-7-3-2 both become
            // 42-7-3 here.
            return getTargetUserId() + "-" + this.roomId + "-" + this.sequence;
        }
    }

    public void mergeFrom(GiftMessage other) {
        if (!PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 65134).isSupported) {
            // Raises pendingCount so that totalCount plus pendingCount reaches other.totalCount,
            // and never lowers it: with this at 3 shown and 1 pending and other at 6, count is 3,
            // diff is 2 and pending becomes 3, giving 6; an other at 4 or less changes nothing.
            int count = other.totalCount - this.totalCount;
            int diff = count - this.pendingCount;
            if (diff > 0) {
                this.pendingCount += diff;
            }
        }
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public int hashCode() {
        // Every instance hashes to 0, so hash-based collections rely on equals, that is on getKey,
        // to tell messages apart.
        return 0;
    }

    @Override
    public int compareTo(GiftMessage o) {
        int i;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 65128);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (o == null) {
            return 0;
        } else {
            // Group ordering applies only when both sides wrap an AssetEffectMessage, and reply
            // ordering only when both wrap a ReplyMessage; any mixed pair falls through to price
            // ordering.
            if (getGroupMessage() == null || o.getGroupMessage() == null) {
                if (!(getPrivateGiftInfo() == null || o.getPrivateGiftInfo() == null)) {
                    PatchProxyResult privateResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 65132);
                    if (privateResult.isSupported) {
                        i = (Integer) privateResult.result;
                    } else if (getPrivateGiftInfo().timestamp == o.getPrivateGiftInfo().timestamp) {
                        i = (int) (this.sortTime - o.sortTime);
                    } else {
                        i = (int) (o.getPrivateGiftInfo().timestamp - getPrivateGiftInfo().timestamp);
                    }
                    return i;
                }
                // Higher price first unless free; ties go by receive time
                int total = getTotalPrice();
                int target = o.getTotalPrice();
                long cmp = 0L;
                // If either message is free, the price comparison is skipped and they are ordered by
                // receive time only.
                if (!this.isFree && !o.isFree) {
                    // e.g. prices 100 and 50 give cmp 50, and a positive cmp returns -1 so this
                    // sorts first; on a tie, an earlier sortTime for this gives a positive cmp and
                    // sorts first.
                    cmp = total - target;
                }
                if (cmp == 0L) {
                    cmp = o.sortTime - this.sortTime;
                }
                if (cmp < 0L) {
                    return 1;
                }
                return cmp == 0L ? 0 : -1;
            }
            PatchProxyResult groupResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 65129);
            if (groupResult.isSupported) {
                i = (Integer) groupResult.result;
            } else if (getGroupMessage().priority == o.getGroupMessage().priority) {
                i = (int) (o.sortTime - this.sortTime);
            } else {
                i = (int) (getGroupMessage().priority - o.getGroupMessage().priority);
            }
            return i;
        }
    }

    /**
     * Values that the sendType field can hold.
     */
    public enum GiftSendType {
        normal,
        group;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
