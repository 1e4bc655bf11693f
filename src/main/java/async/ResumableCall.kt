package async

import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import results.Outcome

/** A suspended call: resumes its caller with a value, a failure, or a cancellation. */
@Suppress("UNCHECKED_CAST")
class ResumableCall<T>(caller: Continuation<T>) : Continuation<T> by caller {
    fun cancel(cause: Throwable) = resumeWith(Result.failure(CancellationException("Call cancelled", cause)))

    fun complete(token: ResumeToken) = resumeWith(Result.success(token.value as T))

    fun complete(outcome: Outcome<*>) =
        resumeWith(outcome.failure?.let { Result.failure(it) } ?: Result.success(outcome.value as T))
}
