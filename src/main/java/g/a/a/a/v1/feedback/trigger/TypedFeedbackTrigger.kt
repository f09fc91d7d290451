/*
 * Fixes the trigger value type to FeedbackActionMessage, which createSession builds.
 */
package g.a.a.a.v1.feedback.trigger

import app.live.message.FeedbackActionMessage

abstract class TypedFeedbackTrigger: FeedbackTrigger<FeedbackActionMessage>()
