/*
 * Holds an auction's price and duration settings, filled either by Gson through the SerializedName
 * keys or by the reader constructor from a protobuf message. The reader constructor walks tags
 * until nextTag returns -1, maps tags 1 to 5 onto fields, collects each tag 5 as a nested BidStep,
 * and skips any other tag. BidStep parses its own nested message the same way.
 */
package app.pk.model.dto

import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName
import java.io.IOException

/**
 * Auction config
 *
 * @property maxBidPrice 最大竞价金额
 * @property startPrice 出价起始金额
 * @property bidSteps 出价步长设置列表
 */
class AuctionConfig : ProtoMessage {

    @SerializedName("max_bid_price")
    @JvmField var maxBidPrice: Long? = null

    @SerializedName("start_price")
    @JvmField var startPrice: Long? = null

    @SerializedName("bid_duration")
    @JvmField var bidDuration: Long? = null

    @SerializedName("bid_steps")
    @JvmField var bidSteps: MutableList<BidStep>? = null

    @SerializedName("link_duration")
    @JvmField var linkDuration: Long? = null

    @Throws(IOException::class)
    constructor(reader: ProtoReader2) {
        // Only the reader constructor creates this list, so the no-argument constructor leaves
        // bidSteps null; the !! at tag 5 relies on this assignment.
        bidSteps = mutableListOf()
        // The token from beginMessage must be handed to endMessage after the loop so the reader
        // leaves this nested message.
        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            if (tag == -1) {
                break
            }
            when (tag) {
                1 -> this.startPrice = ProtoHelper.readInt64(reader)

                2 -> this.linkDuration = ProtoHelper.readInt64(reader)

                3 -> this.maxBidPrice = ProtoHelper.readInt64(reader)

                4 -> this.bidDuration = ProtoHelper.readInt64(reader)

                // Repeated field: each tag 5 appends one BidStep, so three occurrences yield a
                // list of three in wire order.
                5 -> this.bidSteps!!.add(BidStep(reader))

                else -> ProtoHelper.skipField(reader)
            }
        }

        reader.endMessage(token)
    }

    constructor()

    class BidStep : ProtoMessage {
        /**
         * 出价左闭区间
         *
         */
        @SerializedName("bid_left_closed_interval")
        @JvmField var bidLeftClosedInterval: Int = 0

        /**
         * 出价右闭区间
         *
         */
        @SerializedName("bid_right_closed_interval")
        @JvmField var bidRightClosedInterval: Int = 0

        /**
         * 步长
         *
         */
        @SerializedName("bid_step")
        @JvmField var bidStep: Int = 0

        constructor()

        @Throws(IOException::class)
        constructor(reader: ProtoReader2){
            val token = reader.beginMessage()
            while(true) {
                val tag = reader.nextTag()
                if (tag == -1) {
                    break
                }

                when(tag) {
                    // Values are read as 64-bit and narrowed with toInt, so a value beyond Int
                    // range keeps only its low 32 bits.
                    1 -> this.bidLeftClosedInterval = ProtoHelper.readInt64(reader).toInt()
                    2 -> this.bidRightClosedInterval = ProtoHelper.readInt64(reader).toInt()
                    3 -> this.bidStep = ProtoHelper.readInt64(reader).toInt()
                    else -> ProtoHelper.skipField(reader)
                }
            }

            reader.endMessage(token)
        }
    }
}
