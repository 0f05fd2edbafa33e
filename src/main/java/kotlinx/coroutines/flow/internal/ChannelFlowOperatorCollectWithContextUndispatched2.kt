/*
 * A two-argument suspend lambda tied to a ChannelFlowOperator: invoke builds a fresh instance
 * through create, which stores the collector in p$0, and then starts invokeSuspend, whose label
 * field picks the step to run on each entry.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlinx.coroutines.flow.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.FlowCollector

class `ChannelFlowOperator$collectWithContextUndispatched$2`(
    owner: ChannelFlowOperator<*, *>?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var `L$0`: Any? = null

    @JvmField
    var label: Int = 0

    private var `p$0`: FlowCollector<*>? = null

    @JvmField
    var `this$0`: ChannelFlowOperator<*, *>? = owner

    @Suppress("UNCHECKED_CAST")
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // A new instance per call keeps label and L$0 separate from this object, which carries the
        // owner across to it.
        val lambda = `ChannelFlowOperator$collectWithContextUndispatched$2`(
            `this$0`,
            completion as Continuation<Any?>
        )
        lambda.`p$0` = value as FlowCollector<*>?
        return lambda as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as `ChannelFlowOperator$collectWithContextUndispatched$2`)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Label 1 is the resumed step: getOrThrow rethrows a failed result, and otherwise Unit is
        // returned; any other label means resume arrived before invoke.
        when (label) {
            0 -> {
                result.getOrThrow()
                `L$0` = `p$0`
                label = 1
                throw NullPointerException()
            }
            1 -> {
                result.getOrThrow()
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
