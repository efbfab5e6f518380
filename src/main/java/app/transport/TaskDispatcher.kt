package app.transport

import app.ui.ActionInvoker
import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.InputContentInfo
import androidx.compose.runtime.State
import androidx.core.view.M_2
import builders.MetricsBuilder
import callbacks.ResultCallback
import com.google.firebase.encoders.EncodingException
import com.vk.push.common.Logger
import com.vk.push.core.remote.config.omicron.Omicron
import com.vk.push.core.remote.config.omicron.retriever.RetrievalStatus
import com.vk.push.core.remote.config.omicron.scheduler.ScheduledExecutor
import com.vk.push.core.remote.config.omicron.segment.SegmentsProvider
import content.ContentHolder
import events.EventContext
import functions.UnaryFunction
import handlers.MessageHandler
import inputmethod.CommitContentListener
import inputmethod.InputContentInfoWrapper
import listeners.ValueListener
import logging.TransportLog
import metrics.DropReason
import metrics.HealthMetrics
import model.UploadResponse
import network.HttpRequest2
import operations.StoreOperation
import persistence.SqliteEventStore
import queries.CursorReader
import ru.rustore.sdk.core.tasks.OnCompletionListener
import ru.rustore.sdk.core.tasks.Task
import ru.rustore.sdk.core.tasks.TaskHelper
import ru.rustore.sdk.universalpush.firebase.provides.FirebasePushProvider
import scheduling.StartupScheduler
import scheduling.Uploader
import synchronization.CriticalSection
import tasks.TaskContinuation
import util.LazyValue
import widget.EditorView
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

// Shared callback target; mode selects which job the callbacks run on target.
class TaskDispatcher(@JvmField val target: Any, @JvmField val mode: Int) : CriticalSection, ValueListener, ResultCallback, CommitContentListener, OnCompletionListener, MessageHandler, SegmentsProvider, ScheduledExecutor.ScheduledTask {

    override fun executeCriticalSection(): Any? {
        when (mode) {
            1 -> {
                // Collect the dropped-event counters into a metrics object
                val store = target as SqliteEventStore
                HealthMetrics.defaultValue
                val builder = MetricsBuilder()
                builder.window = null
                builder.sourceMetrics = ArrayList()
                builder.globalMetrics = null
                builder.namespace = ""
                val droppedBySource = HashMap<Any?, Any?>()
                val database = store.getDatabase()
                database.beginTransaction()
                try {
                    val metrics = SqliteEventStore.tryWithCursor(
                        database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()),
                        CursorReader(store, droppedBySource, builder, 3)
                    )
                    database.setTransactionSuccessful()
                    return metrics
                } finally {
                    database.endTransaction()
                }
            }

            2 -> {
                // Delete events older than the configured maximum age, recording them as dropped
                val store = target as SqliteEventStore
                // Events strictly older than the cutoff are dropped. For example, time 10,000 with
                // a maximum age of 3,000 gives cutoff 7,000, so an event at 6,999 goes and one at
                // 7,000 stays.
                val cutoff = store.clock.getTime() - store.config.maxEventAgeMs
                val database = store.getDatabase()
                database.beginTransaction()
                try {
                    val args = arrayOf(cutoff.toString())
                    val cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args)
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            store.recordDroppedEvents(count, DropReason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    // The same predicate and args as the count query, inside the same transaction,
                    // keep the recorded drop counts equal to the rows deleted.
                    val deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    return deleted
                } finally {
                    database.endTransaction()
                }
            }

            3 -> {
                // Reset the dropped-event counters after a metrics upload
                val store = (target as Uploader).metricsStore as SqliteEventStore
                val database = store.getDatabase()
                database.beginTransaction()
                try {
                    // Clearing the counters and stamping the upload time share one transaction.
                    // Either both happen or neither does.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }

            else -> {
                // Any mode other than 1, 2 or 3 treats the target as a StartupScheduler. Each
                // context returned by the store is handed back to the work scheduler.
                val initializer = target as StartupScheduler
                for (context in (initializer.eventStore as SqliteEventStore).inTransaction(StoreOperation(12)) as Iterable<EventContext>) {
                    initializer.workScheduler.schedule(context, 1, false)
                }
                return null
            }
        }
    }

    override fun execute(): ScheduledExecutor.TaskResult {
        val task = target as com.vk.push.core.remote.config.omicron.c_2
        val dependencies = task.g
        val storage = dependencies.storage
        val dataId = task.d
        val data = storage.getData(dataId)
        // With nothing stored for this id, the first query form is used. Otherwise the query is
        // built from the stored data.
        val query = if (data == null) task.a() else task.b(data)
        val retriever = dependencies.retriever
        val status = retriever.retrieve(dataId, query)
        when (status) {
            RetrievalStatus.SUCCESS -> {
                // The data is persisted before the in-memory copy is replaced and listeners are
                // told the cache changed.
                storage.putData(dataId, retriever.getData())
                val freshData = retriever.getData()
                task.a.set(freshData)
                task.c.f.onCacheUpdated(dataId)
            }

            // Stored data stays as it is, but the update date below is still refreshed.
            RetrievalStatus.NOT_MODIFIED -> {
            }

            else -> return ScheduledExecutor.TaskResult.FAIL
        }
        // The update date is recorded only after SUCCESS or NOT_MODIFIED. Every other status
        // returns FAIL first.
        val currentDate = dependencies.dateProvider.getCurrentDate()
        dependencies.updateDates.setUpdateDate(dataId, currentDate)
        return ScheduledExecutor.TaskResult.SUCCESS
    }

    override fun onValue(value: Any?) {
        ((target as State<*>).value as UnaryFunction).invoke(value)
    }

    @Throws(IOException::class)
    fun postRequest(request: HttpRequest2): HttpResponse2 {
        val backend = target as TransportBackend
        val loggable = Log.isLoggable("TRuntime." + "CctTransportBackend", 4)
        val url = request.url as URL
        if (loggable) {
            String.format("Making request to: %s", url)
        }
        val httpURLConnection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 s. The read timeout comes from the backend.
        httpURLConnection.setConnectTimeout(30000)
        httpURLConnection.setReadTimeout(backend.readTimeout)
        httpURLConnection.setDoOutput(true)
        // Redirects must surface to the caller, which gets the Location header as a URL in the
        // response.
        httpURLConnection.setInstanceFollowRedirects(false)
        httpURLConnection.setRequestMethod("POST")
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/")
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip")
        httpURLConnection.setRequestProperty("Content-Type", "application/json")
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.apiKey as String?
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // Closing the gzip stream writes the gzip trailer before the response code is read.
            // The body is always compressed, matching the Content-Encoding header set above.
            httpURLConnection.getOutputStream().use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    backend.encoder.encode(request.body, BufferedWriter(OutputStreamWriter(stream)))
                }
            }
        } catch (e: ConnectException) {
            Log.isLoggable("TRuntime." + "CctTransportBackend", 6)
            return HttpResponse2(500, null, 0L)
        } catch (e: UnknownHostException) {
            Log.isLoggable("TRuntime." + "CctTransportBackend", 6)
            return HttpResponse2(500, null, 0L)
        } catch (e: EncodingException) {
            Log.isLoggable("TRuntime." + "CctTransportBackend", 6)
            return HttpResponse2(400, null, 0L)
        } catch (e: IOException) {
            Log.isLoggable("TRuntime." + "CctTransportBackend", 6)
            return HttpResponse2(400, null, 0L)
        }
        val responseCode = httpURLConnection.getResponseCode()
        if (Log.isLoggable("TRuntime." + "CctTransportBackend", 4)) {
            String.format("Status Code: %d", responseCode)
        }
        TransportLog.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"))
        TransportLog.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"))
        // Redirects are not followed automatically, so 301, 302 and 307 reach this check and skip
        // the body read. Any other status except 200 returns no redirect URL and a next-request
        // delay of 0.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return HttpResponse2(responseCode, null, 0L)
            }
            return httpURLConnection.getInputStream().use { inputStream ->
                val body = if ("gzip" == httpURLConnection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                body.use {
                    HttpResponse2(responseCode, null, UploadResponse.parse(BufferedReader(InputStreamReader(it))).nextRequestMillis)
                }
            }
        }
        // Redirect: hand the new location back to the caller
        return HttpResponse2(responseCode, URL(httpURLConnection.getHeaderField("Location")), 0L)
    }

    override fun onMessage(message: String) {
        ((target as LazyValue).value as Logger).info(message)
    }

    override fun getSegments(): Map<String, String> {
        // This throws if called before init() has populated the data.
        val data = (target as Omicron).a.b ?: throw IllegalStateException("init() must be called before any access to logic")
        return data.getSegments()
    }

    override fun onCommitContent(info: InputContentInfoWrapper, flags: Int, bundle: Bundle?): Boolean {
        var extras = bundle
        // When flag bit 1 is set, read permission must be granted first. If the request fails, the
        // content is rejected.
        if ((flags and 1) != 0) {
            try {
                (info.holder.value as InputContentInfo).requestPermission()
            } catch (e: Exception) {
                return false
            }
            val contentInfo = info.holder.value as InputContentInfo
            // The incoming bundle is copied rather than modified before the content info is added.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo)
        }
        val clipDescription = (info.holder.value as InputContentInfo).getDescription()
        val holder = info.holder
        val clip = ClipData(clipDescription, ClipData.Item((holder.value as InputContentInfo).getContentUri()))
        val builder: androidx.core.view.c_2
        // From API 31 the platform-backed builder is used. Older versions fall back to the compat
        // builder.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = ContentHolder(clip, 2)
        } else {
            val compatBuilder = androidx.core.view.d_2()
            builder = compatBuilder
            compatBuilder.b = clip
            compatBuilder.c_3 = 2
        }
        builder.d((holder.value as InputContentInfo).getLinkUri())
        builder.a(extras)
        val payload = builder.build()
        // This returns true only when M_2.j returns null.
        return M_2.j(target as EditorView, payload) == null
    }

    override fun onComplete(e: Throwable?) {
        // Mode 8 completes a CountDownLatch. Every other mode goes to the TaskContinuation.
        if (mode == 8) {
            Task.c(target as CountDownLatch, e)
        } else {
            TaskHelper.a(target as TaskContinuation, e)
        }
    }

    override fun onSuccess(value: Any?) {
        // Mode 5 invokes the ActionInvoker. Every other mode passes the value to
        // FirebasePushProvider.
        if (mode == 5) {
            (target as ActionInvoker).invoke(value)
        } else {
            FirebasePushProvider.a(target as ProviderCallback, value)
        }
    }
}
