/*
 * Carries the parameters of one recharge request: diamond and price amounts, room and trade
 * identifiers, combined-payment and fast-pay flags, page and dialog display options, and a
 * free-form string map. A deal can be filled one field at a time through the public fields or the
 * setters. It can also be built in one step: set the public fields of the nested
 * DetailChargeDealFields, then call build(), which copies each of the 22 values into a new deal.
 * No method checks or derives a value, so each getter returns exactly what was last stored.
 */
package com.bytedance.android.livesdkapi.depend.model.wallet;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;

@Keep
public class DetailChargeDeal {
    public long diamondId;//钻石数 （代币数）
    public int price;//价格 （人民币元）
    public String chargeReason; //充值档位描述
    public long roomId;//房间id
    public int totalDiamond;//未选中组合支付时，总计的钻石数；选中组合支付时，总计的钻石数 = onChainAmount
    public int tradeType;//来源
    public int chargeOrderSource;//直播支付的订单渠道
    public int chargeOrderBusinessScene;//充值订单的业务场景
    public String functionType;//充值方式
    public String tradeName;//具体交易名
    public String chargeStyle;//充值样式
    public String chargeScene;//充值场景 对应torange的charge_scene字段

    public boolean openCombinePay;//是否开启组合支付
    public boolean selectCombinePay;//直购弹窗吊起时，是否选中组合支付
    public boolean showFastPay;//是否支持快捷支付
    public int combineAmount;//组合支付部分的钻石数
    public long customPrice;//自定义档位金额，单位分
    public boolean hideStatusBar;//打开充值页是否隐藏状态栏

    /**
     * Holds string pairs with no keys fixed by this class. It is null until set. setExtra and the
     * builder both store the caller's map itself, so the deal and whoever supplied the map share
     * one mutable map.
     */
    public HashMap<String, String> extra;

    /**
     * requestPage, liveType and rechargeDialogHeight start as null or 0, like the fields above.
     * This class only stores, copies or returns them and never interprets them.
     */
    public String requestPage;

    public String liveType;

    public int rechargeDialogHeight;

    public int getChargeOrderBusinessScene() {
        return chargeOrderBusinessScene;
    }

    public int getChargeOrderSource() {
        return chargeOrderSource;
    }

    public String getChargeReason() {
        return chargeReason;
    }

    public String getChargeScene() {
        return chargeScene;
    }

    public String getChargeStyle() {
        return chargeStyle;
    }

    public int getCombineAmount() {
        return combineAmount;
    }

    public long getCustomPrice() {
        return customPrice;
    }

    public long getDiamondId() {
        return diamondId;
    }

    /**
     * Returns the stored map itself, not a copy, so edits through the result change this deal's
     * extra data. Returns null when no map was set.
     */
    public HashMap<String, String> getExtra() {
        return extra;
    }

    public String getFunctionType() {
        return functionType;
    }

    public String getLiveType() {
        return liveType;
    }

    /**
     * These boolean getters use the get prefix, and only hideStatusBar has an is-style getter, so
     * callers must use the exact names declared here.
     */
    public boolean getOpenCombinePay() {
        return openCombinePay;
    }

    public int getPrice() {
        return price;
    }

    public int getRechargeDialogHeight() {
        return rechargeDialogHeight;
    }

    public String getRequestPage() {
        return requestPage;
    }

    public long getRoomId() {
        return roomId;
    }

    public boolean getSelectCombinePay() {
        return selectCombinePay;
    }

    public boolean getShowFastPay() {
        return showFastPay;
    }

    public int getTotalDiamond() {
        return totalDiamond;
    }

    public String getTradeName() {
        return tradeName;
    }

    public int getTradeType() {
        return tradeType;
    }

    public boolean isHideStatusBar() {
        return hideStatusBar;
    }

    public void setChargeOrderBusinessScene(int chargeOrderBusinessScene) {
        this.chargeOrderBusinessScene = chargeOrderBusinessScene;
    }

    public void setChargeOrderSource(int chargeOrderSource) {
        this.chargeOrderSource = chargeOrderSource;
    }

    public void setChargeReason(String chargeReason) {
        this.chargeReason = chargeReason;
    }

    public void setChargeScene(String chargeScene) {
        this.chargeScene = chargeScene;
    }

    public void setChargeStyle(String chargeStyle) {
        this.chargeStyle = chargeStyle;
    }

    public void setCombineAmount(int combineAmount) {
        this.combineAmount = combineAmount;
    }

    public void setCustomPrice(long customPrice) {
        this.customPrice = customPrice;
    }

    public void setDiamondId(long diamondId) {
        this.diamondId = diamondId;
    }

    public void setExtra(HashMap<String, String> extra) {
        this.extra = extra;
    }

    public void setFunctionType(String functionType) {
        this.functionType = functionType;
    }

    public void setHideStatusBar(boolean hideStatusBar) {
        this.hideStatusBar = hideStatusBar;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public void setOpenCombinePay(boolean openCombinePay) {
        this.openCombinePay = openCombinePay;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRechargeDialogHeight(int rechargeDialogHeight) {
        this.rechargeDialogHeight = rechargeDialogHeight;
    }

    public void setRequestPage(String requestPage) {
        this.requestPage = requestPage;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setSelectCombinePay(boolean selectCombinePay) {
        this.selectCombinePay = selectCombinePay;
    }

    public void setShowFastPay(boolean showFastPay) {
        this.showFastPay = showFastPay;
    }

    public void setTotalDiamond(int totalDiamond) {
        this.totalDiamond = totalDiamond;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    /**
     * Leaves every field at its Java default: 0 for numbers, false for booleans, and null for
     * strings and extra.
     */
    public DetailChargeDeal() {
    }



    /** A deal with the values set on the builder. */
    public DetailChargeDeal(DetailChargeDealFields builder){
        // Runs the empty no-argument constructor first, so any setup later added there also
        // applies to deals made from a builder.
        this();
        diamondId = builder.diamondId;
        price = builder.price;
        chargeReason = builder.chargeReason;
        roomId = builder.roomId;
        totalDiamond = builder.totalDiamond;
        tradeType = builder.tradeType;
        chargeOrderSource = builder.chargeOrderSource;
        chargeOrderBusinessScene = builder.chargeOrderBusinessScene;
        functionType = builder.functionType;
        tradeName = builder.tradeName;
        chargeStyle = builder.chargeStyle;
        chargeScene = builder.chargeScene;
        openCombinePay = builder.openCombinePay;
        selectCombinePay = builder.selectCombinePay;
        showFastPay = builder.showFastPay;
        combineAmount = builder.combineAmount;
        customPrice = builder.customPrice;
        hideStatusBar = builder.hideStatusBar;
        // Only the map reference is copied, so a builder reused after build() shares its extra map
        // with every deal it produced.
        extra = builder.extra;
        requestPage = builder.requestPage;
        liveType = builder.liveType;
        rechargeDialogHeight = builder.rechargeDialogHeight;
    }

    /** The builder of a deal: set its fields, then build(). */
    public static final class DetailChargeDealFields {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The builder has a field with the same name and type for each deal field, though in a
         * different order. A new deal field needs a matching field here and an assignment in the
         * copying constructor; otherwise built deals keep its default.
         */
        public long diamondId;//钻石数 （代币数）
        public int price;//价格 （人民币元）
        public String chargeReason; //充值档位描述
        public long roomId;//房间id
        public int totalDiamond;//未选中组合支付时，总计的钻石数；选中组合支付时，总计的钻石数 = onChainAmount
        public int tradeType;//来源
        public int chargeOrderSource;//直播支付的订单渠道
        public int chargeOrderBusinessScene;//充值订单的业务场景
        public String functionType;//充值方式
        public String tradeName;//具体交易名
        public String chargeStyle;//充值样式
        public String chargeScene;//充值场景 对应torange的charge_scene字段

        public boolean openCombinePay;//是否开启组合支付

        public boolean selectCombinePay;//直购弹窗吊起时，是否选中组合支付
        public int combineAmount;//组合支付部分的钻石数
        public long customPrice;//自定义档位金额，单位分
        public boolean hideStatusBar;//打开充值页是否隐藏状态栏

        public HashMap<String, String> extra;

        public int rechargeDialogHeight;

        public boolean showFastPay;

        public String requestPage;

        public String liveType;

        /**
         * Makes a new deal on each call, so building twice gives two separate deals with equal
         * values. Later edits to the builder's fields do not reach deals already built, except
         * through the shared extra map.
         */
        public DetailChargeDeal build() {
            return new DetailChargeDeal(this);
        }
    }
}
