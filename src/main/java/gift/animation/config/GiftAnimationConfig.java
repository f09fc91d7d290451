package gift.animation.config;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import app.media.effect.alpha.video.core.player.model.mask.MaskInfo;

public class GiftAnimationConfig {

    public static class LayerConfig {

        //video文件名
        @SerializedName("path")
        public String path;

        //对齐方式
        @SerializedName("align")
        public int align;

        //动效源码版本, 包括动效透明视频编码和配置数据的编码
        @SerializedName("v")
        public int version;

        /**
         * Filled from JSON key f; like the other int fields, it stays 0 when the key is absent.
         */
        @SerializedName("f")
        public int frameRate;

        //透明视频目标宽度
        @SerializedName("w")
        public int width;

        //透明视频目标高度
        @SerializedName("h")
        public int height;

        //原始透明视频目标文件同的宽度
        @SerializedName("videoW")
        public int videoWidth;

        //原始透明视频目标文件的高度
        @SerializedName("videoH")
        public int videoHeight;

        //alpha 帧
        @SerializedName("aFrame")
        public int[] alphaFrames;

        //rgb 帧
        @SerializedName("rgbFrame")
        public int[] rgbFrames;

        //帧图片mask矩阵
        @SerializedName("masks")
        public Map<String, Map<String, MaskInfo>> masks;

        //震动信息
        @SerializedName("vibrate_path")
        public String vibratePath;

        //是否有音频
        @SerializedName("has_audio")
        public int hasAudio;


        /**
         * Gson keeps this empty map when the key is absent, because it builds the object through
         * the no-arg constructor; an explicit JSON null still overwrites it with null.
         */
        @SerializedName("foreground")
        public HashMap<String,LayerConfig> foreground = new HashMap<>();//层配置


        @SerializedName("background")
        public HashMap<String,LayerConfig> background = new HashMap<>();//层配置


        /**
         * Stays null when the JSON has no icons key.
         */
        @SerializedName("icons")
        public IconSet icons;//图标配置
    }

    public static class IconSet {

        /**
         * Image reference from JSON key close; openImage below comes from key open.
         */
        @SerializedName("close")
        public String closeImage;

        /**
         * Filled from JSON key x and defaults to 0 when absent, as does posY from key y.
         */
        @SerializedName("x")
        public int posX;//图片位置x

        @SerializedName("y")
        public int posY;//图片位置y

        @SerializedName("open")
        public String openImage;



    }


    /**
     * Stays null when the JSON has no portrait key, as does landscape when its key is missing.
     */
    @SerializedName("portrait")
    public LayerConfig portrait;//竖屏配置

    @SerializedName("landscape")
    public LayerConfig landscape;//横屏配置


}
