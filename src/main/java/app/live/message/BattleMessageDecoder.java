/*
 * Decodes one protobuf message from a ProtoReader2 into a SytaToBattleFinishMessage, unless a
 * Robust patch reached through changeQuickRedirect supplies the result first. The loop reads tags
 * until nextTag returns -1 and sends each tag to a nested decoder, a ProtoHelper scalar reader or
 * skipField. Tag 4 repeats and appends to battleScores. Tags 6 and 12 are map entries: each is a
 * nested message whose int64 key and decoded value go into gradeChanges or userInfos. Each
 * beginMessage token is passed to endMessage when that level reaches its end tag, so nested scopes
 * close innermost first.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.livesdkapi.depend.model.live._BattleOperationalPlay_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._BattleScorePairData_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._BattleSetting_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._BattleStarActivityGradeChange_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._BattleUserInfo_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.live.model3.BattleUserInfo;
import app.live.model3.GradeChange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Decodes a SytaToBattleFinishMessage; the tags 3 and 5 are not read and fall to skip.
 */
public final class BattleMessageDecoder implements ProtoDecoder {

    /**
     * Robust hook shared by all instances; both PatchProxy.proxy calls in decode check it before
     * any bytes are read.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

  @Override public Object decode(ProtoReader2 reader) throws IOException {
    // The instance-level proxy is checked first and then the static one. If either reports
    // isSupported, the patch result is returned and the reader is left untouched.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81095);
    if (proxyResult.isSupported) {
      return (SytaToBattleFinishMessage) proxyResult.result;
    }
    PatchProxyResult staticProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81094);
    if (staticProxyResult.isSupported) {
      return (SytaToBattleFinishMessage) staticProxyResult.result;
    }
    // The list and both maps are created before reading, so a message without tags 4, 6 or 12
    // yields empty collections instead of nulls. Fields whose tags never appear keep their
    // defaults.
    SytaToBattleFinishMessage data = new SytaToBattleFinishMessage();
    data.battleScores = new ArrayList<>();
    data.userInfos = new HashMap<>();
    data.gradeChanges = new HashMap<>();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      // -1 marks the end of this message's bytes. The outer token must be closed here before
      // returning.
      if (tag == -1) {
        reader.endMessage(token);
        return data;
      }
      switch (tag) {
        case 1:data.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
          break;
        case 2:data.battleSettings = _BattleSetting_ProtoDecoder.decodeStatic(reader);
          break;
        // Each tag-4 occurrence adds one element in wire order, so two such fields give a
        // two-element list.
        case 4:data.battleScores.add(_BattleScorePairData_ProtoDecoder.decodeStatic(reader));
          break;
        case 6: {
          // Map entry: key at tag 1, value at tag 2
          long tokenG6 = reader.beginMessage();
          // Both parts start as null so that a missing one can be detected. If a part appears
          // twice inside one entry, the later read wins.
          Long key6 = null; GradeChange value6 = null;
          while (true) {
            int tagG6 = reader.nextTag();
            if (tagG6 == -1) {
              reader.endMessage(tokenG6);
              // The checks run after endMessage. An entry without a key or a value aborts the
              // whole decode with IllegalStateException instead of adding a partial pair.
              if (key6 == null) {
			      throw new IllegalStateException("Map key must not be null!");
			  }
              if (value6 == null) {
			      throw new IllegalStateException("Map value must not be null!");
			  }
              // A repeated key overwrites: entries (7, A) then (7, B) leave only B under 7.
              data.gradeChanges.put(key6,value6);
              // This break leaves only the inner entry loop; the outer loop then continues with
              // the next top-level tag.
              break;
            }
            switch (tagG6) {
              case 1:key6 = ProtoHelper.readInt64(reader);
                break;
              case 2:value6 = _BattleStarActivityGradeChange_ProtoDecoder.decodeStatic(reader);
                break;
            }
          }
          break;
        }
        case 7:data.operationalPlay = _BattleOperationalPlay_ProtoDecoder.decodeStatic(reader);
          break;
        // Scalar fields are plain assignments, so if a tag occurs more than once, the last value
        // read is kept.
        case 8:data.endReason = ProtoHelper.readInt32(reader);
          break;
        case 9:data.cutShortPrompt = ProtoHelper.readString(reader);
          break;
        case 10:data.cutShortToast = ProtoHelper.readString(reader);
          break;
        case 11:data.cutShortWin = ProtoHelper.readBool(reader);
          break;
        case 12: {
          // Map entry: key at tag 1, value at tag 2
          long tokenG12 = reader.beginMessage();
          Long key12 = null; BattleUserInfo value12 = null;
          while (true) {
            int tagG12 = reader.nextTag();
            if (tagG12 == -1) {
              reader.endMessage(tokenG12);
              if (key12 == null) {
			      throw new IllegalStateException("Map key must not be null!");
			  }
              if (value12 == null) {
			      throw new IllegalStateException("Map value must not be null!");
			  }
              // Same overwrite rule as gradeChanges: the last entry for a given user key wins.
              data.userInfos.put(key12,value12);
              break;
            }
            switch (tagG12) {
              case 1:key12 = ProtoHelper.readInt64(reader);
                break;
              case 2:value12 = _BattleUserInfo_ProtoDecoder.decodeStatic(reader);
                break;
            }
          }
          break;
        }
        case 13:data.killFinishType = ProtoHelper.readInt32(reader);
          break;
        default:
          // Consumes the payload of any unlisted tag, including 3 and 5, so the next nextTag call
          // starts at a field boundary.
          ProtoHelper.skipField(reader);
          break;
      }
    }
  }
}
