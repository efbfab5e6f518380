/*
 * Holds two captured values and a selector as a no-argument ValueProvider, so invoke computes its
 * result only from what was captured. Selectors 0 and 1 each call their own static helper, and any
 * other value takes the last one.
 */
package androidx.compose.foundation

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

import functions.ValueProvider

// Shared lambda holder; `a` selects which body runs.
class g_2(
  selector: Int,
  target: Any?,
  second: Any?
) : ValueProvider {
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

  override fun invoke(): Any? {
    return when (this.a) {
      0 -> BackgroundNode.a(this.b as BackgroundNode, this.c as ContentDrawScope)
      // c is cast first, but the helper still receives b before node.
      1 -> {
        val node: MarqueeModifierNode = this.c as MarqueeModifierNode
        MarqueeModifierNode.c(this.b as MarqueeSpacing, node)
      }
      else -> FocusableNode.b(this.b as kotlin.jvm.internal.G, this.c as FocusableNode)
    }
  }
}
