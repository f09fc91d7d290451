/*
 * Builds a LuckyBoxConfig from one protobuf message read through ProtoReader2, filling its two
 * integer-keyed maps from repeated map-entry fields. decode is the interface entry point and only
 * forwards to decodeStatic, which other decoders call directly without an instance. Each entry is
 * a nested message bracketed by beginMessage and endMessage, and its value is handed to the
 * ElementInfo or ForbiddenType decoder on the same reader. Tags other than 1 and 3 are skipped,
 * and both maps are allocated even when no entries arrive.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.LuckyBoxConfig;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.HashMap;

@Keep
public final class _ShortTermIndicatorConfig_ProtoDecoder implements ProtoDecoder<LuckyBoxConfig> {
  /**
   * Static hook field that the PatchProxy calls below consult; nothing in this class assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public final LuckyBoxConfig decode(ProtoReader2 reader) throws IOException {
    // a loaded hot patch may take over this call
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89405);
    if (proxyResult.isSupported) {
      return (LuckyBoxConfig) proxyResult.result;
    }
    // Without a patch, the instance path and the static path produce the same object, so callers
    // may use either.
    LuckyBoxConfig result = decodeStatic(reader);
    return result;
  }

  public static LuckyBoxConfig decodeStatic(ProtoReader2 reader) throws IOException {
    // a loaded hot patch may take over this call
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89406);
    if (proxyResult.isSupported) {
      return (LuckyBoxConfig) proxyResult.result;
    }
    LuckyBoxConfig result = new LuckyBoxConfig();
    // Both maps are created before reading, so a message with no entries, or with only one kind,
    // still yields non-null empty maps that callers can read or add to.
    result.forbiddenTypesMap = new HashMap<>();
    result.elements = new HashMap<>();
    // The mark returned here must be passed to the matching endMessage at the end; each entry
    // takes its own mark inside, so the begin and end calls nest like brackets.
    long mark = reader.beginMessage();
            readFields:
            while (true) {
            // nextTag yields the field number of the next field, or -1 once the message is
            // exhausted, which ends the loop.
            switch (reader.nextTag()) {
                // Each occurrence of tag 1 carries exactly one entry of the elements map, so the
                // map grows by one entry per occurrence.
                case 1:
                    {
                        // map entry: tag 1 is the key, tag 2 the value
                        java.lang.Integer temp$elementsKey = null;
                        LuckyBoxConfig.ElementInfo temp$elementsAutoBuilderinstance = null;
                        long mark$elements = reader.beginMessage();
                        readEntry:
                        while (true) {
                            switch (reader.nextTag()) {
                                case 1:
                                    temp$elementsKey = ProtoHelper.readInt32(reader);
                                    break;
                                case 2:
                                    temp$elementsAutoBuilderinstance = _ShortTermIndicatorConfig_Element_ProtoDecoder.decodeStatic(reader);
                                    break;
                                case -1:
                                    break readEntry;
                                default:
                                    break;
                            }
                        }
                        reader.endMessage(mark$elements);
                        // An entry missing either its tag 1 key or its tag 2 value aborts the
                        // whole decode with IllegalStateException instead of inserting a null, and
                        // the partly filled result is discarded.
                        if (temp$elementsKey == null)
                            throw new java.lang.IllegalStateException("Map key must not be null!");
                        if (temp$elementsAutoBuilderinstance == null)
                            throw new java.lang.IllegalStateException("Map value must not be null!");
                        // A repeated key replaces the earlier value, as HashMap.put does; for
                        // example, entries (5, A) then (5, B) leave only 5 mapped to B.
                        result.elements.put(temp$elementsKey, temp$elementsAutoBuilderinstance);
                        break;
                    }
                // Tag 3 fills forbiddenTypesMap the same way with ForbiddenType values; tag 2 has
                // no case and is skipped like any other unknown tag.
                case 3:
                    {
                        // map entry: tag 1 is the key, tag 2 the value
                        java.lang.Integer temp$forbiddenTypesKey = null;
                        LuckyBoxConfig.ForbiddenType temp$forbiddenTypesAutoBuilderinstance = null;
                        long mark$forbiddenTypes = reader.beginMessage();
                        readEntry:
                        while (true) {
                            switch (reader.nextTag()) {
                                case 1:
                                    temp$forbiddenTypesKey = ProtoHelper.readInt32(reader);
                                    break;
                                case 2:
                                    temp$forbiddenTypesAutoBuilderinstance = _ShortTermIndicatorConfig_ForbiddenType_ProtoDecoder.decodeStatic(reader);
                                    break;
                                case -1:
                                    break readEntry;
                                default:
                                    break;
                            }
                        }
                        reader.endMessage(mark$forbiddenTypes);
                        if (temp$forbiddenTypesKey == null)
                            throw new java.lang.IllegalStateException("Map key must not be null!");
                        if (temp$forbiddenTypesAutoBuilderinstance == null)
                            throw new java.lang.IllegalStateException("Map value must not be null!");
                        result.forbiddenTypesMap.put(temp$forbiddenTypesKey, temp$forbiddenTypesAutoBuilderinstance);
                        break;
                    }
                case -1:
                    break readFields;
                default:
                    // Unknown tags at this level are handed to skipField rather than decoded into
                    // the result.
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    // Closes the top-level message with the mark from beginMessage; this runs only after the -1
    // tag, so every entry has already been stored.
    reader.endMessage(mark);
    return result;
  }
}
