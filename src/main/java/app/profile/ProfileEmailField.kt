/*
 * Shows one full-width, single-line email text field with rounded corners, bound to a MutableState
 * the caller owns: the field displays fieldValue and passes each edit to a TextStateSetter.
 */
package app.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ProfileEmailField(private val fieldValue: MutableState<String>) {

    private val content: @Composable () -> Unit = {
        OutlinedTextField(
            value = fieldValue.value,
            onValueChange =
                remember {
                    // Kept by remember without keys, so the setter made on first composition stays
                    // even if a later instance brings another state object.
                    TextStateSetter(fieldValue, 3)
                },
            label = ProfileFieldTexts.emailLabel,
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
        )
    }

    // Runs the composable body with the composer handed in by the caller
    @Composable
    operator fun invoke() {
        content()
    }
}
