/*
 * Decodes a StreamUrl from a protobuf message. Scalar tags are assigned directly. Tags 4, 9 and 14
 * each carry one string-to-string map entry for the flv, hls and webrtc pull maps, and tags 10 and
 * 16 append to two string lists. Tags 6 and 17 are decoded by their own decoders' decodeStatic on
 * the same reader. decode forwards to decodeStatic, and the three maps and two lists are always
 * allocated, so they come back empty rather than null when no element arrives.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

@Keep
public final class _StreamUrl_ProtoDecoder implements ProtoDecoder<StreamUrl> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public final StreamUrl decode(ProtoReader2 reader) throws IOException {
    // a loaded hot patch may take over this call
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89416);
    if (proxyResult.isSupported) {
      return (StreamUrl) proxyResult.result;
    }
    StreamUrl result = decodeStatic(reader);
    return result;
  }

  public static StreamUrl decodeStatic(ProtoReader2 reader) throws IOException {
    // a loaded hot patch may take over this call
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89415);
    if (proxyResult.isSupported) {
      return (StreamUrl) proxyResult.result;
    }
    StreamUrl result = new StreamUrl();
    // The collections are created before the loop because the cases below add to them without null
    // checks.
    result.flvPullUrls = new HashMap<>();
    result.hlsPullUrls = new HashMap<>();
    result.webrtcPullUrls = new HashMap<>();
    result.flvBackupUrls = new ArrayList<>();
    result.backupUrls = new ArrayList<>();
    long mark = reader.beginMessage();
    readFields:
    while (true) {
      switch (reader.nextTag()) {
        case 1:
          // id is read as int64 and narrowed to int, keeping its low 32 bits; version is read the
          // same way but stays long.
          result.id = (int) ProtoHelper.readInt64(reader);
          break;
        case 2:
          result.version = ProtoHelper.readInt64(reader);
          break;
        case 3:
          result.rtmpPullUrl = ProtoHelper.readString(reader);
          break;
        // Each tag 4 holds one entry message whose key and value are both strings. A missing half
        // throws IllegalStateException, and a repeated key replaces the previous value.
        case 4:
          {
            // map entry: tag 1 is the key, tag 2 the value
            String temp$flvPullUrlsKey = null;
            String temp$flvPullUrlsAutoBuilderinstance = null;
            long mark$flvPullUrls = reader.beginMessage();
            readEntry:
            while (true) {
              switch (reader.nextTag()) {
                case 1:
                  temp$flvPullUrlsKey = ProtoHelper.readString(reader);
                  break;
                case 2:
                  temp$flvPullUrlsAutoBuilderinstance = ProtoHelper.readString(reader);
                  break;
                case -1:
                  break readEntry;
                default:
                  break;
              }
            }
            reader.endMessage(mark$flvPullUrls);
            if (temp$flvPullUrlsKey == null)
              throw new java.lang.IllegalStateException("Map key must not be null!");
            if (temp$flvPullUrlsAutoBuilderinstance == null)
              throw new java.lang.IllegalStateException("Map value must not be null!");
            result.flvPullUrls.put(temp$flvPullUrlsKey, temp$flvPullUrlsAutoBuilderinstance);
            break;
          }
        case 5:
          result.defaultResolution = ProtoHelper.readString(reader);
          break;
        case 6:
          // The nested decoder consumes its whole submessage, including its own SrConfig, before
          // this loop reads the next tag.
          result.streamUrlExtra = _StreamUrlExtra_ProtoDecoder.decodeStatic(reader);
          break;
        case 7:
          result.hlsPullUrl = ProtoHelper.readString(reader);
          break;
        case 8:
          result.dashPullUrl = ProtoHelper.readString(reader);
          break;
        case 9:
          {
            // map entry: tag 1 is the key, tag 2 the value
            String temp$hlsPullUrlsKey = null;
            String temp$hlsPullUrlsAutoBuilderinstance = null;
            long mark$hlsPullUrls = reader.beginMessage();
            readEntry:
            while (true) {
              switch (reader.nextTag()) {
                case 1:
                  temp$hlsPullUrlsKey = ProtoHelper.readString(reader);
                  break;
                case 2:
                  temp$hlsPullUrlsAutoBuilderinstance = ProtoHelper.readString(reader);
                  break;
                case -1:
                  break readEntry;
                default:
                  break;
              }
            }
            reader.endMessage(mark$hlsPullUrls);
            if (temp$hlsPullUrlsKey == null)
              throw new java.lang.IllegalStateException("Map key must not be null!");
            if (temp$hlsPullUrlsAutoBuilderinstance == null)
              throw new java.lang.IllegalStateException("Map value must not be null!");
            result.hlsPullUrls.put(temp$hlsPullUrlsKey, temp$hlsPullUrlsAutoBuilderinstance);
            break;
          }
        case 10:
          // Each tag 10 occurrence appends one string, so list order follows message order and
          // duplicates are kept; for example, tags 10 "a", 10 "b", 10 "a" give [a, b, a].
          result.backupUrls.add(ProtoHelper.readString(reader));
          break;
            // Tags 11, 12, 18 and 19 have no case and are skipped by the default branch.
            case 13:
        result.defaultPullSdkParams = ProtoHelper.readString(reader);
        break;
      case 14:
        {
          // map entry: tag 1 is the key, tag 2 the value
          String temp$webrtcPullUrlsKey = null;
          String temp$webrtcPullUrlsAutoBuilderinstance = null;
          long mark$webrtcPullUrls = reader.beginMessage();
          readEntry:
          while (true) {
            switch(reader.nextTag()) {
              case 1:
                temp$webrtcPullUrlsKey = ProtoHelper.readString(reader);
                break;
              case 2:
                temp$webrtcPullUrlsAutoBuilderinstance = ProtoHelper.readString(reader);
                break;
              case -1:
                break readEntry;
              default:
                break;
            }
          }
          reader.endMessage(mark$webrtcPullUrls);
          // Every branch here either throws or breaks, so control never falls through from case 14
          // into case 15.
          if (temp$webrtcPullUrlsKey == null) {
            throw new java.lang.IllegalStateException("Map key must not be null!");
          } else if (temp$webrtcPullUrlsAutoBuilderinstance == null) {
            throw new java.lang.IllegalStateException("Map value must not be null!");
          } else {
            result.webrtcPullUrls.put(temp$webrtcPullUrlsKey, temp$webrtcPullUrlsAutoBuilderinstance);
            break;
          }
        }
    case 15:
      result.extraParams = ProtoHelper.readString(reader);
      break;
    case 16:
      // flvBackupUrls fills the same way as backupUrls, with one element per tag 16.
      result.flvBackupUrls.add(ProtoHelper.readString(reader));
      break;
    case 17:
      // A second tag 17 replaces the first decoded object rather than merging with it.
      result.liveCoreSdkData = _LiveCoreSDKData_ProtoDecoder.decodeStatic(reader);
      break;
    case 20:
      // streamControlType and protocol are read as int32 directly, with no narrowing cast.
      result.streamControlType = ProtoHelper.readInt32(reader);
      break;
    case 21:
      result.protocol = ProtoHelper.readInt32(reader);
      break;
    case -1:
      break readFields;
    default:
      ProtoHelper.skipField(reader);
      break;
  }
}
// Closes the message with the mark taken at the start; the marks for nested entries and
// submessages were all closed inside their cases.
reader.endMessage(mark);
    return result;
  }
}
