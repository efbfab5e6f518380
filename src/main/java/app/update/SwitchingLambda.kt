/*
 * One function object whose branch is chosen by kind. Kind 0 formats a byte as two hex digits, 1
 * hands a Context to ProcessTextApi23Impl.a, and 2 and 3 cast their argument and return Unit or
 * that argument. Kind 4 looks up a KClass serializer, and every other value, negatives included,
 * returns the same lookup made nullable.
 */
package app.update

import android.content.Context
import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl
import androidx.compose.ui.layout.Placeable
import kotlin.reflect.KClass
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.isInterface
import kotlinx.serialization.serializerOrNull
import ui.Modifier2

private class SwitchingLambda(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? = when (kind) {
        // A null or mistyped argument throws in every branch. For example, byte 10 gives "0a" and
        // byte -1 gives "ff".
        0 -> {
            // Byte as two hex digits.
            String.format("%02x", p as Byte)
        }
        1 -> {
            val context = p as Context
            ProcessTextApi23Impl.a(context)
        }
        2 -> {
            p as Placeable.PlacementScope
            Unit
        }
        3 -> {
            (p as Modifier2)
        }
        4 -> {
            // Serializer for the class, or a polymorphic one for interfaces.
            val kClass = p as KClass<*>
            // This is null for a non-interface class with no serializer.
            kClass.serializerOrNull() ?: if (kClass.isInterface()) PolymorphicSerializer(kClass) else null
        }
        else -> {
            // Same lookup, wrapped as a nullable serializer.
            val kClass = p as KClass<*>
            val serializer = kClass.serializerOrNull()
                ?: if (kClass.isInterface()) PolymorphicSerializer(kClass) else null
            serializer?.nullable
        }
    }
}
