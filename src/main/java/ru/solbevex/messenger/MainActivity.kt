/*
 * Hosts the Compose UI and runs start-up work when the activity is created: notification channels,
 * the notification permission request and loading saved credentials into AuthViewModel. Requests
 * to open the chat or home screen arrive as intent extras, in onCreate or onNewIntent, and are
 * stored in two Compose state flags; effects inside setContent forward them to AuthViewModel and
 * clear them. Further effects log out when the login screen shows during an active session, and
 * show loginMessage in a snackbar. onPause and onResume keep AppForeground's flag current, and
 * onResume retries failed messages of the open chat.
 */
package ru.solbevex.messenger

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.viewModelScope
import chat.ChatViewModel
import auth.AuthViewModel
import app.navigation.CfsNavHost
import app.ui.theme.CfsTheme
import kotlinx.coroutines.launch
import app.util.AppForeground

class MainActivity : ComponentActivity() {

    /**
     * Both view models come from viewModels(), so they are created lazily and survive
     * configuration changes. The activity shares them with CfsNavHost.
     */
    private val appViewModel: AuthViewModel by viewModels()
    private val messageViewModel: ChatViewModel by viewModels()
    /**
     * Compose state rather than plain fields, so setting them from onNewIntent changes the
     * LaunchedEffect keys below and reruns the forwarding effect.
     */
    private val openChatRequested = mutableStateOf(false)
    private val openHomeRequested = mutableStateOf(false)

    /**
     * Registered as a field initializer because launchers must be registered before the activity
     * is started. The result is ignored, so a denial changes nothing here.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen has to be installed before super.onCreate.
        installSplashScreen()
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Создать канал уведомлений
        val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Created only when the id is absent, so each channel is made once. Both channels use high
        // importance with vibration.
        if (nm.getNotificationChannel("cfs_messages") == null) {
            val ch = NotificationChannel("cfs_messages", "Сообщения", NotificationManager.IMPORTANCE_HIGH)
            ch.description = "Входящие сообщения от операторов"
            ch.enableVibration(true)
            nm.createNotificationChannel(ch)
        }
        // Отдельный канал для статуса дела
        if (nm.getNotificationChannel("cfs_case_status") == null) {
            val ch = NotificationChannel("cfs_case_status", "Статус дела", NotificationManager.IMPORTANCE_HIGH)
            ch.description = "Уведомления о смене этапа банкротного дела"
            ch.enableVibration(true)
            nm.createNotificationChannel(ch)
        }

        // Запросить POST_NOTIFICATIONS (Android 13+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Asked only on Android 13 and later, and only when not yet granted.
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        // Загрузить сохранённые учётные данные
        appViewModel.viewModelScope.launch {
            // viewModelScope keeps this load running across rotation, unlike a scope tied to the
            // activity.
            appViewModel.loadCredentials(applicationContext)
        }

        // Запомнить, был ли запрошен переход в чат или на главный экран
        openChatRequested.value = intent?.getBooleanExtra("open_chat", false) == true
        openHomeRequested.value = intent?.getBooleanExtra("open_home", false) == true

        setContent {
            // Цвет системных баров
            SideEffect {
                val window = window
                window.statusBarColor = Color(0xFF0F172A).toArgb() // Default dark
                window.navigationBarColor = Color(0xFF0F172A).toArgb()
                WindowInsetsControllerCompat(window, window.decorView).apply {
                    isAppearanceLightStatusBars = false
                    isAppearanceLightNavigationBars = false
                }
            }

            CfsTheme {
                val snackbarHostState = remember { SnackbarHostState() }
                val scope             = rememberCoroutineScope()

                // Intent-based deep link
                LaunchedEffect(openChatRequested.value) {
                    if (openChatRequested.value) {
                        appViewModel.requestOpenChat()
                        // Reset after forwarding so that a later request moves the key from false
                        // to true again and restarts this effect; otherwise two deep links in a
                        // row would be handled once.
                        openChatRequested.value = false
                    }
                }
                LaunchedEffect(openHomeRequested.value) {
                    if (openHomeRequested.value) {
                        appViewModel.requestOpenHome()
                        openHomeRequested.value = false
                    }
                }

                // Выход, если экран входа показан при активной сессии
                LaunchedEffect(appViewModel.screen) {
                    // Reruns whenever screen changes, so the Login screen never stays shown
                    // alongside an authenticated session.
                    if (appViewModel.screen is AuthViewModel.Screen.Login &&
                        appViewModel.isAuthenticated)
                        appViewModel.logout()
                }
                // Показать причину авто-выхода через Snackbar
                LaunchedEffect(appViewModel.loginMessage) {
                    appViewModel.loginMessage?.let { msg ->
                        scope.launch {
                            snackbarHostState.showSnackbar(msg)
                        }
                    }
                }


                CfsNavHost(
                    appViewModel                = appViewModel,
                    messageViewModel            = messageViewModel,
                    snackbarHostState           = snackbarHostState,
                )
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only sets the flags; an intent without the extra leaves a pending request untouched.
        if (intent.getBooleanExtra("open_chat", false)) {
            openChatRequested.value = true
        }
        if (intent.getBooleanExtra("open_home", false)) {
            openHomeRequested.value = true
        }
    }

    override fun onPause() {
        // Cleared before super.onPause and set after super.onResume, so the flag is true only
        // between resume and pause.
        AppForeground.activityInForeground = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        AppForeground.activityInForeground = true
        // Ретрай failed сообщений при возвращении в приложение
        if (messageViewModel.chatId.isNotEmpty()) {
            // filter builds a separate list first, so retryMessage can change messages without
            // disturbing this loop. Only failed messages with non-blank text are retried, and only
            // when a chat is open.
            val failed = messageViewModel.messages.filter { it.status == "failed" && it.text.isNotBlank() }
            failed.forEach { messageViewModel.retryMessage(it.id) }
        }
    }
}
