/*
 * Renders a one-row chat input bar with a round attach button, a text field that grows to fill the
 * row, and a round send button, with 8 dp spacers between them. The composable holds no state of
 * its own. The caller owns the text, gets each edit through onTextChange, and must pass the new
 * value back in, or the field will not change. Button clicks go straight to the caller's lambdas.
 * The send button is enabled only while the text contains a non-whitespace character.
 */
package chat

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors

@Composable
fun InputBarContent(
    attachClick: () -> Unit,
    text: String,
    onTextChange: (String) -> Unit,
    onSendClick: () -> Unit,
) {
    // The 8 dp padding applies to all four sides, so the controls sit 8 dp inside the bar's edges.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        FilledIconButton(
            onClick = attachClick,
            modifier = Modifier.size(44.dp),
            shape = CircleShape,
            colors = IconButtonDefaults.filledIconButtonColors(
                containerColor = AppColors.Surface,
                contentColor = AppColors.OnSurface,
            ),
            content = ChatComposables.attachIconLambda as @Composable () -> Unit,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f) gives the field all the width left after the two 44 dp buttons and the two 8
        // dp spacers. It shows up to four lines and scrolls past that.
        OutlinedTextField(
            value = text,
            onValueChange = onTextChange,
            modifier = Modifier.weight(1f),
            placeholder = ChatComposables.sendingTextLambda as @Composable () -> Unit,
            maxLines = 4,
            shape = RoundedCornerShape(22.dp),
            colors = OutlinedTextFieldDefaults.colors(
                unfocusedContainerColor = AppColors.Surface,
                focusedBorderColor = AppColors.Primary,
                unfocusedBorderColor = AppColors.Outline,
            ),
        )
        Spacer(modifier = Modifier.width(8.dp))
        // isNotBlank disables sending for empty or whitespace-only text. For example, "   "
        // disables the button and " hi " enables it.
        FilledIconButton(
            onClick = onSendClick,
            modifier = Modifier.size(44.dp),
            enabled = text.isNotBlank(),
            shape = CircleShape,
            colors = IconButtonDefaults.filledIconButtonColors(
                containerColor = AppColors.Primary,
                contentColor   = AppColors.OnPrimary,
            ),
            content = ChatComposables.sendIconLambda as @Composable () -> Unit,
        )
    }
}
