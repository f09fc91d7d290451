package app.live.recharge2;

/**
 * A customized recharge tier: any price (in fen) from startTime to endTime, both inclusive, buys
 * diamondRatio diamonds per fen. The panel reprices it with the amount the user chose
 * (customPrice, also its price) before the order is placed.
 */
public class CustomDeal extends ChargeDeal {
    /** The lowest price of the tier. */
    public int startTime;
    /** The highest price of the tier. */
    public int endTime;
    public double diamondRatio;
    /** The price the user chose, sent with the order. */
    public int customPrice;

    public void setPrice(int price) {
        mPrice = price;
    }
}
