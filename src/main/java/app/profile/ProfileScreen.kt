/*
 * Builds the profile screen and its pieces. ProfileScreen owns one remembered flag per dialog,
 * plus the name being edited, and hands them to ProfileScreenContent, whose rows set the flags.
 * Each dialog is composed only while its flag is true. The About flag is app-wide through
 * AboutRowAction, while the other flags are lost when the screen leaves composition. Several slots
 * come from helper objects cast to composable function types. The remaining functions are the
 * header, card, row, divider and button pieces used to build the body.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import auth.ActionSlot
import auth.ScreenSlotLambda
import auth.TopBarSlot
import kotlinx.coroutines.launch
import theme.AppColors
import ui.home.HomeScreenComposables

/**
 * The profile screen: a centered top bar with back, the body ([ProfileScreenContent]: header,
 * settings, support, logout) and its dialogs (name, password, FAQ, About, logout confirmation).
 * [onSaveName] takes the typed name (ActionInvoker 24); [changePassword] takes (old, new) and
 * returns an error text or null (FlowCollectLambda 0).
 */
@Composable
fun ProfileScreen(
    phone: String,
    userName: String,
    email: String,
    notificationsEnabled: Boolean,
    passwordSet: Boolean,
    onBack: () -> Unit,
    onSaveName: (Any?) -> Any?,
    changePassword: suspend (Any?, Any?) -> Any?,
    onSetPassword: () -> Unit,
    onLogout: () -> Unit,
) {
    // The context is passed to ProfileScreenContent, so its rows can reach system services without
    // reading LocalContext themselves.
    val context = LocalContext.current
    // The name dialog's text field edits this state, and the confirm button built by
    // ProfileFooterButton receives the same holder together with the save action.
    val nameState = remember { mutableStateOf("") }
    val nameDialogVisible = remember { mutableStateOf(false) }
    val passwordDialogVisible = remember { mutableStateOf(false) }
    // This flag is shared: ProfileScreenContent opens the FAQ through it, and InfoDialog shows the
    // FAQ and clears the flag.
    val faqVisible = remember { mutableStateOf(false) }
    // Set only by the logout lambda passed to the content, so the logout button asks for
    // confirmation instead of logging out directly.
    val logoutDialogVisible = remember { mutableStateOf(false) }

    // The dialog is composed only while its flag is set, so closing it drops the text field from
    // composition, while the typed text survives in nameState.
    if (nameDialogVisible.value) {
        AlertDialog(
            onDismissRequest = { nameDialogVisible.value = false },
            confirmButton = remember(onSaveName) {
                // Remembered per save action, so the same button instance is kept until onSaveName
                // changes. The cast lets the helper fill a composable slot, and a helper of
                // another type would throw ClassCastException here.
                ProfileFooterButton(onSaveName, nameDialogVisible, nameState)
            } as @Composable () -> Unit,
            dismissButton = remember { ActionSlot(nameDialogVisible, 7) } as @Composable () -> Unit,
            title = { Text("Сменить имя") },
            text = {
                OutlinedTextField(
                    value = nameState.value,
                    onValueChange = { nameState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                )
            },
        )
    }

    // The top bar comes from ScreenSlotLambda with kind 10 and onBack. It is remembered per onBack
    // and cast to a composable slot, like the dialog buttons.
    Scaffold(
        topBar = remember(onBack) { ScreenSlotLambda(10, onBack) } as @Composable () -> Unit,
        containerColor = AppColors.Background,
    ) { padding ->
        ProfileScreenContent(
            phone,
            userName,
            email,
            { logoutDialogVisible.value = true },
            nameState,
            nameDialogVisible,
            notificationsEnabled,
            context,
            passwordSet,
            onSetPassword,
            passwordDialogVisible,
            faqVisible,
        )(padding)
    }

    // The dialog is composed only while open, so its remembered fields and flags start empty each
    // time it is opened.
    if (passwordDialogVisible.value) ChangePasswordDialog(passwordDialogVisible, changePassword)
    // InfoDialog checks the flag itself, so unlike the other dialogs it is called without a
    // condition.
    InfoDialog(faqVisible, "Частые вопросы", HomeScreenComposables.faqLambda as @Composable () -> Unit)
    // This dialog uses AboutRowAction's companion flag, so the About row can open it without
    // holding any state of this screen.
    InfoDialog(AboutRowAction.aboutVisible, "О приложении") { Text("Версия 0.1.11") }
    // The confirm button clears the flag before calling onLogout, so the dialog is closed even if
    // logout moves to another screen.
    if (logoutDialogVisible.value) {
        AlertDialog(
            onDismissRequest = { logoutDialogVisible.value = false },
            confirmButton = {
                TextButton(onClick = {
                    logoutDialogVisible.value = false
                    onLogout()
                }) { Text("Выйти", color = AppColors.Error) }
            },
            dismissButton = { TextButton(onClick = { logoutDialogVisible.value = false }) { Text("Отмена") } },
            title = { Text("Выйти из аккаунта?") },
        )
    }
}

/** A dialog with a confirm button only (FAQ, About), shown while [visible]. */
@Composable
private fun InfoDialog(visible: MutableState<Boolean>, title: String, text: @Composable () -> Unit) {
    // An outside dismissal and the confirm button both clear the same flag, so either one hides
    // the dialog.
    if (visible.value) {
        AlertDialog(
            onDismissRequest = { visible.value = false },
            confirmButton = remember { ScreenSlotLambda(8) { visible.value = false } } as @Composable () -> Unit,
            title = { Text(title) },
            text = text,
        )
    }
}

/**
 * Change password: current, new and repeated password ([PasswordFieldsContent]). The new one must
 * be at least 6 characters and the repeat must match; only then can it be sent.
 */
@Composable
private fun ChangePasswordDialog(visible: MutableState<Boolean>, changePassword: suspend (Any?, Any?) -> Any?) {
    // All fields and flags here are remembered inside the dialog, so they live only while it is
    // composed.
    val oldPassword = remember { mutableStateOf("") }
    val newPassword = remember { mutableStateOf("") }
    val confirmPassword = remember { mutableStateOf("") }
    val oldPasswordVisible = remember { mutableStateOf(false) }
    val newPasswordVisible = remember { mutableStateOf(false) }
    val confirmPasswordVisible = remember { mutableStateOf(false) }
    // isBusy is true from the send tap until changePassword returns. While it is set, the dialog
    // cannot be dismissed or sent again, and it is also passed to the fields and the cancel slot.
    val isBusy = remember { mutableStateOf(false) }
    // Holds the error text last returned by changePassword; PasswordFieldsContent receives it to
    // show.
    val errorText = remember { mutableStateOf<String?>(null) }
    // The scope belongs to the dialog's composition, so closing the dialog cancels a send that is
    // still running.
    val scope = rememberCoroutineScope()
    // The error shows only once there is input. An empty new password is not flagged, "abc" (3 <
    // 6) is flagged, and "abcdef" passes.
    val newTooShort = newPassword.value.isNotEmpty() && newPassword.value.length < 6
    // The comparison is exact, so "secret " and "secret" differ. An empty repeat shows no mismatch
    // yet.
    val mismatch = confirmPassword.value.isNotEmpty() && confirmPassword.value != newPassword.value
    // Sending also needs a non-empty current password and no send in flight. For example, "x" with
    // "secret1" twice enables the button, while an empty repeat keeps it disabled.
    val canSend = oldPassword.value.isNotEmpty() && newPassword.value.length >= 6 &&
        confirmPassword.value == newPassword.value && !isBusy.value

    // The dismiss slot is TopBarSlot with the close action and isBusy, so cancelling follows the
    // same busy state as outside dismissal.
    AlertDialog(
        onDismissRequest = { if (!isBusy.value) visible.value = false },
        confirmButton = {
            TextButton(
                onClick = {
                    isBusy.value = true
                    scope.launch {
                        // The result is cast to String?. Null counts as success and closes the
                        // dialog, any string is shown as the error, and a non-string result throws
                        // ClassCastException inside the coroutine.
                        val error = changePassword(oldPassword.value, newPassword.value) as String?
                        isBusy.value = false
                        // On failure the dialog stays open with all typed passwords kept, so the
                        // user can correct one field and send again.
                        if (error == null) visible.value = false else errorText.value = error
                    }
                },
                enabled = canSend,
            ) { Text("Сохранить") }
        },
        dismissButton = remember { TopBarSlot({ visible.value = false }, isBusy) } as @Composable () -> Unit,
        title = { Text("Сменить пароль") },
        text = {
            PasswordFieldsContent(
                newTooShort,
                mismatch,
                oldPassword,
                isBusy,
                oldPasswordVisible,
                errorText,
                newPassword,
                newPasswordVisible,
                confirmPassword,
                confirmPasswordVisible,
            )()
        },
    )
}

/** Avatar initial, name, phone and email; a tap opens the name dialog. */
@Composable
fun UserHeaderCard(phone: String, userName: String, email: String, onEditName: () -> Any?) {
    // The whole card is clickable, so a tap anywhere on it calls onEditName, and the returned
    // value is ignored.
    Card(
        modifier = Modifier.fillMaxWidth().clickable { onEditName() },
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.card),
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Box(
                modifier = Modifier.size(56.dp).background(AppColors.AvatarBackground, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                // take(1) keeps an empty name empty, so the circle then shows no letter. For
                // example, "anna" shows "A".
                Text(userName.take(1).uppercase(), color = AppColors.textPrimary, fontSize = 22.sp, fontWeight = FontWeight.SemiBold)
            }
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                // The name line is drawn even when blank, while the phone and email lines are left
                // out when blank.
                Text(userName, color = AppColors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                if (phone.isNotBlank()) Text(phone, color = AppColors.textSecondary, fontSize = 14.sp)
                if (email.isNotBlank()) Text(email, color = AppColors.textSecondary, fontSize = 14.sp)
            }
        }
    }
}

/**
 * A small secondary-colored label above a card group. The 4.dp start padding moves it slightly in
 * from the card edge.
 */
@Composable
fun SectionHeader(text: String) {
    Text(
        text,
        modifier = Modifier.padding(start = 4.dp, top = 8.dp),
        color = AppColors.textSecondary,
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

/** A card around rows; [content] is a compiled-form composable (ProfileSettingsContent, ProfileHelpContent). */
@Composable
fun CardGroup(content: Any) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.card),
    ) {
        // The content is cast on every composition, so anything other than a composable
        // no-argument function throws ClassCastException here.
        Column { (content as @Composable () -> Unit)() }
    }
}

@Composable
fun ChevronRow(icon: ImageVector, title: String, subtitle: String, onClick: () -> Unit) {
    // clickable comes before padding, so the touch area and ripple cover the padded area and not
    // just the content.
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Icon(icon, null, tint = AppColors.textSecondary)
        // weight(1f) gives the text column the width left after both icons, which pushes the
        // chevron to the end of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(title, color = AppColors.textPrimary, fontSize = 16.sp)
            Text(subtitle, color = AppColors.textSecondary, fontSize = 13.sp)
        }
        Icon(Icons.Filled.ChevronRight, null, tint = AppColors.textSecondary)
    }
}

/** The notifications row: the switch shows [checked]; a tap (row or switch) calls [onCheckedChange]. */
@Composable
fun ToggleRow(icon: ImageVector, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onCheckedChange(!checked) }.padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Icon(icon, null, tint = AppColors.textSecondary)
        Text("Уведомления", modifier = Modifier.weight(1f), color = AppColors.textPrimary, fontSize = 16.sp)
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

@Composable
fun Divider() {
    // The 54.dp start inset lines up with the row text: 16.dp padding + 24.dp icon + 14.dp spacing
    // = 54.dp.
    HorizontalDivider(modifier = Modifier.padding(start = 54.dp), color = AppColors.divider)
}

@Composable
fun LogoutButton(onClick: () -> Unit) {
    // The error color marks this as the destructive action, and what the click does is left to
    // onClick.
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = AppColors.Error),
    ) {
        Text("Выйти")
    }
}

/** Writes a flag (Java callers: StateSetterAction). */
fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    // A plain function that writes the state's value, for callers that cannot use Kotlin's
    // property syntax on MutableState.
    state.value = value
}
