package app.navigation

import auth.AuthViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * The meaning of both arguments and of delegate depends on kind; a wrong pairing fails at the
 * casts.
 */
internal class FlowCollectLambda(
    private val kind: Int,
    private val delegate: Any,
) : suspend (Any?, Any?) -> Any? {

    override suspend operator fun invoke(arg1: Any?, arg2: Any?): Any? {
        // 0: forwards both strings to the view model, 1: maps the value and emits it, else: nothing
        return when (kind) {
            0 -> (delegate as AuthViewModel).changePassword(arg1 as String, arg2 as String)

            1 -> {
                // arg2 is the incoming value and arg1 the collector that receives the mapped
                // result.
                val mapped = (delegate as suspend (Any?) -> Any?).invoke(arg2)
                (arg1 as FlowCollector<Any?>).emit(mapped)
            }

            else -> {
            }
        }
    }
}
