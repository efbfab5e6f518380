/*
 * Carries two captured values and a selector as a single-argument Callback with seven bodies. The
 * selector comes first in the constructor. invoke casts b and c back to the types its branch
 * expects and forwards them, with the call argument, to a static helper. The argument may be a
 * Context, a nullable Throwable, a ContentDrawScope or a GestureConnection, depending on the
 * branch.
 */
package androidx.compose.foundation

import android.content.Context

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.input.indirect.IndirectPointerInputChange
import androidx.compose.ui.input.pointer.PointerInputChange

import functions.Callback

// Shared lambda holder; `a` selects which body runs.
class b_2(
  selector: Int,
  target: Any?,
  second: Any?
) : Callback {
  @JvmField
  val a: Int

  @JvmField
  val b: Any?

  @JvmField
  val c: Any?

  init {
    this.a = selector
    this.b = target
    this.c = second
  }

  override fun invoke(o: Any?): Any? {
    return when (this.a) {
      0 -> {
        val context: Context = o as Context
        // The call argument goes last, after both captured values.
        AndroidExternalSurface_androidKt.b(this.b as Callback, this.c as AndroidExternalSurfaceState, context)
      }
      1 -> {
        val cancel: PressInteraction.Cancel = this.c as PressInteraction.Cancel
        // The cast allows null, so this body runs whether or not an error is passed.
        val error: Throwable? = o as Throwable?
        AbstractClickableNode.c(this.b as MutableInteractionSource, cancel, error)
      }
      2 -> {
        val scope: ContentDrawScope = o as ContentDrawScope
        BorderModifierNode.a(this.b as Path, this.c as Brush, scope)
      }
      3 -> {
        // Branches 2 and 3 both draw with a captured Brush in c and differ only in whether b is a
        // Path or an Outline.Generic.
        val scope: ContentDrawScope = o as ContentDrawScope
        BorderModifierNode.e(this.b as Outline.Generic, this.c as Brush, scope)
      }
      4 -> {
        // Branches 4 and 5 differ only in the pointer change type held in b and the helper they
        // call, and both take a GestureConnection argument.
        val ref: kotlin.jvm.internal.C_2 = this.c as kotlin.jvm.internal.C_2
        val connection: GestureConnection = o as GestureConnection
        ClickableKt.a(this.b as IndirectPointerInputChange, ref, connection)
      }
      5 -> {
        val ref: kotlin.jvm.internal.C_2 = this.c as kotlin.jvm.internal.C_2
        val connection: GestureConnection = o as GestureConnection
        ClickableKt.f(this.b as PointerInputChange, ref, connection)
      }
      else -> {
        // Reached for selector 6 and any other value outside 0..5; as in branch 1, a null
        // Throwable passes the cast.
        val error: Throwable? = o as Throwable?
        FocusableNode.a(this.b as MutableInteractionSource, this.c as Interaction, error)
      }
    }
  }
}
