/*
 * Holds a first-charge offer as parsed from JSON (the @SerializedName keys) and carries it between
 * Android components as a tree of Parcelable objects: FirstChargeInfo owns a list of ChargeDeal, a
 * list of ChargePackage and one ChargePanel; each package holds ChargeItems; the panel holds
 * PanelText lists and ImageUrls. In each class, the Parcel constructor reads fields in exactly the
 * order writeToParcel writes them, and nested objects go through their own CREATOR, so a change to
 * one side of a pair must be mirrored on the other. Most methods first pass the call to PatchProxy
 * and, when the result reports isSupported, return that result instead of running their own body.
 * The has* queries report from the loaded data whether a gift, a dialog or a one-penny deal is
 * available.
 */
package app.live.recharge2;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the parcel tree; its Parcel layout is one byte for firstCharge, then the diamonds list,
 * the extra panel and the package list, in that order.
 */
public class FirstChargeInfo implements Parcelable {
    /**
     * Static hook state that the PatchProxy calls in this class pass along; each nested class and
     * each Creator declares its own copy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Rebuilds instances on the receiving side; nested references to ChargePanel and ChargePackage
     * are resolved through those classes' own CREATORs rather than this one.
     */
    public static final Creator<FirstChargeInfo> CREATOR = new Creator<FirstChargeInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Unless a patched result is supported, this delegates to the Parcel constructor, which
        // must consume exactly the bytes writeToParcel produced.
        public final FirstChargeInfo createFromParcel(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 88954);
            return proxy.isSupported ? (FirstChargeInfo) proxy.result : new FirstChargeInfo(parcel);
        }

        // Returns an array of the requested length with every slot null, as Parcel expects when it
        // allocates typed arrays.
        public final FirstChargeInfo[] newArray(int i) {
            return new FirstChargeInfo[i];
        }
    };
    /**
     * May be null after JSON parsing or after a parcel round trip of a null list, and
     * hasOnePennyDiamond checks for that.
     */
    @SerializedName("diamond")
    public List<ChargeDeal> diamonds;
    @SerializedName("extra")
    public ChargePanel extra;
    @SerializedName("is_first_charge")
    public boolean firstCharge;
    /**
     * Null or empty makes hasFirstChargeDialog return false, even when firstCharge is true.
     */
    @SerializedName("first_charge_package")
    public List<ChargePackage> firstChargePackages;

    /**
     * Image reference given as a uri plus candidate URLs; ChargePanel's getters turn it into an
     * ImageModel using uri and urlList only, so flexSetting does not reach the result.
     */
    public static class ImageUrls implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Creator<ImageUrls> CREATOR = new Creator<ImageUrls>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final ImageUrls createFromParcel(Parcel parcel) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 88970);
                return proxy.isSupported ? (ImageUrls) proxy.result : new ImageUrls(parcel);
            }

            public final ImageUrls[] newArray(int i) {
                return new ImageUrls[i];
            }
        };
        /**
         * Boxed Longs, written with writeList and read back with readList using Long's class
         * loader.
         */
        @SerializedName("flex_setting")
        public List<Long> flexSetting;
        @SerializedName("url_list")
        public List<String> urlList;
        @SerializedName("uri")
        public String uri;

        public ImageUrls() {
        }

        /**
         * Field order here is urlList, uri, flexSetting, which must match writeToParcel.
         */
        public ImageUrls(Parcel parcel) {
            this.urlList = parcel.createStringArrayList();
            this.uri = parcel.readString();
            // A fresh list is created before readList fills it, so after unparceling flexSetting
            // is a non-null list, even when the writer's list was null.
            this.flexSetting = new ArrayList();
            parcel.readList(this.flexSetting, Long.class.getClassLoader());
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Writes in the same order the Parcel constructor reads; a null urlList or uri is written
         * as null and read back as null.
         */
        public void writeToParcel(Parcel parcel, int i) {
            if (!PatchProxy.proxy(new Object[]{parcel, Integer.valueOf(i)}, this, changeQuickRedirect, false, 88971).isSupported) {
                parcel.writeStringList(this.urlList);
                parcel.writeString(this.uri);
                parcel.writeList(this.flexSetting);
            }
        }
    }

    /**
     * One line in a package: an image plus a full and a shortened description.
     */
    public static class ChargeItem implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Creator<ChargeItem> CREATOR = new Creator<ChargeItem>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final ChargeItem createFromParcel(Parcel parcel) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 88968);
                return proxy.isSupported ? (ChargeItem) proxy.result : new ChargeItem(parcel);
            }

            public final ChargeItem[] newArray(int i) {
                return new ChargeItem[i];
            }
        };
        @SerializedName("desc")
        public String desc;
        @SerializedName("elide_desc")
        public String elideDesc;
        @SerializedName("img")
        public ImageModel img;

        public ChargeItem() {
        }

        /**
         * The image is read with ImageModel's class loader; a null image written by
         * writeParcelable comes back as null.
         */
        public ChargeItem(Parcel parcel) {
            this.img = (ImageModel) parcel.readParcelable(ImageModel.class.getClassLoader());
            this.desc = parcel.readString();
            this.elideDesc = parcel.readString();
        }

        public int describeContents() {
            return 0;
        }

        /**
         * The incoming flags are forwarded to the nested image so it is written under the same
         * write conditions as this item.
         */
        public void writeToParcel(Parcel parcel, int i) {
            if (!PatchProxy.proxy(new Object[]{parcel, Integer.valueOf(i)}, this, changeQuickRedirect, false, 88969).isSupported) {
                parcel.writeParcelable(this.img, i);
                parcel.writeString(this.desc);
                parcel.writeString(this.elideDesc);
            }
        }
    }

    /**
     * Group of items tied to a diamond entry by diamondId; carried in FirstChargeInfo's
     * firstChargePackages.
     */
    public static class ChargePackage implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Creator<ChargePackage> CREATOR = new Creator<ChargePackage>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final ChargePackage createFromParcel(Parcel parcel) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 88966);
                return proxy.isSupported ? (ChargePackage) proxy.result : new ChargePackage(parcel);
            }

            public final ChargePackage[] newArray(int i) {
                return new ChargePackage[i];
            }
        };
        /**
         * A primitive int, so a missing JSON key or a fresh no-arg instance leaves it at 0.
         */
        @SerializedName("diamond_id")
        public int diamondId;
        @SerializedName("item")
        public List<ChargeItem> item;
        @SerializedName("title")
        public String title;

        public int describeContents() {
            return 0;
        }

        public ChargePackage() {
        }

        /**
         * Reads title, diamondId, then items; item is rebuilt through ChargeItem.CREATOR and is
         * null if a null list was written.
         */
        public ChargePackage(Parcel parcel) {
            this.title = parcel.readString();
            this.diamondId = parcel.readInt();
            // Each element is created by ChargeItem's own Creator, so ChargeItem's read and write
            // order also governs this layout.
            this.item = parcel.createTypedArrayList(ChargeItem.CREATOR);
        }

        /**
         * writeTypedList writes the item count before the elements, which createTypedArrayList
         * reads on the other side.
         */
        public void writeToParcel(Parcel parcel, int i) {
            if (!PatchProxy.proxy(new Object[]{parcel, Integer.valueOf(i)}, this, changeQuickRedirect, false, 88967).isSupported) {
                parcel.writeString(this.title);
                parcel.writeInt(this.diamondId);
                parcel.writeTypedList(this.item);
            }
        }
    }

    /**
     * Display settings for the charge panels; its Parcel layout covers all nineteen fields, mixing
     * strings, ImageModel, ImageUrls, string lists, PanelText lists and one int.
     */
    public static class ChargePanel implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Creator<ChargePanel> CREATOR = new Creator<ChargePanel>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final ChargePanel createFromParcel(Parcel parcel) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 88955);
                return proxy.isSupported ? (ChargePanel) proxy.result : new ChargePanel(parcel);
            }

            public final ChargePanel[] newArray(int i) {
                return new ChargePanel[i];
            }
        };
        @SerializedName("giving_desc")
        public String givingDesc;
        @SerializedName("gift_img")
        public ImageModel giftImg;
        @SerializedName("gift_panel_top_desc")
        public List<PanelText> giftPanelTopDesc;
        @SerializedName("gift_panel_top_lynx_url")
        public String giftPanelTopLynxUrl;
        @SerializedName("gift_panel_top_scheme_url")
        public String giftPanelTopSchemeUrl;
        @SerializedName("intro_bg_img")
        public ImageUrls introBgImg;
        @SerializedName("intro_charge_btn_text")
        public String introChargeBtnText;
        @SerializedName("new_panel_bottom_bg_img")
        public ImageUrls newPanelBottomBgImg;
        @SerializedName("panel_bottom_bg_img")
        public ImageUrls panelBottomBgImg;
        @SerializedName("panel_bottom_desc")
        public List<PanelText> panelBottomDesc;
        @SerializedName("panel_bottom_scheme_url")
        public String panelBottomSchemeUrl;
        @SerializedName("panel_top_bg_img")
        public ImageUrls panelTopBgImg;
        @SerializedName("panel_top_desc")
        public List<PanelText> panelTopDesc;
        @SerializedName("panel_top_img")
        public ImageModel panelTopImg;
        @SerializedName("room_charge_btn_img")
        public ImageUrls roomChargeBtnImg;
        @SerializedName("room_charge_btn_static_img")
        public ImageUrls roomChargeBtnStaticImg;
        @SerializedName("bubble_img")
        public ImageUrls bubbleImage;
        /**
         * A primitive int, defaulting to 0 when the key is absent; it is the last value in the
         * parcel layout.
         */
        @SerializedName("room_charge_type")
        public int roomChargeType;
        @SerializedName("rule")
        public List<String> rule;

        /**
         * One styled text run: type, text, optional image, font size, colour and weight.
         */
        public static class PanelText implements Parcelable {
            public static ChangeQuickRedirect changeQuickRedirect;
            public static final Creator<PanelText> CREATOR = new Creator<PanelText>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public final PanelText createFromParcel(Parcel parcel) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 88956);
                    return proxy.isSupported ? (PanelText) proxy.result : new PanelText(parcel);
                }

                public final PanelText[] newArray(int i) {
                    return new PanelText[i];
                }
            };
            @SerializedName("font_color")
            public String fontColor;
            @SerializedName("font_size")
            public long fontSize;
            @SerializedName("img")
            public ImageModel img;
            @SerializedName("text")
            public String text;
            @SerializedName("type")
            public String type;
            @SerializedName("weight")
            public int weight;

            public PanelText() {
            }

            /**
             * The order type, text, img, fontSize, fontColor, weight must match writeToParcel;
             * fontSize is read as a long and weight as an int, matching the writer's widths.
             */
            public PanelText(Parcel parcel) {
                this.type = parcel.readString();
                this.text = parcel.readString();
                this.img = (ImageModel) parcel.readParcelable(ImageModel.class.getClassLoader());
                this.fontSize = parcel.readLong();
                this.fontColor = parcel.readString();
                this.weight = parcel.readInt();
            }

            public int describeContents() {
                return 0;
            }

            /**
             * Flags go to the nested image, as in the other classes here.
             */
            public void writeToParcel(Parcel parcel, int i) {
                if (!PatchProxy.proxy(new Object[]{parcel, Integer.valueOf(i)}, this, changeQuickRedirect, false, 88957).isSupported) {
                    parcel.writeString(this.type);
                    parcel.writeString(this.text);
                    parcel.writeParcelable(this.img, i);
                    parcel.writeLong(this.fontSize);
                    parcel.writeString(this.fontColor);
                    parcel.writeInt(this.weight);
                }
            }
        }

        /**
         * Leaves every field null or 0 until it is filled in from JSON or by the caller; the
         * getters below tolerate the null image fields.
         */
        public ChargePanel() {
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Builds a new ImageModel on each call from introBgImg's uri and urlList; returns null
         * when introBgImg is absent, which hasFirstChargeGift treats as having no image.
         */
        public ImageModel getIntroBgImage() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88964);
            if (proxy.isSupported) {
                return (ImageModel) proxy.result;
            }
            ImageUrls imageUrls = this.introBgImg;
            if (imageUrls != null) {
                // Only uri and urlList are passed along; flexSetting is not used.
                return new ImageModel(imageUrls.uri, this.introBgImg.urlList);
            }
            return null;
        }

        /**
         * Same conversion as getIntroBgImage, applied to roomChargeBtnImg; null when that field is
         * absent.
         */
        public ImageModel getRoomChargeBtnImage() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88965);
            if (proxy.isSupported) {
                return (ImageModel) proxy.result;
            }
            ImageUrls imageUrls = this.roomChargeBtnImg;
            if (imageUrls != null) {
                return new ImageModel(imageUrls.uri, this.roomChargeBtnImg.urlList);
            }
            return null;
        }

        /**
         * Same conversion applied to roomChargeBtnStaticImg; null when that field is absent.
         */
        public ImageModel getRoomChargeBtnStaticImage() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88960);
            if (proxy.isSupported) {
                return (ImageModel) proxy.result;
            }
            ImageUrls imageUrls = this.roomChargeBtnStaticImg;
            if (imageUrls != null) {
                return new ImageModel(imageUrls.uri, this.roomChargeBtnStaticImg.urlList);
            }
            return null;
        }

        /**
         * Each ImageUrls and ImageModel is written with writeParcelable, which records its class
         * so the reader can rebuild it; null values are recorded as null and read back as null.
         */
        public void writeToParcel(Parcel parcel, int i) {
            if (!PatchProxy.proxy(new Object[]{parcel, Integer.valueOf(i)}, this, changeQuickRedirect, false, 88962).isSupported) {
                parcel.writeString(this.givingDesc);
                parcel.writeParcelable(this.giftImg, i);
                parcel.writeParcelable(this.panelTopImg, i);
                // A null rule list is written as null and comes back as null from
                // createStringArrayList, not as an empty list.
                parcel.writeStringList(this.rule);
                parcel.writeTypedList(this.panelBottomDesc);
                parcel.writeParcelable(this.panelBottomBgImg, i);
                parcel.writeParcelable(this.panelTopBgImg, i);
                parcel.writeTypedList(this.panelTopDesc);
                parcel.writeTypedList(this.giftPanelTopDesc);
                parcel.writeParcelable(this.newPanelBottomBgImg, i);
                parcel.writeParcelable(this.roomChargeBtnImg, i);
                parcel.writeParcelable(this.introBgImg, i);
                parcel.writeString(this.introChargeBtnText);
                parcel.writeString(this.giftPanelTopSchemeUrl);
                parcel.writeString(this.giftPanelTopLynxUrl);
                parcel.writeString(this.panelBottomSchemeUrl);
                parcel.writeParcelable(this.roomChargeBtnStaticImg, i);
                parcel.writeParcelable(this.bubbleImage, i);
                parcel.writeInt(this.roomChargeType);
            }
        }

        /**
         * Reads the nineteen fields in the same sequence writeToParcel uses. Adding a field means
         * adding it at the same position in both methods.
         */
        public ChargePanel(Parcel parcel) {
            this.givingDesc = parcel.readString();
            this.giftImg = (ImageModel) parcel.readParcelable(ImageModel.class.getClassLoader());
            this.panelTopImg = (ImageModel) parcel.readParcelable(ImageModel.class.getClassLoader());
            this.rule = parcel.createStringArrayList();
            this.panelBottomDesc = parcel.createTypedArrayList(PanelText.CREATOR);
            this.panelBottomBgImg = (ImageUrls) parcel.readParcelable(ImageUrls.class.getClassLoader());
            this.panelTopBgImg = (ImageUrls) parcel.readParcelable(ImageUrls.class.getClassLoader());
            this.panelTopDesc = parcel.createTypedArrayList(PanelText.CREATOR);
            this.giftPanelTopDesc = parcel.createTypedArrayList(PanelText.CREATOR);
            this.newPanelBottomBgImg = (ImageUrls) parcel.readParcelable(ImageUrls.class.getClassLoader());
            this.roomChargeBtnImg = (ImageUrls) parcel.readParcelable(ImageUrls.class.getClassLoader());
            this.introBgImg = (ImageUrls) parcel.readParcelable(ImageUrls.class.getClassLoader());
            this.introChargeBtnText = parcel.readString();
            this.giftPanelTopSchemeUrl = parcel.readString();
            this.giftPanelTopLynxUrl = parcel.readString();
            this.panelBottomSchemeUrl = parcel.readString();
            this.roomChargeBtnStaticImg = (ImageUrls) parcel.readParcelable(ImageUrls.class.getClassLoader());
            this.bubbleImage = (ImageUrls) parcel.readParcelable(ImageUrls.class.getClassLoader());
            this.roomChargeType = parcel.readInt();
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * True only when all four conditions in the test below hold; otherwise false.
     */
    public boolean hasFirstChargeGift() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88972);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The checks run left to right and stop at the first failure, so extra is checked for null
        // before it is used. Example: firstCharge is true, introChargeBtnText is set, but
        // introBgImg is null, so getIntroBgImage returns null and hasImageUrls returns false,
        // making the result false. An empty introChargeBtnText still passes, because only null is
        // rejected.
        if (this.firstCharge && this.extra != null && this.extra.introChargeBtnText != null && hasImageUrls(this.extra.getIntroBgImage())) {
            return true;
        }
        return false;
    }

    /** The first-charge dialog has something to offer: the user may still first-charge and packages came. */
    public boolean hasFirstChargeDialog() {
        return this.firstCharge && this.firstChargePackages != null && !this.firstChargePackages.isEmpty();
    }

    /** A one-penny deal is among the diamonds: a deal priced at 1 (the smallest currency unit). */
    public boolean hasOnePennyDiamond() {
        // A missing list means no such deal, rather than an error.
        if (this.diamonds == null) {
            return false;
        }
        // Null entries are skipped, and the loop stops at the first match; for diamonds priced 6
        // then 1, it returns true on the second entry.
        for (ChargeDeal deal : this.diamonds) {
            if (deal != null && deal.mPrice == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * False for a null model, for a null URL list or for an empty one; true only when the model
     * reports at least one URL.
     */
    public boolean hasImageUrls(ImageModel imageModel) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{imageModel}, this, changeQuickRedirect, false, 88975);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // getUrls is called again for the size check after the null check, so the method relies on
        // the model returning the same list both times.
        if (imageModel == null || imageModel.getUrls() == null || imageModel.getUrls().size() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Leaves firstCharge false and all references null, so every has* query returns false until
     * data is filled in.
     */
    public FirstChargeInfo() {
    }

    /**
     * Reads firstCharge, diamonds, extra and firstChargePackages in the same order writeToParcel
     * writes them.
     */
    public FirstChargeInfo(Parcel parcel) {
        boolean z = true;
        // Any non-zero byte counts as true; the writer only ever writes 1 or 0.
        this.firstCharge = parcel.readByte() == 0 ? false : z;
        this.diamonds = parcel.createTypedArrayList(ChargeDeal.CREATOR);
        // The panel is read with ChargePanel's class loader and is null if a null panel was
        // written.
        this.extra = (ChargePanel) parcel.readParcelable(ChargePanel.class.getClassLoader());
        this.firstChargePackages = parcel.createTypedArrayList(ChargePackage.CREATOR);
    }

    /**
     * The flags are forwarded to the nested panel; the lists are written with writeTypedList,
     * which calls each element's writeToParcel.
     */
    public void writeToParcel(Parcel parcel, int i) {
        if (!PatchProxy.proxy(new Object[]{parcel, Integer.valueOf(i)}, this, changeQuickRedirect, false, 88976).isSupported) {
            // Parcel's write API here has no boolean variant, so the flag is stored as a single
            // byte.
            parcel.writeByte(this.firstCharge ? (byte) 1 : 0);
            parcel.writeTypedList(this.diamonds);
            parcel.writeParcelable(this.extra, i);
            parcel.writeTypedList(this.firstChargePackages);
        }
    }
}
