/*
 * Holds the documents screen's state as Compose snapshot state, synced from per-user JSON in
 * DataStore and from the server's document listing. loadUploadedDocs restores saved uploads.
 * refresh then replaces required and text-only received docs and reconciles uploadedDocs against
 * the server's file-bearing docs. uploadDocument hands the work to UploadFileCoroutine, which
 * updates, saves and refreshes. Every load, save and fetch returns early while userId is empty, so
 * userId must be set first.
 */
package documents

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.credentials.AppDataStores
import app.http.ApiClient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ru.solbevex.messenger.ui.documents.UploadedDoc

class DocumentsViewModel : ViewModel() {
    var repository = ApiClient()

    var userId = ""
    val requiredDocs = mutableStateListOf<RequiredDoc>()
    val receivedDocs = mutableStateListOf<String>() // types of docs we got (text)
    val uploadedDocs = mutableStateListOf<UploadedDoc>()
    val uploading = mutableStateOf(false)
    val loading   = mutableStateOf(true)
    val error     = mutableStateOf<String?>(null)
    val caseOpen          = mutableStateOf(false)
    val sourceUnavailable = mutableStateOf(false)
    val progressPct       = mutableStateOf<Int?>(null)

    /**
     * True only when at least one urgent doc exists and every urgent, non-rejected one has an
     * uploaded doc of its type. For example, urgent A and B with only A uploaded gives false, and
     * no urgent docs at all also gives false.
     */
    val uploadsComplete by derivedStateOf {
        requiredDocs.any { it.urgent } && requiredDocs.none { it.urgent && !it.rejected && uploadedDocs.none { u -> u.type == it.type } }
    }

    /**
     * Загружает список загруженных пользователем файлов из DataStore.
     */
    suspend fun loadUploadedDocs(context: Context) {
        if (userId.isEmpty()) return
        // The key includes userId, so each user keeps a separate saved list.
        val key = stringPreferencesKey("uploaded_docs_$userId")
        val saved = AppDataStores.getDataStore(context).data.first()[key]

        if (saved != null) {
            // A missing key or JSON that fails to decode leaves uploadedDocs as it was.
            try {
                val list = documentsJson.decodeFromString<List<UploadedDoc>>(saved)
                uploadedDocs.clear()
                uploadedDocs.addAll(list)
            } catch (e: Exception) {}
        }
    }

    suspend fun saveUploadedDocs(context: Context) {
        if (userId.isEmpty()) return
        val key = stringPreferencesKey("uploaded_docs_$userId")
        // Encodes a copied snapshot of the list.
        val json = documentsJson.encodeToString(uploadedDocs.toList())
        AppDataStores.getDataStore(context).edit { it[key] = json }
    }

    /**
     * Запрашивает свежие данные документов с сервера.
     * Не трогает DataStore.
     */
    fun refresh() {
        if (userId.isEmpty()) return
        viewModelScope.launch {
            try {
                val response = repository.getDocuments(userId)

                // Required docs
                requiredDocs.clear()
                requiredDocs.addAll(
                    response.required.map {
                        RequiredDoc(it.type, it.deadline, it.urgent, it.rejected, it.rejection_reason)
                    }
                )

                // Полученные документы без файла
                val textTypes = response.received.filter { it.file_url.isEmpty() }.map { it.type }
                receivedDocs.clear()
                receivedDocs.addAll(textTypes)

                // Типы документов, полученных с сервера вместе с файлом
                val cfsFiles = response.received.filter { it.file_url.isNotEmpty() }.map { it.type }.toSet()
                // Drops local entries whose type the server did not return with a file. The loop
                // then adds server files only for types still missing, so an existing local entry
                // for a type wins over the server's.
                uploadedDocs.removeAll { it.type !in cfsFiles }
                // Добавляем файлы с сервера, только если ещё нет записи по данному типу
                for (file in response.received.filter { it.file_url.isNotEmpty() }) {
                    if (uploadedDocs.none { it.type == file.type }) {
                        // Entries taken from the server get 0 as their timestamp.
                        uploadedDocs.add(UploadedDoc(file.type, file.file_name, file.file_url, 0))
                    }
                }

                progressPct.value       = response.progress_pct
                caseOpen.value          = response.case_open
                sourceUnavailable.value = (response.source_status == "unavailable")
            } catch (e: Exception) {
                // Any failure shows as an unavailable source; lists already changed before the
                // failing step keep those changes.
                sourceUnavailable.value = true
            } finally {
                // Cleared on success and failure alike.
                loading.value = false
            }
        }
    }

    /**
     * Uploads uri as the document of the given type; onResult gets whether it went through.
     */
    fun uploadDocument(context: Context, type: String, uri: Uri, onResult: (Boolean) -> Any?) {
        // The finally block in UploadFileCoroutine resets this, whatever the outcome.
        uploading.value = true
        viewModelScope.launch { UploadFileCoroutine(context, uri, this@DocumentsViewModel, type) { onResult(it) }() }
    }
}
