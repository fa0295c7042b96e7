package app.invite

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The launch-block form (`suspend CoroutineScope.() -> Unit`, which Java sees as a Function2 taking
 * the continuation) of UploadFeedbackTextCoroutine, for the Java feedback screen. The last
 * constructor argument is the unused completion of that form.
 */
class UploadFeedbackTextCoroutine(
    private val viewModel: FeedbackViewModel,
    completion: Any?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { UploadFeedbackTextCoroutine(viewModel) }.startCoroutineUninterceptedOrReturn(continuation)
}

/** The launch-block form of UploadFeedbackImageCoroutine: uploads the pictures under taskId. */
class UploadFeedbackImageCoroutine(
    private val viewModel: FeedbackViewModel,
    private val taskId: String?,
    completion: Any?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { UploadFeedbackImageCoroutine(viewModel, taskId) }.startCoroutineUninterceptedOrReturn(continuation)
}
