/*
 * Wraps one captured value and a selector as a single-argument Callback that dispatches to seven
 * different static helpers. invoke pairs the captured value b with the call argument, casting both
 * to the types the chosen branch expects. The argument type changes from branch to branch, so a
 * caller must pass the type that matches the selector given at construction.
 */
package androidx.compose.foundation

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.TraversableNode

import functions.Callback

// Shared lambda holder; `a` selects which body runs.
class G(target: Any?, selector: Int) : Callback {
  @JvmField
  val a: Int

  @JvmField
  val b: Any?

  init {
    this.a = selector
    this.b = target
  }

  override fun invoke(o: Any?): Any? {
    return when (this.a) {
      0 -> MarqueeModifierNode.b(this.b as ContentDrawScope, o as DrawScope)
      1 -> MarqueeModifierNode.a(this.b as Placeable, o as Placeable.PlacementScope)
      2 -> BasicTooltipKt.a(this.b as BasicTooltipState, o as DisposableEffectScope)
      3 -> BorderModifierNode.b(this.b as BorderModifierNode, o as CacheDrawScope)
      4 -> ClickableKt.b(this.b as kotlin.jvm.internal.C_2, o as TraversableNode)
      5 -> GestureNodeKt.a(this.b as Callback, o as TraversableNode)
      else -> {
        // Selectors 6 and above, and any negative selector, reach this branch and need a Float
        // argument.
        val it: Float = o as Float
        ScrollState.e(this.b as ScrollState, it)
      }
    }
  }
}
