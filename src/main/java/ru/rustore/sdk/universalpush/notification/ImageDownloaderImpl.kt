/*
 * Fetches an image from a URL on the IO dispatcher and decodes it into a Bitmap. It returns null
 * rather than throwing when the declared size exceeds the limit or any exception occurs.
 */
package ru.rustore.sdk.universalpush.notification

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.rustore.sdk.universalpush.logger.Logger
import java.net.URL

/**
 * Имплементация загрузчика изображений от URL адреса.
 */
class ImageDownloaderImpl(logger: Logger) : ImageDownloader {

    companion object {

        /**
         * 1024 × 1024 = 1,048,576 bytes, compared with the declared Content-Length.
         */
        private const val MAX_SIZE = 1024 * 1024 // 1 MB
    }

    private val logger: Logger = logger.createLogger("ImageDownloader")

    override suspend fun download(url: String): Bitmap? {
        // Thrown before the try block, so the caller receives it.
        if (url.isBlank()) throw IllegalArgumentException("You have to provide a valid URL")
        return withContext(Dispatchers.IO) {
            try {
                val connection = URL(url).openConnection()

                // An unknown length is -1, which passes the size check.
                val length = connection.contentLength.toLong()
                return@withContext if (length > MAX_SIZE) {
                    logger.warn("Image size exceeds $MAX_SIZE bytes")
                    connection.inputStream.close()
                    null
                } else {
                    // decodeStream yields null if the bytes are not a decodable image.
                    connection.inputStream.use { BitmapFactory.decodeStream(it) }
                }
            } catch (t: Exception) {
                logger.error("Could not download image", t)
                null
            }
        }
    }
}
