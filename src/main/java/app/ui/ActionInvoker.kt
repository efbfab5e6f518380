package app.ui

import app.serialization.SerializerHolder

import app.work.AppScope
import app.dispatch.SuspendBlock

import app.dispatch.Dispatcher

import android.content.Context
import android.os.Bundle
import android.os.Parcel

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.b
import androidx.compose.animation.core.c
import androidx.compose.animation.core.f
import androidx.compose.animation.core.h
import androidx.compose.animation.core.i
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.contextmenu.c
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.style.StyleOuterNode
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.b
import androidx.compose.foundation.text.selection.h
import androidx.compose.foundation.text.selection.l
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.runtime.composer.gapbuffer.changelist.Operations
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.saveable.serialization.a
import androidx.compose.runtime.snapshots.`SnapshotStateList$Companion$CREATOR$1`
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.d_2
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.lifecycle.viewModelScope

import auth.AuthViewModel
import auth.VerifyCodeCoroutine

import chat.ChatItemContentTypeLambda
import chat.ChatItemKeyLambda
import chat.ChatItemsLambda
import chat.ChatViewModel

import io.ktor.client.plugins.websocket.m
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HeaderValueParam
import io.ktor.http.auth.HeaderValueEncoding
import io.ktor.http.auth.HttpAuthHeader

import app.resource.ResourceReleaser

import kotlin.jvm.internal.G

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer

/**
 * 다양한 함수를 이 함수에 합쳐서 사용한다.
 */
class ActionInvoker(
    private val id: Int,
    private val arg1: Any?,
    private val arg2: Any?
): (Any?) -> Any? {
    /**
     * arg1 and arg2 are bound at construction, and p1 comes from each call. Any id outside 0 to 26
     * falls to the last branch, which releases arg1. A value of the wrong type fails its cast only
     * when the invoker runs.
     */
    override fun invoke(p1: Any?): Any? = when(id){
        0 -> a(arg1 as KSerializer<Any?>, arg2 as SerializerHolder, p1 as Bundle)
        1 -> HttpAuthHeader.Parameterized.a(arg1 as HttpAuthHeader.Parameterized, arg2 as HeaderValueEncoding, p1 as HeaderValueParam)
        2 -> {
            // The coroutine runs in AppScope.scope, not in the caller's scope, so it outlives the
            // caller.
            AppScope.scope.launch(block = SuspendBlock(arg1 as String, arg2 as String, p1 as String))
            // Unit is returned instead of the Job, so the caller cannot cancel or join the
            // launched coroutine.
            Unit
        }
        3 -> b(arg1 as InfiniteTransition, arg2 as InfiniteTransition.TransitionAnimationState<*, *>, p1 as DisposableEffectScope)
        4 -> c(arg1 as (Any?, Any?) -> Unit, arg2 as TwoWayConverter<*, *>, p1 as AnimationScope<*, *>)
        5 -> Transition.b(arg1 as CoroutineScope, arg2 as Transition<*>, p1 as DisposableEffectScope)
        6 -> c(arg1 as SeekableTransitionState<*>, arg2 as CoroutineScope, p1 as DisposableEffectScope)
        7 -> f(arg1 as Transition<*>, arg2 as Transition<*>, p1 as DisposableEffectScope)
        8 -> i(arg1 as Transition<*>, arg2 as Transition<*>.DeferredAnimation<*, *>, p1 as DisposableEffectScope)
        // arg1 is passed without a cast, so any value is accepted here.
        9 -> b(arg1, arg2 as CoroutineScope, p1 as () -> Unit)
        10 -> h(arg1 as Transition<*>, arg2 as Transition<*>.TransitionAnimationState<*, *>, p1 as DisposableEffectScope)
        11 -> c(arg1 as () -> Unit, arg2 as ContextMenuState, p1 as Offset)
        12 -> StyleOuterNode.a(arg1 as G, arg2 as StyleOuterNode, p1 as TraversableNode)
        13 -> l(arg1 as CoroutineScope, arg2 as Clipboard, p1 as AnnotatedString)
        14 -> SelectionManager.b(arg1 as SelectionManager, arg2 as (Any?) -> Unit, p1 as Selection)
        15 -> b(arg1 as SelectionManager, arg2 as ContextMenuState, p1 as ContextMenuScope)
        16 -> h(arg1 as SelectionManager, arg2 as Context, p1 as TextContextMenuBuilderScope)
        // This uses the gapbuffer Operations, while branch 18 calls the same-named linkbuffer
        // class.
        17 -> Operations.a(arg1 as Operations, arg2 as String, p1)
        18 -> androidx.compose.runtime.composer.linkbuffer.changelist.Operations.a(
            arg1 as androidx.compose.runtime.composer.linkbuffer.changelist.Operations,
            arg2 as String,
            p1
        )
        // p1 must be a non-null Int, or the cast fails.
        19 -> `SnapshotStateList$Companion$CREATOR$1`.a(arg1 as Parcel, arg2 as ClassLoader, p1 as Int)
        20 -> FontFamilyResolverImpl.c(arg1 as FontFamilyResolverImpl, arg2 as TypefaceRequest, p1 as (Any?) -> Any?)
        21 -> TypefaceRequestCache.a(arg1 as TypefaceRequestCache, arg2 as TypefaceRequest, p1 as TypefaceResult)
        22 -> EditProcessor.a(arg1 as EditCommand, arg2 as EditProcessor, p1 as EditCommand)
        23 -> {
            // LazyColumn 내용: 목록의 각 항목을 표시한다
            val scope = p1 as LazyListScope
            val viewModel = arg1 as ChatViewModel
            // The list is read once. The key, content-type and item lambdas all share this same
            // list, so the item count and lookups stay consistent.
            val value = viewModel.items.value as List<*>
            val itemKey = d_2(17)
            scope.items(
                value.size,
                ChatItemKeyLambda(itemKey, value),
                ChatItemContentTypeLambda(value, 0),
                composableLambdaInstance(802480018, true, ChatItemsLambda(value, viewModel, arg2 as State<*>, 0))
            )
            Unit
        }
        24 -> {
            // 이름을 다듬어 비어 있지 않으면 코루틴을 시작한다
            val name = p1 as String
            val viewModel = arg1 as AuthViewModel
            val context = arg2 as Context
            // Only the trimmed text is passed on. For example, "  ab " becomes "ab", and input
            // made only of spaces starts nothing.
            val trimmed = name.trim()
            if (trimmed.isNotEmpty()) {
                // Because this runs in viewModelScope, the coroutine is cancelled when the view
                // model is cleared.
                viewModel.viewModelScope.launch(block = VerifyCodeCoroutine(context, trimmed, viewModel))
            }
            Unit
        }
        // arg1 may be null and is forwarded unchanged.
        25 -> m(arg1 as Int?, arg2 as (Any?) -> Unit, p1 as HttpRequestBuilder)
        26 -> {
            // 취소되면 예약된 작업을 제거한다
            (arg1 as Dispatcher).handler.removeCallbacks(arg2 as Runnable)
            Unit
        }
        else -> {
            (arg1 as ResourceReleaser).release(null)
            Unit
        }
    }
}
