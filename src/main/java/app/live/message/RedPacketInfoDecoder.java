/*
 * Builds a CnyTaskProgressMessage holding round progress, watch time and two string-keyed maps.
 * decode is the ProtoDecoder entry point and, unless a Robust patch answers, delegates to
 * decodeRedPacketInfo. The static decoder creates the list and both maps before reading, so
 * callers get non-null collections even when the input has none of those tags. Tags 10 and 11 each
 * carry one map entry as a nested message, read inside its own reader scope. An entry is added
 * only after both its key and value were seen.
 */
package app.live.message;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import live.util2.LiveUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Decodes CnyTaskProgressMessage from protobuf wire form. Fields may arrive in any order; tags not handled
 * here go to skipField.
 */
public final class RedPacketInfoDecoder implements ProtoDecoder {
    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80898);
        if (proxyResult.isSupported) {
            return (CnyTaskProgressMessage) proxyResult.result;
        }
        return decodeRedPacketInfo(reader);
    }

    public static CnyTaskProgressMessage decodeRedPacketInfo(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80899);
        if (proxyResult.isSupported) {
            return (CnyTaskProgressMessage) proxyResult.result;
        }
        CnyTaskProgressMessage result = new CnyTaskProgressMessage();
        result.roundTarget = new ArrayList<>();
        result.allDesc = new HashMap<String, String>();
        result.allImage = new HashMap<String, ImageModel>();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            // The cases are not in tag order; only the tag value picks the branch.
            switch (tag) {
                case 1: {
                    result.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                }
                break;
                case 7: {
                    result.currentRound = ProtoHelper.readInt32(reader);
                }
                break;
                case 8: {
                    result.percent = ProtoHelper.readInt32(reader);
                }
                break;
                case 9: {
                    // Tag 9 writes into the roundTarget list created above, which is why that list
                    // must exist before the loop starts.
                    LiveUtils.decodeIntoList(reader, result.roundTarget);
                }
                break;
                case 2: {
                    // The 64-bit wire value is narrowed to int, keeping the low 32 bits. For
                    // example, 4294967297 becomes 1 and 2147483648 becomes -2147483648.
                    result.watchDuration = (int) ProtoHelper.readInt64(reader);
                }
                break;
                case 3: {
                    // Same narrowing as watchDuration applies to watchTotal.
                    result.watchTotal = (int) ProtoHelper.readInt64(reader);
                }
                break;
                case 10: {
                    // map entry: key in field 1, value in field 2
                    long entry_token = reader.beginMessage();
                    String k = null;
                    String v = null;
                    for (; ; ) {
                        int entry_tag = reader.nextTag();
                        if (entry_tag == -1) {
                            break;
                        }
                        switch (entry_tag) {
                            case 1: {
                                k = ProtoHelper.readString(reader);
                            }
                            break;
                            case 2: {
                                v = ProtoHelper.readString(reader);
                            }
                            break;
                            default: {
                                break;
                            }
                        }
                    }
                    // Closes the entry scope so the outer loop resumes at the next CnyTaskProgressMessage
                    // field.
                    reader.endMessage(entry_token);
                    // A missing key or value aborts the whole decode with IllegalStateException
                    // instead of storing a partial entry. For example, an entry carrying only
                    // field 2 throws here.
                    if (k == null) {
                        throw new IllegalStateException("Map key must not be null!");
                    }
                    if (v == null) {
                        throw new IllegalStateException("Map value must not be null!");
                    }
                    // HashMap.put replaces an earlier entry with the same key, so for duplicate
                    // keys the last entry read wins.
                    result.allDesc.put(k, v);
                }
                break;
                case 11: {
                    // map entry: key in field 1, image in field 2
                    long entry_token = reader.beginMessage();
                    String k = null;
                    ImageModel v = null;
                    for (; ; ) {
                        int entry_tag = reader.nextTag();
                        if (entry_tag == -1) {
                            break;
                        }
                        switch (entry_tag) {
                            case 1: {
                                k = ProtoHelper.readString(reader);
                            }
                            break;
                            case 2: {
                                v = _ImageModel_ProtoDecoder.decodeStatic(reader);
                            }
                            break;
                            default: {
                                break;
                            }
                        }
                    }
                    // The entry scope is closed before the null checks, so the checks see the
                    // fully read entry.
                    reader.endMessage(entry_token);
                    if (k == null) {
                        throw new IllegalStateException("Map key must not be null!");
                    }
                    if (v == null) {
                        throw new IllegalStateException("Map value must not be null!");
                    }
                    // Duplicate keys overwrite here as well, so the last image read for a key is
                    // kept.
                    result.allImage.put(k, v);
                }
                break;
                default: {
                    // Fields outside tags 1, 2, 3 and 7 to 11 are consumed so the loop stays on
                    // field boundaries.
                    ProtoHelper.skipField(reader);
                }
            }
        }
        reader.endMessage(token);
        return result;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
