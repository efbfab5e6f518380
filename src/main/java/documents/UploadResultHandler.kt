/*
 * Stores three untyped values and a selector, and runs the body the selector picks when invoked
 * with one argument. With selector 4 the argument is a Boolean flag: the handler clears the state
 * in d and shows a toast through the context in c. When the flag is false, the toast carries the
 * view model's error from b.
 */
package documents

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

// Shared lambda holder; `a` selects which body runs.
class UploadResultHandler(
  target: Any?,
  second: Any?,
  third: Any?,
  selector: Int
) : (Any?) -> Any? {
  /**
   * Fixed at construction; only 4 has a body.
   */
  @JvmField
  val a: Int

  /**
   * b, c and d are kept uncast; only the branch casts them, so a wrong type fails when invoked,
   * not when built.
   */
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
   * Selector 4 is the document-upload result (view model in b, context in c, the uploading row's
   * state in d); any other selector does nothing.
   */
  override fun invoke(o: Any?): Any? {
    return when (this.a) {
      // o must be a non-null Boolean, or the cast throws before anything is cleared.
      4 -> {
        // The state in d is cleared before the toast, whichever way the flag went.
        val it: Boolean = o as Boolean
        (this.d as MutableState<Any?>).value = null
        // When the flag is true, a fixed message is shown. Otherwise the view model's current
        // error is shown, or a fixed fallback when that is null.
        val message: String = if (it) {
          "\u0414\u043e\u043a\u0443\u043c\u0435\u043d\u0442 \u043e\u0442\u043f\u0440\u0430\u0432\u043b\u0435\u043d"
        } else {
          (this.b as DocumentsViewModel).error.value as String?
            ?: "\u041e\u0448\u0438\u0431\u043a\u0430"
        }
        // The context for the toast must be stored in c.
        Toast.makeText(this.c as Context, message, Toast.LENGTH_SHORT).show()
        // Returns Unit, so callers of this branch always get a non-null value.
        Unit
      }
      else -> Unit
    }
  }
}
