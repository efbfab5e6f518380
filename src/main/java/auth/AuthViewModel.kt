/*
 * Holds the sign-in state that Compose screens observe, and drives password login, SMS-code login,
 * password reset and password change through ApiClient. Each request method first checks its
 * inputs and the loading flag. It then sets loading, clears error and calls the API. On success it
 * persists the client through CredentialsStore.applyUpdate, mirrors the same values into the
 * observable fields and clears the typed password. HTTP status codes become user-facing messages
 * in error. loadCredentials must run first, because it stores the context that logout depends on.
 */
package auth

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.credentials.CredentialsStore
import app.http.ApiClient
import app.http.HttpStatusException
import ru.solbevex.messenger.data.model.AuthSmsResponse
import ru.solbevex.messenger.data.model.LoginResponse

/**
 * ViewModel авторизации.
 *
 * - [loginWithPassword] — вход по номеру и паролю
 * - [loginWithSmsCode] — вход по SMS-коду
 * - [resetPassword] — установка нового пароля по коду
 * - [changePassword] — смена пароля авторизованным клиентом
 *
 * Данные клиента из успешных ответов сохраняются через CredentialsStore.applyUpdate.
 */
class AuthViewModel : ViewModel() {
    /**
     * Shared client created without a token and used for the login, SMS and reset calls.
     * changePassword builds its own client that carries the session token.
     */
    private val api = ApiClient()

    // --- UI-стейт ---
    val phone = mutableStateOf("")
    val password = mutableStateOf("")
    /**
     * Passed to authSms as its third argument.
     */
    val smsCodeSent = mutableStateOf(false)
    val loading = mutableStateOf(false)
    /**
     * Set by input checks and caught failures. It is cleared at the start of every request and by
     * clearError.
     */
    @JvmField val error = mutableStateOf<String?>(null)

    // --- Авторизованный клиент ---
    val clientId = mutableStateOf<String?>(null)
    val userName = mutableStateOf<String?>(null)
    val savedPhone = mutableStateOf("")
    val apiToken = mutableStateOf("")
    val hasPassword = mutableStateOf(false)

    // --- Приложение (MainActivity) ---
    /** Tab route that the main screen opens once shown (deep links). */
    val pending = mutableStateOf<String?>(null)
    /** Login when the session must end; MainActivity then logs out. */
    var screen by mutableStateOf<Screen>(Screen.Welcome)
    /** Reason of an automatic logout, shown once in the snackbar. */
    var loginMessage by mutableStateOf<String?>(null)
    /**
     * Derived rather than stored. It turns false as soon as logout empties apiToken.
     */
    val isAuthenticated: Boolean get() = apiToken.value.isNotEmpty()
    /**
     * Set only in loadCredentials. The application context is kept so the ViewModel does not hold
     * an Activity.
     */
    private var appContext: Context? = null

    sealed class Screen {
        data object Welcome : Screen()
        data object Login : Screen()
    }

    /** Restores the saved session (after a one-time DataStore migration). */
    suspend fun loadCredentials(context: Context) {
        appContext = context.applicationContext
        // coroutineScope suspends until LoadCredentialsCoroutine and any children it launches in
        // this scope complete. The caller therefore resumes only after loading has finished.
        coroutineScope { LoadCredentialsCoroutine(context, this@AuthViewModel).invoke(this) }
    }

    fun requestOpenChat() { pending.value = "chat" }

    fun requestOpenHome() { pending.value = "home" }

    fun clearError() { error.value = null }

    /** Ends the session as the profile's logout does, without a navigator; CfsNavHost returns to welcome. */
    fun logout() {
        // If loadCredentials never ran, there is no context, so logout returns here and leaves
        // every field unchanged.
        val context = appContext ?: return
        // The token and client id are read before the fields below are cleared, so LogoutCoroutine
        // still receives the ending session's values.
        viewModelScope.launch(block = LogoutCoroutine(apiToken.value, clientId.value, context))
        clientId.value = null
        userName.value = null
        savedPhone.value = ""
        apiToken.value = ""
        hasPassword.value = false
        phone.value = ""
        password.value = ""
        smsCodeSent.value = false
        screen = Screen.Welcome
    }

    companion object {
        /** Проверяет пароль (6..128 символов); возвращает текст ошибки или null */
        @JvmStatic
        fun validatePassword(value: String): String? = when {
            value.isEmpty() -> "Введите пароль"
            value.length < 6 -> "Пароль должен быть не короче 6 символов"
            value.length > 128 -> "Пароль слишком длинный"
            else -> null
        }
    }

    /**
     * Вход по номеру и паролю. При успехе данные клиента сохраняются в CredentialsStore.
     * @return true — успешный вход.
     */
    suspend fun loginWithPassword(context: Context): Boolean {
        // A call made while another request is in flight returns false without touching error.
        if (loading.value) return false
        // Only digits count. For example, "+7 (912) 345-67-89" becomes "79123456789", whose 11
        // digits pass the check below.
        val digits = phone.value.filter { it.isDigit() }
        val passwordValue = password.value
        if (digits.length < 10) { error.value = "Введите корректный номер телефона"; return false }
        if (passwordValue.isEmpty()) { error.value = "Введите пароль"; return false }

        // Set before the try block so the finally block always resets loading, on every exit path.
        loading.value = true; error.value = null
        try {
            val result: LoginResponse = api.login(digits, passwordValue)
            // Persistence happens before the in-memory fields are set. If applyUpdate throws, the
            // generic catch reports the no-connection message and the state stays as it was.
            CredentialsStore.applyUpdate(
                context, result.client_id, result.name, digits, result.api_token, true
            )
            hasPassword.value = true
            clientId.value = result.client_id
            userName.value = result.name
            savedPhone.value = digits
            apiToken.value = result.api_token
            password.value = ""
            return true
        } catch (e: HttpStatusException) {
            // 401 and 429 always show fixed text. For the other codes, server detail wins unless
            // it is blank.
            error.value = when (e.statusCode) {
                401 -> "Неверный пароль"
                409 -> e.detail.ifBlank { "Пароль не задан — войдите по SMS-коду" }
                422 -> e.detail.ifBlank { "Проверьте данные" }
                429 -> "Слишком много попыток, подождите 15 минут"
                else -> e.detail.ifBlank { "Ошибка входа" }
            }
            return false
        } catch (e: Exception) {
            error.value = "Нет соединения с сервером"
            return false
        } finally {
            loading.value = false
        }
    }

    /**
     * Вход по SMS-коду.
     *
     * @return true — токен получен и сохранён.
     */
    suspend fun loginWithSmsCode(context: Context, code: String): Boolean {
        if (loading.value) return false
        // Unlike the password and reset paths, this method sends the phone without checking its
        // length.
        val digits = phone.value.filter { it.isDigit() }

        loading.value = true; error.value = null
        try {
            val result: AuthSmsResponse = api.authSms(digits, code, smsCodeSent.value)
            // A successful response with an empty token counts as a failure, and nothing is saved.
            if (result.api_token.isEmpty()) {
                error.value = "Ошибка авторизации: токен не получен"
                return false
            }
            // hasPassword comes from the response here, while the password and reset paths always
            // store true.
            CredentialsStore.applyUpdate(
                context, result.client_id, result.name, digits,
                result.api_token, result.has_password
            )
            clientId.value = result.client_id
            userName.value = result.name
            savedPhone.value = digits
            apiToken.value = result.api_token
            hasPassword.value = result.has_password
            password.value = ""
            return true
        } catch (e: HttpStatusException) {
            error.value = when (e.statusCode) {
                422 -> e.detail.ifBlank { "Проверьте введённые данные" }
                429 -> "Слишком много попыток, подождите"
                else -> e.detail.ifBlank { "Ошибка входа" }
            }
            return false
        } catch (e: Exception) {
            error.value = "Нет соединения с сервером"
            return false
        } finally {
            loading.value = false
        }
    }

    /**
     * Установка нового пароля по коду подтверждения. При успехе данные клиента
     * из ответа сохраняются, аккаунт помечается как имеющий пароль.
     */
    suspend fun resetPassword(context: Context, code: String, newPassword: String): Boolean {
        if (loading.value) return false
        // The password is checked before the phone, so when both are invalid the password message
        // is shown.
        validatePassword(newPassword)?.let { error.value = it; return false }
        val digits = phone.value.filter { it.isDigit() }
        if (digits.length < 10) { error.value = "Введите корректный номер телефона"; return false }

        loading.value = true; error.value = null
        try {
            // A successful reset returns a full session, so resetting the password also signs the
            // client in.
            val result: LoginResponse = api.resetPassword(digits, code, newPassword)
            CredentialsStore.applyUpdate(
                context, result.client_id, result.name, digits,
                result.api_token, true
            )
            clientId.value = result.client_id
            userName.value = result.name
            savedPhone.value = digits
            apiToken.value = result.api_token
            hasPassword.value = true
            password.value = ""
            return true
        } catch (e: HttpStatusException) {
            error.value = when (e.statusCode) {
                401 -> "Подтверждение устарело, запросите код заново"
                404 -> "Клиент с таким номером не найден"
                422 -> e.detail.ifBlank { "Пароль не подходит" }
                429 -> "Слишком много попыток, подождите"
                else -> e.detail.ifBlank { "Не удалось обновить пароль" }
            }
            return false
        } catch (e: Exception) {
            error.value = "Нет соединения с сервером"
            return false
        } finally {
            loading.value = false
        }
    }

    /**
     * Смена пароля авторизованным клиентом; требует текущий пароль [old].
     *
     * @return null — успех; иначе текст ошибки.
     */
    suspend fun changePassword(old: String, new: String): String? {
        // This method neither uses the loading flag nor writes error. The caller gets the message
        // as the return value.
        val token = apiToken.value
        if (token.isEmpty()) return "Сессия истекла. Войдите заново."
        validatePassword(new)?.let { return it }
        return try {
            // A fresh client that carries the current token, instead of the tokenless shared api.
            val client = ApiClient(token)
            client.changePassword(old, new)
            null
        } catch (e: HttpStatusException) {
            // Текст сервера в приоритете; без него — по коду ответа
            e.detail.ifEmpty {
                when (e.statusCode) {
                    409 -> "У аккаунта нет пароля"
                    401 -> "Текущий пароль неверный"
                    422 -> "Пароль не подходит"
                    429 -> "Слишком много попыток. Попробуйте позже."
                    else -> "Ошибка смены пароля"
                }
            }
        } catch (e: Exception) {
            "Нет соединения с сервером"
        }
    }
}
