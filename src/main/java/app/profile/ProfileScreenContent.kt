/*
 * Builds the scrollable profile screen body from the padding a caller supplies: a user header
 * card, a settings card group, a support card group and a logout button, with 12dp gaps between
 * them. Plain values such as phone, email, isVerified and isSaving are fixed per instance. The
 * MutableState fields carry the edited name and dialog visibility to the child composables that
 * change them. The header's edit action and the settings group both get nameState and
 * nameDialogVisible, so they share one name dialog.
 */
package app.profile

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ProfileScreenContent(
    private val phone: String,
    private val userName: String,
    private val email: String,
    private val onLogoutClick: () -> Unit,
    private val nameState: MutableState<String>,
    private val nameDialogVisible: MutableState<Boolean>,
    private val isVerified: Boolean,
    private val context: Context,
    private val isSaving: Boolean,
    private val onSaveClick: () -> Unit,
    private val showPasswordDialog: MutableState<Boolean>,
    private val showFaqDialog: MutableState<Boolean>,
) {

    /**
     * The incoming padding is applied outside verticalScroll so it stays in place while the
     * content scrolls, and the 16dp horizontal padding sits inside the scrolled content.
     */
    private val content: @Composable (PaddingValues) -> Unit = { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(4.dp))

            // A blank name, for example "  ", is shown as "Клиент". The raw userName still goes to
            // the edit action and the settings group.
            val activityName = if (userName.isBlank()) "Клиент" else userName
            UserHeaderCard(
                phone = phone,
                userName = activityName,
                email = email,
                onEditName = remember(userName) {
                    // Keyed on userName, so a new action is built whenever the name changes and
                    // never holds an outdated name.
                    StateSetterAction(nameState, userName, nameDialogVisible, 0)
                },
            )

            SectionHeader("НАСТРОЙКИ")
            CardGroup(
                content = ProfileSettingsContent(
                    userName,
                    isVerified,
                    context,
                    isSaving,
                    onSaveClick,
                    nameState,
                    nameDialogVisible,
                    showPasswordDialog,
                )
            )

            SectionHeader("ПОДДЕРЖКА")
            CardGroup(ProfileHelpContent(showFaqDialog))

            Spacer(modifier = Modifier.height(4.dp))
            LogoutButton(onLogoutClick)
            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    // Runs the composable body with the composer handed in by the caller
    @Composable
    operator fun invoke(padding: PaddingValues) {
        @Suppress("UNCHECKED_CAST")
        content(padding)
    }
}
