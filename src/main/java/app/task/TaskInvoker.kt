package app.task

import android.content.Context

import androidx.compose.animation.core.AnimateAsStateKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.retain.RetainKt
import androidx.compose.runtime.retain.RetainedValueHolder
import androidx.compose.runtime.retain.RetainedValuesStore
import androidx.compose.runtime.tooling.CompositionErrorContextImpl

import io.ktor.http.Url
import io.ktor.websocket.WebSocketExtensionFactory
import io.ktor.websocket.WebSocketExtensionsConfig

import kotlinx.serialization.descriptors.SerialDescriptor

import app.account.AccountViewModel
import app.collections.EmptyMap
import app.collections.ListUtils
import app.collections.MapUtils
import app.ui.Animation
import callbacks.Callback
import documents.DocumentsViewModel
import enums.EnumValues
import form.isFlagSet
import fragment.ConsumerAdapter
import generated.EnumDescriptor
import generated.GeneratedDescriptor
import io.ByteSourceDecoder
import io.ByteSourceReader
import jsonformat.AlternativeNames
import jsonformat.JsonFormat
import kinds.EnumKind
import owners.DispatcherOwner
import partnership.showToast
import releases.ReleaseInfo
import serial.SerialSource
import app.update.UpdateInfo
import wrapping.PairWrapper

import ru.solbevex.messenger.data.model.MessageDto

/**
 * Выполняет одно из действий в зависимости от [kind] над [first] и [second].
 */
class TaskInvoker(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Callback {

    /**
     * This always builds kind 9, with context as first and message as second.
     */
    constructor(instance: ColumnScopeInstance, context: Context, message: MessageDto) : this(9, context, message)

    /**
     * The kind picks the branch, and each branch casts first and second to fixed types, so a
     * mismatched pair throws ClassCastException. Any kind outside 0 to 21, including negative
     * ones, falls to the enum branch at the end.
     */
    override fun invoke(): Any? = when (kind) {
        // Карта альтернативных имён элементов дескриптора; повтор имени — ошибка
        0 -> {
            // Insertion order is kept, so names appear in element order.
            val names = LinkedHashMap<String, Int>()
            val format = second as JsonFormat
            val configuration = format.configuration
            val descriptor = first as SerialDescriptor
            DescriptorNames.prepare(format, descriptor)
            val count = descriptor.elementsCount
            for (index in 0 until count) {
                val annotations = descriptor.getElementAnnotations(index)
                val matching = ArrayList<Any?>()
                for (annotation in annotations) {
                    if (annotation is AlternativeNames) {
                        matching.add(annotation)
                    }
                }
                val alternative = ListUtils.elementOrNull(matching) as AlternativeNames?
                val candidates = alternative?.names
                if (candidates != null) {
                    for (name in candidates) {
                        val entity = if (descriptor.kind == EnumKind) "enum value" else "property"
                        // This throws whether the repeated name belongs to another element or
                        // appears twice on the same one. The message names both elements.
                        if (names.containsKey(name)) {
                            throw JsonFormatException(
                                "The suggested name '$name' for $entity ${descriptor.getElementName(index)}" +
                                    " is already one of the names for $entity " +
                                    "${descriptor.getElementName((MapUtils.getValue(names, name) as Number).toInt())} in $descriptor"
                            )
                        }
                        // The name is stored only after the check, so each value stays the index
                        // of the first element that claimed the name.
                        names[name] = index
                    }
                }
            }
            // With no alternative names, the shared EmptyMap is returned instead of a new empty
            // map.
            if (names.isEmpty()) EmptyMap else names
        }

        1 -> {
            (first as DispatcherOwner).dispatcher.dispatch(second as ConsumerAdapter)
            Unit
        }

        // Открыть поток файла по uri
        2 -> {
            val resolver = first as android.content.ContentResolver
            val uri = second as android.net.Uri
            // openInputStream returns null when the provider cannot open the uri, and that case
            // becomes an IllegalStateException.
            val stream = resolver.openInputStream(uri)
                ?: throw IllegalStateException("Не удалось прочитать файл")
            ByteSourceDecoder(ByteSourceReader(stream))
        }

        3 -> AnimateAsStateKt.a(first as Animation, second)
        4 -> LazyStaggeredGridItemProviderKt.a(first as State<*>, second as LazyStaggeredGridState)
        5 -> SelectionManager_androidKt.f(first as SelectionManager, second as MutableState<*>)
        6 -> TextFieldSelectionManager_androidKt.k(first as TextFieldSelectionManager, second as MutableState<*>)
        7 -> RetainKt.a(first as RetainedValueHolder, second as RetainedValuesStore)
        8 -> CompositionErrorContextImpl.a(first as CompositionErrorContextImpl, second)

        // Открыть файл сообщения во внешнем приложении
        9 -> {
            val ctx = first as android.content.Context
            val message = second as ru.solbevex.messenger.data.model.MessageDto
            // Any exception from parsing the URL or starting the activity is dropped, and the call
            // returns Unit either way.
            runCatching {
                val url = message.file_url
                val intent = android.content.Intent(
                    android.content.Intent.ACTION_VIEW,
                    android.net.Uri.parse(url),
                )
                // This flag is needed for startActivity when ctx is not an Activity.
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                ctx.startActivity(intent)
            }
            Unit
        }

        10 -> (first as (String) -> Unit).invoke(second as String)
        11 -> (first as ReleaseInfo).checkIsNewerVersion(second as String)

        // Передать cta_link промо-акции
        12 -> {
            val onNavigate = first as (String?) -> Unit
            val promo = second as ru.solbevex.messenger.data.model.PromoDto
            // cta_link may be null and is passed on as is.
            onNavigate(promo.cta_link)
            Unit
        }

        // Набор номера телефона
        13 -> {
            val ctx = first as android.content.Context
            val phone = second as String
            val intent = android.content.Intent(
                android.content.Intent.ACTION_DIAL,
                android.net.Uri.parse("tel:$phone"),
            ).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                ctx.startActivity(intent)
            } catch (_: android.content.ActivityNotFoundException) {
                android.widget.Toast.makeText(ctx, "Не найдено приложение для звонка", android.widget.Toast.LENGTH_SHORT).show()
            }
            Unit
        }

        14 -> {
            (first as DocumentsViewModel).refresh()
            (second as AccountViewModel).load()
            Unit
        }

        15 -> Url.g(first as List<*>, second as Url)
        16 -> WebSocketExtensionsConfig.b(first as WebSocketExtensionFactory<*, *>, second as Function1<*, *>)

        17 -> {
            (first as MutableState<Boolean>).value = false
            showToast(second as Context, "Запрос отправлен оператору")
            Unit
        }

        18 -> (first as (ru.solbevex.messenger.data.model.InvoiceDto) -> Unit)(second as ru.solbevex.messenger.data.model.InvoiceDto)

        19 -> {
            // The callback runs only while the flag in second is not set.
            if (!isFlagSet(second as MutableState<Boolean>)) (first as Callback).invoke()
            Unit
        }

        20 -> {
            // The state is set only for non-mandatory updates. A mandatory one leaves it
            // untouched.
            if (!(first as UpdateInfo).mandatory) (second as MutableState<Boolean>).value = true
            Unit
        }

        21 -> PairWrapper.wrap(Pair(first as SerialSource, second as kotlin.jvm.internal.g_2))

        else -> {
            val holder = first as EnumValues
            val values = holder.values as Array<Enum<*>>
            val length = values.size
            val name = second as String
            // Each enum constant becomes one element, in array order, and second is the descriptor
            // name.
            val builder: GeneratedDescriptor = EnumDescriptor(name, length)
            for (value in values) {
                builder.addElement(value.name, false)
            }
            builder
        }
    }
}
