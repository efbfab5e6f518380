/*
 * Supplies the label for a "Got it" button as row content, in semibold accent-coloured text.
 */
package ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

import theme.AppColors

val GotItButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text          = "Понятно",
        color         = AppColors.Accent,
        fontWeight    = FontWeight.SemiBold,
    )
}
