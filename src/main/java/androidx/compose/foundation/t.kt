/*
 * Captures a Long and up to three objects as a single-argument Callback with three bodies. Two
 * draw bodies take a ContentDrawScope or DrawScope, and one body takes a ParagraphInfo. The
 * four-argument constructor fixes the selector at 2 for the paragraph body, while the
 * five-argument one takes it from the caller. invoke casts c, d and e for the chosen branch and
 * passes the Long b along unchanged.
 */
package androidx.compose.foundation

import androidx.compose.material3.internal.FloatProducer
import androidx.compose.material3.pulltorefresh.PullToRefreshKt
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo

import functions.Callback

import kotlin.jvm.internal.D_2
import kotlin.jvm.internal.E_2

// Shared lambda holder; `a` selects which body runs.
class t : Callback {
  @JvmField
  val a: Int

  @JvmField
  val b: Long

  @JvmField
  val c: Any?

  @JvmField
  val d: Any?

  @JvmField
  val e: Any?

  constructor(
    value: Long,
    values: FloatArray,
    first: E_2,
    second: D_2
  ) : super() {
    // Selector 2 reaches the else branch, which casts c to FloatArray, so the array must go in c.
    this.a = 2
    this.b = value
    this.c = values
    this.d = first
    this.e = second
  }

  constructor(
    first: Any?,
    second: Any?,
    value: Long,
    third: Any?,
    selector: Int
  ) : super() {
    // Any selector other than 0 or 1 here takes the paragraph branch and requires c to be a
    // FloatArray.
    this.a = selector
    this.c = first
    this.d = second
    this.b = value
    this.e = third
  }

  override fun invoke(o: Any?): Any? {
    return when (this.a) {
      0 -> {
        val scope: ContentDrawScope = o as ContentDrawScope
        // The ColorFilter cast is nullable, so e may be null for this body only, because the other
        // branches cast e to non-null types.
        BorderModifierNode.c(this.c as Rect, this.d as kotlin.jvm.internal.G, this.b, this.e as ColorFilter?, scope)
      }
      1 -> {
        val scope: DrawScope = o as DrawScope
        val state: State<*> = this.d as State<*>
        val value: Long = this.b
        PullToRefreshKt.f(this.c as FloatProducer, state, value, this.e as Path, scope)
      }
      else -> {
        val second: D_2 = this.e as D_2
        val info: ParagraphInfo = o as ParagraphInfo
        val first: E_2 = this.d as E_2
        // The Long b goes first here, ahead of the captured array and the two objects cast above.
        MultiParagraph.b(this.b, this.c as FloatArray, first, second, info)
      }
    }
  }
}
