package ru.rustore.sdk.universalpush.logger

/**
 * Имплементация логгера, по умолчанию не использует ничего и просто игнорирует сообщения, которые передаются в логгер.
 */
class DefaultLogger(private val prefix: String? = null) : Logger {

    override fun createLogger(tag: String): Logger {
        // A prefix nests tags, e.g. prefix "Push" and tag "Image" give "Push:Image"; with no
        // prefix the tag is used as is.
        val workTag = prefix?.let { "$it:$tag" } ?: tag
        return DefaultLogger(workTag)
    }

    override fun verbose(message: String, throwable: Throwable?) {
        // NOP
    }

    override fun debug(message: String, throwable: Throwable?) {
        // NOP
    }

    override fun info(message: String, throwable: Throwable?) {
        // NOP
    }

    override fun warn(message: String, throwable: Throwable?) {
        // NOP
    }

    override fun error(message: String, throwable: Throwable?) {
        // NOP
    }
}
