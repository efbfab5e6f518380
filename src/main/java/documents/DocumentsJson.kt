package documents

import kotlinx.serialization.json.Json

/** The JSON format of the uploaded-documents list kept in DataStore. */
val documentsJson = Json { ignoreUnknownKeys = true }
