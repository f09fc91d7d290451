package app.live.text

import android.content.Context
import app.calnevio.MessageMeta

/**
 * <simpleName>PinCommentBase</simpleName>
 * <simpleDesc>置顶评论基础</simpleDesc>
 */
abstract class PinCommentBase(context: Context, message: MessageMeta)
