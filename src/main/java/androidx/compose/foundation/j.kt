package androidx.compose.foundation

import android.content.Context
import android.widget.Toast

import androidx.compose.foundation.border.BorderLogic
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionStateKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import common.UnitValue

import concurrency.TaskScope

import documents.DocumentsViewModel

import effects.LifecycleObserverRemover

import functions.Callback
import functions.ValueProvider

import io.ktor.client.plugins.cache.HttpCacheKt
import io.ktor.http.content.OutgoingContent

import observers.LifecycleObserverLambda

// Shared lambda holder; `a` selects which body runs.
class j(
  target: Any?,
  second: Any?,
  third: Any?,
  selector: Int
) : Callback {
  @JvmField
  val a: Int

  @JvmField
  val b: Any?

  @JvmField
  val c: Any?

  @JvmField
  val d: Any?

  init {
    this.a = selector
    this.b = target
    this.c = second
    this.d = third
  }

  /**
   * Selectors 0 to 7 each expect different slot types. Anything else takes the lifecycle branch,
   * which needs the argument to be a DisposableEffectScope.
   */
  override fun invoke(o: Any?): Any? {
    return when (this.a) {
      0 -> {
        val receiver: SemanticsPropertyReceiver = o as SemanticsPropertyReceiver
        BasicTooltipKt.c(this.b as String, this.c as TaskScope, this.d as BasicTooltipState, receiver)
      }
      1 -> {
        val ref: kotlin.jvm.internal.F_2 = this.d as kotlin.jvm.internal.F_2
        val offset: Offset = o as Offset
        TextFieldSelectionState.k(this.b as kotlin.jvm.internal.F_2, this.c as TextFieldSelectionState, ref, offset)
      }
      2 -> {
        val offset: Offset = o as Offset
        TextFieldSelectionStateKt.a(this.b as ValueProvider, this.c as TextFieldSelectionState, this.d as ValueProvider, offset)
      }
      3 -> {
        val scope: TextContextMenuBuilderScope = o as TextContextMenuBuilderScope
        TextFieldSelectionState_androidKt.d(this.b as TextFieldSelectionState, this.c as TaskScope, this.d as Context, scope)
      }
      4 -> {
        // The state in d is cleared before the toast, whichever way the flag went.
        val it: Boolean = o as Boolean
        (this.d as MutableState<Any?>).value = null
        // When the flag is true, a fixed message is shown. Otherwise the view model's current
        // errorMessage is shown, or a fixed fallback when that is null.
        val message: String = if (it) {
          "\u0414\u043e\u043a\u0443\u043c\u0435\u043d\u0442 \u043e\u0442\u043f\u0440\u0430\u0432\u043b\u0435\u043d"
        } else {
          (this.b as DocumentsViewModel).errorMessage.value as String?
            ?: "\u041e\u0448\u0438\u0431\u043a\u0430"
        }
        // 0 is Toast.LENGTH_SHORT. The context for the toast must be stored in c.
        Toast.makeText(this.c as Context, message, 0).show()
        // Returns Unit, so callers of this branch always get a non-null value.
        UnitValue.INSTANCE
      }
      5 -> {
        val ref: Callback = this.d as Callback
        val s: String = o as String
        HttpCacheKt.a(this.b as OutgoingContent, this.c as Callback, ref, s)
      }
      6 -> {
        val scope: DrawScope = o as DrawScope
        BorderLogic.e(this.b as BorderLogic, this.c as RoundRect, this.d as Brush, scope)
      }
      7 -> {
        val scope: DrawScope = o as DrawScope
        BorderLogic.b(this.b as BorderLogic, this.c as Rect, this.d as Brush, scope)
      }
      else -> {
        // The observer combines c and d. It is handed to the owner's lifecycle before the remover
        // is built.
        val scope: DisposableEffectScope = o as DisposableEffectScope
        val observer = LifecycleObserverLambda(1, this.c as androidx.lifecycle.o_2, this.d as State<*>)
        val owner: androidx.lifecycle.v_2 = this.b as androidx.lifecycle.v_2
        // The returned remover keeps this same owner and observer, and it becomes the result of
        // the effect.
        owner.lifecycle.a(observer)
        LifecycleObserverRemover(2, owner, observer)
      }
    }
  }
}
