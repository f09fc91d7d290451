/*
 * Extends BaseResponse with a single Comment field tagged by ModelField.
 */
package app.comment.model2;

import com.ss.android.ugc.aweme.base.api.BaseResponse;

import app.feed.types.ModelField;

public class CommentResponseWrapper extends BaseResponse {
    @ModelField public Comment comment;
}
