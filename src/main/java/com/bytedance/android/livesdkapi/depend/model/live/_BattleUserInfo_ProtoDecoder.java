/*
 * Decodes a BattleUserInfo message by handing most of its fields to other decoders on the same
 * reader. Fields 1, 3, 4, 5 and 9 are nested messages, each read by its own decodeStatic. Field 2
 * is repeated and collected into tags. Fields 6 to 8 are read directly as a string and two 32-bit
 * integers, and any other field is skipped.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.BattleUserInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _BattleUserInfo_ProtoDecoder implements ProtoDecoder<BattleUserInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static BattleUserInfo decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89281);
    if(result.isSupported) {
    return (BattleUserInfo)result.result;
    }
    BattleUserInfo object = new BattleUserInfo();
    // The list is created before reading, so tags is an empty list rather than null when the
    // message has no field 2.
    object.tags = new ArrayList<>();
    long token = reader.beginMessage();
    while(true) {
      int tag = reader.nextTag();
      if(tag == -1) break;
      switch (tag) {
        case 1: {
          object.user = _BaseUserInfo_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 2: {
          // Each occurrence of field 2 appends one decoded tag, keeping stream order. For example,
          // three field-2 entries give a list of size 3.
          object.tags.add(_BattleRivalTag_ProtoDecoder.decodeStatic(reader));
          break;
        }
        case 3: {
          object.consecutiveRecord = _BattleConsecutiveRecordInfo_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 4: {
          // Uses the grade decoder in this package, which in turn decodes a nested medal message.
          object.grade = _BattleStarActivityGrade_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 5: {
          // The grade-change decoder reads only star and score, skipping anything else inside that
          // sub-message.
          object.gradeChange = _BattleStarActivityGradeChange_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 6: {
          object.teamCoachScore = ProtoHelper.readString(reader);
          break;
        }
        case 7: {
          // Read as 32-bit values; their meaning is defined by the fields' users, not here.
          object.pkRole = ProtoHelper.readInt32(reader);
          break;
        }
        case 8: {
          object.pkResult = ProtoHelper.readInt32(reader);
          break;
        }
        case 9: {
          object.activityUser = _BattleActivityUser_ProtoDecoder.decodeStatic(reader);
          break;
        }
        default: {
          ProtoHelper.skipField(reader);
          break;
        }
      }
    }
    // Ends this message only after every nested decoder has closed its own sub-message.
    reader.endMessage(token);
    return object;
  }

  @Override
  public final BattleUserInfo decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89282);
    if(result.isSupported) {
    return (BattleUserInfo)result.result;
    }
    return decodeStatic(reader);
  }
}
