package app.redeem.api;

import com.miderex.lightsail.slider.model.FeedbackFileResponse;
import com.miderex.lightsail.slider.model.FeedbackTextResponse;

import e0.s.g;

import i0.q0;

import l0.x1.e;
import l0.x1.l;
import l0.x1.o;
import l0.x1.q;
import l0.x1.y;

/**
 * Neither method has a fixed path; the destination comes from the url argument on every call.
 */
public interface FeedbackService {
    @o
    @e
    Object sendFeedbackText(@y String url, @l0.x1.c("email") String email, @l0.x1.c("suggestion") String suggestion, g<? super FeedbackTextResponse> continuation);

    /**
     * The file upload always sends exactly two parts.
     */
    @o
    @l
    Object sendFeedbackFile(@y String url, @q q0 firstPart, @q q0 secondPart, g<? super FeedbackFileResponse> continuation);
}
