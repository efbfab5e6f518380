/*
 * Packs four captured values and a selector into one Callback, so one class serves two different
 * single-argument bodies. invoke reads the selector and casts the captured slots back to the types
 * that branch expects. It then forwards them, with the call argument, to one static helper. The
 * argument must be an AnimationScope for selector 0 and a Long frame time for any other selector.
 */
package androidx.compose.animation.core

import androidx.compose.runtime.MutableState

import concurrency.TaskScope

import functions.Callback

import kotlin.jvm.internal.C_2
import kotlin.jvm.internal.D_2

// Shared lambda holder; `a` selects which body runs.
class a_2(
  first: Any?,
  second: Any?,
  third: Any?,
  fourth: Any?,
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

  @JvmField
  val e: Any?

  init {
    // Any selector other than 0 takes the else branch, so 1 and 7 behave the same.
    this.a = selector
    this.b = first
    this.c = second
    this.d = third
    this.e = fourth
  }

  override fun invoke(o: Any?): Any? {
    return when (this.a) {
      0 -> {
        // Each cast throws ClassCastException if the constructor got values of other types, and
        // that check happens only when invoke runs, not at construction.
        val block: C_2 = this.e as C_2
        val it: AnimationScope<*, *> = o as AnimationScope<*, *>
        val endState: AnimationState<*, *> = this.c as AnimationState<*, *>
        val onFrame: Callback = this.d as Callback
        `Animatable$runAnimation$2`.d(this.b as Animatable<*, *>, endState, onFrame, block, it)
      }
      else -> {
        // A null or non-Long argument fails this cast before the helper is reached.
        val frameTime: Long = o as Long
        val onFrame: D_2 = this.d as D_2
        val scope: TaskScope = this.e as TaskScope
        `InfiniteTransition$run$1$1`.d(this.b as MutableState<*>, this.c as InfiniteTransition, onFrame, scope, frameTime)
      }
    }
  }
}
