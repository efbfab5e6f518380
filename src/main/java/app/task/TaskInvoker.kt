/*
 * Packages one UI action as a no-argument function object, so a caller can store or pass it as a
 * callback and run it later. The integer kind picks the branch in invoke, and the two untyped
 * slots carry that branch's inputs. Most branches run only for side effects such as launching
 * intents, calling callbacks, setting Compose state or showing toasts, and return Unit. Kind 2 is
 * the exception and returns a readable input.
 */
package app.task

import android.content.Context

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.runtime.MutableState

import app.account.AccountViewModel
import documents.DocumentsViewModel
import io.ktor.utils.io.streams.asInput
import ui.partnership.showToast
import app.update.UpdateInfo

import ru.solbevex.messenger.data.model.MessageDto

/**
 * Выполняет одно из действий в зависимости от [kind] над [first] и [second].
 */
class TaskInvoker(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : () -> Any? {

    /**
     * Always builds kind 9, with the context as first and the message as second.
     */
    internal constructor(instance: ColumnScopeInstance, context: Context, message: MessageDto) : this(9, context, message)

    /**
     * The kind picks the branch, and each branch casts first and second to fixed types, so a
     * mismatched pair throws ClassCastException. Any other kind does nothing.
     */
    override fun invoke(): Any? = when (kind) {
        // Открыть поток файла по uri
        2 -> {
            val resolver = first as android.content.ContentResolver
            val uri = second as android.net.Uri
            // A null stream from openInputStream becomes an exception, so a caller gets either an
            // input or a failure, never null.
            val stream = resolver.openInputStream(uri)
                ?: throw IllegalStateException("Не удалось прочитать файл")
            stream.asInput()
        }

        // Открыть файл сообщения во внешнем приложении
        9 -> {
            val ctx = first as android.content.Context
            val message = second as ru.solbevex.messenger.data.model.MessageDto
            // runCatching keeps any failure, such as having no viewer app, from escaping; the
            // branch yields Unit either way.
            runCatching {
                val url = message.file_url
                val intent = android.content.Intent(
                    android.content.Intent.ACTION_VIEW,
                    android.net.Uri.parse(url),
                )
                // The new-task flag lets this start an activity from a context that is not an
                // activity.
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                ctx.startActivity(intent)
            }
            Unit
        }

        10 -> (first as (String) -> Unit).invoke(second as String)

        // Передать cta_link промо-акции
        12 -> {
            val onNavigate = first as (String?) -> Unit
            val promo = second as ru.solbevex.messenger.data.model.PromoDto
            // The link may be null, and the callback accepts String? to allow that.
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
            // With no dialer installed, the user sees a toast instead of a crash.
            try {
                ctx.startActivity(intent)
            } catch (_: android.content.ActivityNotFoundException) {
                android.widget.Toast.makeText(ctx, "Не найдено приложение для звонка", android.widget.Toast.LENGTH_SHORT).show()
            }
            Unit
        }

        14 -> {
            (first as DocumentsViewModel).refresh()
            (second as AccountViewModel).loadAll()
            Unit
        }

        17 -> {
            (first as MutableState<Boolean>).value = true
            showToast(second as Context, "Запрос отправлен оператору")
            Unit
        }

        18 -> (first as (ru.solbevex.messenger.data.model.InvoiceDto) -> Unit)(second as ru.solbevex.messenger.data.model.InvoiceDto)

        19 -> {
            // The callback runs only while the flag is false; a true flag skips it.
            if (!(second as MutableState<Boolean>).value) (first as () -> Any?).invoke()
            Unit
        }

        20 -> {
            // Only an optional update sets the flag; a mandatory one leaves it as it was.
            if (!(first as UpdateInfo).mandatory) (second as MutableState<Boolean>).value = true
            Unit
        }

        else -> Unit
    }
}
