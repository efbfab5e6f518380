/*
 * Shows the entry screen's two sign-in choices as stacked full-width buttons. It holds no state:
 * each button only calls the lambda the caller passes, so the caller decides where to go. The
 * filled button and the outlined one share size and shape and differ only in colour and border.
 */
package ui.welcome

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors

/**
 * First screen: "Войти" starts the SMS sign-in, "Войти по паролю" the password sign-in.
 */
@Composable
fun welcomeScreen(
    onAuthLogin: () -> Unit,
    onStartRegister: () -> Unit,
) {
    // Arrangement.Bottom pushes both buttons to the bottom edge and leaves the space above empty.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.Bottom,
    ) {
        Button(
            onClick = onAuthLogin,
            modifier = Modifier.fillMaxWidth().height(52.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.Primary, contentColor = AppColors.OnPrimary),
        ) {
            LoginButtonContent()
        }
        Spacer(Modifier.height(12.dp))
        // The outlined button's border and text both use AppColors.accent, and its height and
        // corner radius match the filled button above.
        OutlinedButton(
            onClick = onStartRegister,
            modifier = Modifier.fillMaxWidth().height(52.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.outlinedButtonColors(contentColor = AppColors.accent),
            border = BorderStroke(1.5.dp, AppColors.accent),
        ) {
            LoginWithPasswordButtonContent()
        }
    }
}
