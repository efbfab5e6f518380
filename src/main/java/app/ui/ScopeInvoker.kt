/*
 * Binds two values at construction and forwards them, with the two call arguments, to one of five
 * functions chosen by id. Each branch casts its inputs to fixed types, so a wrong type fails only
 * when the invoker runs, not when it is built.
 */
package app.ui

import app.serialization.SerializerHolder

import android.content.Context

import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.b
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.g
import androidx.compose.foundation.text.selection.l
import androidx.compose.material3.carousel.a
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.serialization.b

import kotlin.jvm.internal.D_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer

/**
 * Calls one of several two-argument functions, chosen by id.
 */
class ScopeInvoker(
    private val id: Int,
    private val arg1: Any?,
    private val arg2: Any?
): (Any?, Any?) -> Any? {
    /**
     * Any id outside 0 to 3, negatives included, falls to the last branch, so p1 and p2 must then
     * both be Float.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when(id){
        0 -> b(arg1 as KSerializer<Any?>, arg2 as SerializerHolder, p1 as SaverScope, p2)
        // Context comes from p2 and the menu builder scope from p1, so the order differs from the
        // parameter list.
        1 -> b(arg1 as TextFieldSelectionState, arg2 as CoroutineScope, p2 as Context, p1 as TextContextMenuBuilderScope)
        // p2 must be a non-null Int here; a null p2 throws at the cast.
        2 -> g(arg1 as (Composer, Int) -> Unit, arg2 as SelectionManager, p1 as Composer, p2 as Int)
        // As with id 1, p2 supplies the Context and p1 the builder scope.
        3 -> l(arg1 as TextFieldSelectionManager, arg2 as CoroutineScope, p2 as Context, p1 as TextContextMenuBuilderScope)
        else -> a(arg1 as D_2, arg2 as LazyLayoutScrollScope, p1 as Float, p2 as Float)
    }
}
