/*
 * Draws the password-login label in the same semibold 16sp style as the plain login label. As a
 * RowScope extension it is callable only where a RowScope receiver is available.
 */
package ui.welcome

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.LoginWithPasswordButtonContent() {
    // Содержимое OutlinedButton «Войти по паролю».
    Text(
        text = "Войти по паролю",
        fontWeight = FontWeight.SemiBold,
        fontSize = 16.sp
    )
}
