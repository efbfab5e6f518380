/*
 * Bundles two captured objects, one captured Int and a selector into a single-argument Callback
 * that serves five bodies. The four-argument constructor takes the selector from the caller, while
 * the three-argument one fixes it at 2. invoke casts c and d back for the chosen branch and
 * forwards them, with the Int b and the call argument, to a static helper. The expected argument
 * type differs per branch: PlacementScope, PrefetchResultScope, TextFieldBuffer, TraversableNode
 * or Composition.
 */
package androidx.compose.foundation

import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.`LazyListState$prefetchScope$1`
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt
import androidx.compose.foundation.text.modifiers.TextStyleProviderNodeKt
import androidx.compose.runtime.Composition
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.text.TextStyle

import functions.Callback

import tracking.ScopeParameters

// Shared lambda holder; `a` selects which body runs.
class J_2 : Callback {
  @JvmField
  val a: Int

  @JvmField
  val c: Any?

  @JvmField
  val b: Int

  @JvmField
  val d: Any?

  constructor(
    first: Any?,
    value: Int,
    second: Any?,
    selector: Int
  ) : super() {
    // With this constructor, selector 2 also works only if first is a String and second a List,
    // and any value outside 0..3 reaches the else branch.
    this.a = selector
    this.c = first
    this.b = value
    this.d = second
  }

  constructor(
    text: String,
    value: Int,
    commands: List<*>
  ) : super() {
    // Fixed at 2 so invoke takes the text edit branch, with the String in c and the list in d to
    // match that branch's casts.
    this.a = 2
    this.c = text
    this.d = commands
    this.b = value
  }

  override fun invoke(o: Any?): Any? {
    return when (this.a) {
      0 -> {
        val placeable: Placeable = this.d as Placeable
        val scope: Placeable.PlacementScope = o as Placeable.PlacementScope
        ScrollNode.a(this.c as ScrollNode, this.b, placeable, scope)
      }
      1 -> {
        val result: LazyListMeasureResult = this.d as LazyListMeasureResult
        val scope: LazyLayoutPrefetchState.PrefetchResultScope = o as LazyLayoutPrefetchState.PrefetchResultScope
        `LazyListState$prefetchScope$1`.a(this.c as Callback, this.b, result, scope)
      }
      2 -> {
        val buffer: TextFieldBuffer = o as TextFieldBuffer
        // Here the Int b follows the list, while in the other branches it follows c directly.
        ImeEditCommand_androidKt.c(this.c as String, this.d as List<*>, this.b, buffer)
      }
      3 -> {
        val node: TraversableNode = o as TraversableNode
        TextStyleProviderNodeKt.a(this.c as kotlin.jvm.internal.G, this.b, this.d as TextStyle, node)
      }
      else -> {
        // Any selector outside 0..3, negative ones included, lands here and needs a Composition
        // argument.
        val composition: Composition = o as Composition
        RecomposeScopeImpl.a(this.c as RecomposeScopeImpl, this.b, this.d as ScopeParameters, composition)
      }
    }
  }
}
