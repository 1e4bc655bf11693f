/*
 * Stores the value it is resumed with, sets the sign bit of state, and then re-enters
 * SuspendCall.reenter with itself as the only non-null argument.
 */
package app.coroutine

import continuations.ResumableBlock
import coroutines.Resumable
import kotlin.jvm.internal.Ref

class SuspendContinuation(task: Resumable?) : ResumableBlock(
    task
) {
    var resultRef: Ref.ObjectRef<Any?>? = null
    var result: Any? = null
    var state = 0

    override fun invokeSuspend(previous: Any?): Any? {
        this.result = previous
        this.state = state or Int.MIN_VALUE
        return SuspendCall.reenter(null, null, this)
    }
}
