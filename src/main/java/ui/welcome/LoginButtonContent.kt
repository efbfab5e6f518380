/*
 * Draws the login label as semibold 16sp text. As a RowScope extension it can only be called where
 * a RowScope receiver exists, such as a button's content.
 */
package ui.welcome

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.LoginButtonContent() {
    // Содержимое кнопки «Войти».
    Text(
        text = "Войти",
        fontWeight = FontWeight.SemiBold,
        fontSize = 16.sp
    )
}
