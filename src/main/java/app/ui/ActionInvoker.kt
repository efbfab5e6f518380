package app.ui

import app.work.AppScope
import app.dispatch.SuspendBlock

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import chat.MessageIdKey
import androidx.lifecycle.viewModelScope

import auth.AuthViewModel
import auth.VerifyCodeCoroutine

import chat.ChatItemContentTypeLambda
import chat.ChatItemKeyLambda
import chat.ChatItemsLambda
import chat.ChatViewModel

import kotlinx.coroutines.launch

/**
 * Several callbacks merged into one class; [id] selects which one runs.
 */
class ActionInvoker(
    private val id: Int,
    private val arg1: Any?,
    private val arg2: Any?
): (Any?) -> Any? {
    /**
     * arg1 and arg2 are bound at construction, and p1 comes from each call. Any id other than 2,
     * 23 and 24 does nothing. A value of the wrong type fails its cast only
     * when the invoker runs.
     */
    override fun invoke(p1: Any?): Any? = when(id){
        2 -> {
            // The coroutine runs in AppScope.scope, not in the caller's scope, so it outlives the
            // caller.
            AppScope.scope.launch(block = SuspendBlock(arg1 as String, arg2 as String, p1 as String))
            // Unit is returned instead of the Job, so the caller cannot cancel or join the
            // launched coroutine.
            Unit
        }
        23 -> {
            // LazyColumn content: one row for each item of the list
            val scope = p1 as LazyListScope
            val viewModel = arg1 as ChatViewModel
            // The list is read once. The key, content-type and item lambdas all share this same
            // list, so the item count and lookups stay consistent.
            val value = viewModel.items.value as List<*>
            val itemKey = MessageIdKey(17)
            scope.items(
                value.size,
                ChatItemKeyLambda(itemKey, value),
                ChatItemContentTypeLambda(value, 0),
                { index -> ChatItemsLambda(value, viewModel, arg2 as State<*>, 0)(this, index) }
            )
            Unit
        }
        24 -> {
            // Trims the name and, when it is not empty, starts a coroutine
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
        else -> Unit
    }
}
