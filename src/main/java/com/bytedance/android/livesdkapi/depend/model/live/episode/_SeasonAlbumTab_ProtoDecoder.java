/*
 * Decodes a SeasonAlbumTab message into two lists of AlbumItem: field-1 entries go to episodes and
 * field-2 entries to specialEpisodes. The AlbumItem decoder reads each entry from the same reader.
 * The two fields may be interleaved on the wire, and each entry is appended to its own list in the
 * order read. Other tags are skipped, and decode forwards to decodeStatic after the PatchProxy
 * check.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _SeasonAlbumTab_ProtoDecoder implements ProtoDecoder<SeasonAlbumTab> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static SeasonAlbumTab decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89607);
    if (proxy.isSupported) {
      SeasonAlbumTab seasonAlbumTab = (SeasonAlbumTab) proxy.result;
      return seasonAlbumTab;
    } 
    SeasonAlbumTab result = new SeasonAlbumTab();
    // Both lists exist before reading, so a message with no entries of one kind leaves an empty
    // list there. For example, tags 1, 2, 1 give episodes of size two and specialEpisodes of size
    // one.
    result.specialEpisodes = new ArrayList<AlbumItem>();
    result.episodes = new ArrayList<AlbumItem>();
    long token = reader.beginMessage();
    while (true) {
      switch (reader.nextTag()) {
        case -1:
          reader.endMessage(token);
          return result;
        case 1:
          result.episodes.add(_AlbumItem_ProtoDecoder.decodeStatic(reader));
          continue;
        case 2:
          result.specialEpisodes.add(_AlbumItem_ProtoDecoder.decodeStatic(reader));
          continue;
      } 
      ProtoHelper.skipField(reader);
    } 
  }
  
  @Override
  public final SeasonAlbumTab decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89606);
    if (proxy.isSupported) {
      SeasonAlbumTab seasonAlbumTab = (SeasonAlbumTab) proxy.result;
      return seasonAlbumTab;
    }
    return decodeStatic(reader);
  }
}
