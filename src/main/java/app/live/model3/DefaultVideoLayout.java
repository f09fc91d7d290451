package app.live.model3;

/**
 * The channel info of a linked room: VideoLayout's codes plus the stream's width, height and
 * bitrate, which _ChannelInfoInRoom_ProtoDecoder reads.
 */
public class DefaultVideoLayout extends VideoLayout {

    public int width;

    public int height;

    public int bitrate;
}
