package app.dispatch

import androidx.compose.animation.core.AnimationKt
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.animation.core.TransitionKt
import androidx.compose.animation.core.VectorConvertersKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import app.http.RequestModifier
import app.http.RetryPredicate
import app.navigation.NavOptionsBuilder
import app.navigation.PopUpToBuilder
import app.util.FlowFactory
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.JsonBuilder

/**
 * Configuration callback chosen by caseId. Cases 0 to 12 change the receiver and return Unit.
 * Cases 13 and up return the delegate's result. Each case casts receiver to one type, so a
 * mismatched pairing throws ClassCastException.
 */
class NavConfigLambda(
    val caseId: Int
) : Function1<Any, Any> {

    override fun invoke(receiver: Any): Any {
        when (caseId) {
            0 -> {
                val navigate: NavOptionsBuilder = receiver as NavOptionsBuilder
                // Case 1 sets inclusive on the PopUpToBuilder it receives. Cases 2/3 and 4/5
                // follow the same pairing.
                navigate.navigate("welcome", NavConfigLambda(1))
            }
            1 -> { (receiver as PopUpToBuilder).inclusive = true }
            2 -> {
                val options: NavOptionsBuilder = receiver as NavOptionsBuilder
                options.navigate("otp-forgot", NavConfigLambda(3))
            }
            3 -> { (receiver as PopUpToBuilder).inclusive = true }
            4 -> {
                val options: NavOptionsBuilder = receiver as NavOptionsBuilder
                options.navigate("main", NavConfigLambda(5))
            }
            5 -> { (receiver as PopUpToBuilder).inclusive = true }
            6 -> {
                val options: NavOptionsBuilder = receiver as NavOptionsBuilder
                val block: Function1<Any, Any> = NavConfigLambda(7)
                // Pops up to destination id 0, taking inclusive/saveState from the builder.
                options.popUpToId = 0
                // Reset before the block runs, so only the block's result decides inclusive.
                options.inclusive = false
                // A new builder starts from PopUpToBuilder defaults. Case 7 then sets inclusive to
                // true, and saveState keeps its default.
                val popUpTo = PopUpToBuilder()
                block.invoke(popUpTo)
                // Copy both values back, because the block only changed the temporary builder.
                options.inclusive = popUpTo.inclusive
                options.saveState = popUpTo.saveState
            }
            7 -> { (receiver as PopUpToBuilder).inclusive = true }
            8 -> {
                val install: ContentNegotiationConfig = receiver as ContentNegotiationConfig
                install.json(FlowFactory.createJson(NavConfigLambda(11)))
            }
            9 -> {
                val timeouts: HttpTimeoutConfig = receiver as HttpTimeoutConfig
                // Request and socket timeouts are both 15000 ms (15 s). Connecting gets a shorter
                // limit of 10000 ms.
                val timeout = 15000L
                timeouts.requestTimeoutMillis = timeout
                timeouts.connectTimeoutMillis = 10000L
                timeouts.socketTimeoutMillis = timeout
            }
            10 -> {
                val retry: HttpRequestRetryConfig = receiver as HttpRequestRetryConfig
                // One retry means at most two attempts per request, and only for exceptions
                // RetryPredicate(0) accepts.
                retry.maxRetries = 1
                retry.retryOnExceptionIf(block = RetryPredicate(0))
                retry.modifyRequest(RequestModifier(2))
            }
            // Unknown JSON fields are skipped instead of failing decoding. Case 12 is identical.
            11 -> { (receiver as JsonBuilder).ignoreUnknownKeys = true }
            12 -> { (receiver as JsonBuilder).ignoreUnknownKeys = true }
            13 -> return AnimationKt.b(receiver as AnimationVector)
            14 -> return AnimationKt.a(receiver as AnimationVector)
            15 -> return SuspendAnimationKt.f(receiver as AnimationScope<*, *>)
            16 -> return SuspendAnimationKt.i(receiver as AnimationScope<*, *>)
            17 -> return SuspendAnimationKt.b(receiver as AnimationScope<*, *>)
            18 -> return TransitionKt.d(receiver as SeekableTransitionState<*>)
            19 -> return VectorConvertersKt.e(receiver as Float)
            20 -> return VectorConvertersKt.l(receiver as Int)
            21 -> return VectorConvertersKt.f(receiver as AnimationVector1D)
            22 -> return VectorConvertersKt.b(receiver as Dp)
            23 -> return VectorConvertersKt.d(receiver as AnimationVector1D)
            24 -> return VectorConvertersKt.g(receiver as DpOffset)
            25 -> return VectorConvertersKt.i(receiver as AnimationVector2D)
            26 -> return VectorConvertersKt.c(receiver as Size)
            27 -> return VectorConvertersKt.o(receiver as AnimationVector2D)
            28 -> return VectorConvertersKt.p(receiver as Offset)
            else -> return VectorConvertersKt.n(receiver as AnimationVector2D)
        }
        // Only cases 0 to 12 reach this line.
        return Unit
    }
}
