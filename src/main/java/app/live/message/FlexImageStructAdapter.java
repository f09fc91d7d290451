/*
 * Reads one protobuf message into a FlexBubbleStyle. Tag 1 is headSize and tag 2 contentSize, tag
 * 3 the string contentColor, and tag 4 a nested image decoded by _FlexImageStruct_ProtoDecoder
 * into background. Tags 5, 6 and 7 are backgroundHeight, backgroundWidth and useRate. All numeric
 * fields are int64. decode forwards to the static method, and both return PatchProxy's result
 * first when supported.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.live.base.model._FlexImageStruct_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class FlexImageStructAdapter implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static FlexBubbleStyle decodeFlexImageStruct(ProtoReader2 reader) throws IOException {
        // A supported proxy call returns its result without reading anything.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80913);
        if (proxy.isSupported) {
            return (FlexBubbleStyle) proxy.result;
        }
        FlexBubbleStyle flexBubbleStyle = new FlexBubbleStyle();
        // The token pairs with endMessage below. Skipping that call would leave the reader
        // positioned inside this message.
        long beginMessage = reader.beginMessage();
        while (true) {
            int readTag = reader.nextTag();
            // -1 ends the loop. Each other tag is read once per occurrence and the last occurrence
            // wins.
            if (readTag != -1) {
                if (readTag != 1) {
                    if (readTag != 2) {
                        if (readTag != 3) {
                            if (readTag != 4) {
                                if (readTag != 5) {
                                    if (readTag != 6) {
                                        if (readTag != 7) {
                                            // Tags beyond 7 are consumed by skipField, so unknown
                                            // data does not stop decoding.
                                            ProtoHelper.skipField(reader);
                                        } else {
                                            flexBubbleStyle.useRate = ProtoHelper.readInt64(reader);
                                        }
                                    } else {
                                        // Tag 6 is the width and tag 5 the height, so the two
                                        // dimension tags are not in width-then-height order.
                                        flexBubbleStyle.backgroundWidth = ProtoHelper.readInt64(reader);
                                    }
                                } else {
                                    flexBubbleStyle.backgroundHeight = ProtoHelper.readInt64(reader);
                                }
                            } else {
                                // The nested decoder consumes the whole image message from the
                                // shared reader before this loop continues.
                                flexBubbleStyle.background = _FlexImageStruct_ProtoDecoder.decodeStatic(reader);
                            }
                        } else {
                            flexBubbleStyle.contentColor = ProtoHelper.readString(reader);
                        }
                    } else {
                        flexBubbleStyle.contentSize = ProtoHelper.readInt64(reader);
                    }
                } else {
                    flexBubbleStyle.headSize = ProtoHelper.readInt64(reader);
                }
            } else {
                reader.endMessage(beginMessage);
                return flexBubbleStyle;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 80912);
        return proxy.isSupported ? (FlexBubbleStyle) proxy.result : decodeFlexImageStruct(protoReader2);
    }

}
