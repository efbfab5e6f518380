/*
 * Holds the captures for two unrelated single-argument bodies behind one Callback. Each of its two
 * constructors fixes the selector: 0 for the body taking a Long, 1 for the body taking a
 * DrawScope. Both constructors fill the same slots c, d, e, f and the Float b, so what a slot
 * holds depends on which constructor ran. invoke casts the slots back according to the selector
 * and forwards them, with the argument, to a static helper.
 */
package androidx.compose.animation.core

import androidx.compose.foundation.border.BorderLogic
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

import functions.Callback

import kotlin.jvm.internal.G

// Shared lambda holder; `a` selects which body runs.
class i_2 : Callback {
  @JvmField
  val a: Int

  @JvmField
  val c: Any?

  @JvmField
  val d: Any?

  @JvmField
  val e: Any?

  @JvmField
  val b: Float

  @JvmField
  val f: Any?

  constructor(
    ref: G,
    value: Float,
    animation: Animation<*, *>,
    state: AnimationState<*, *>,
    onFrame: Callback
  ) : super() {
    // Selector 0 routes invoke to the first branch, which expects a Long argument and reads c as
    // the ref, d as the Animation and f as the callback.
    this.a = 0
    this.c = ref
    this.b = value
    this.d = animation
    this.e = state
    this.f = onFrame
  }

  constructor(
    rect: Rect,
    outline: Outline.Generic,
    brush: Brush,
    value: Float,
    path: Path
  ) : super() {
    // Selector 1 falls into the else branch, where d must be the Outline.Generic and f the Path.
    this.a = 1
    this.c = rect
    this.d = outline
    this.e = brush
    this.b = value
    this.f = path
  }

  override fun invoke(o: Any?): Any? {
    return when (this.a) {
      0 -> {
        // A null or non-Long argument fails this cast before any helper runs.
        val it: Long = o as Long
        val ref: G = this.c as G
        val state: AnimationState<*, *> = this.e as AnimationState<*, *>
        val onFrame: Callback = this.f as Callback
        SuspendAnimationKt.a(ref, this.b, this.d as Animation<*, *>, state, onFrame, it)
      }
      else -> {
        val scope: DrawScope = o as DrawScope
        val rect: Rect = this.c as Rect
        val brush: Brush = this.e as Brush
        val value: Float = this.b
        BorderLogic.c(rect, this.d as Outline.Generic, brush, value, this.f as Path, scope)
      }
    }
  }
}
