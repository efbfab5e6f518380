package app.network

/**
 * Thrown when a push provider is used before its init().
 */
class NotInitializedException(message: String) : IllegalStateException(message)
