/*
 * Click handler that acts on AuthViewModel according to kind. Kind 0 validates the phone and the
 * smsCodeSent flag before opening otp. Kind 1 logs out and resets the session fields. Any other
 * kind copies the saved phone back and opens otp-forgot.
 */
package app.dispatch

import androidx.navigation.NavController
import auth.AuthViewModel
import auth.LogoutCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.activity.ComponentActivity

class StateAction(
    val owner: AuthViewModel,
    val navController: NavController,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val local = owner
                // Only digits are counted, so spaces, dashes or brackets do not help. An entry
                // with 9 digits sets an error and no navigation happens, while one with 10 or more
                // goes on to the flag check.
                if (local.phone.value.filter { it.isDigit() }.length < 10) {
                    local.error.value = "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 \u043a\u043e\u0440\u0440\u0435\u043a\u0442\u043d\u044b\u0439 \u043d\u043e\u043c\u0435\u0440 \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u0430"
                } else if (!local.smsCodeSent.value) {
                    local.error.value = "\u041d\u0435\u043e\u0431\u0445\u043e\u0434\u0438\u043c\u043e \u0441\u043e\u0433\u043b\u0430\u0441\u0438\u0435 \u043d\u0430 \u043e\u0431\u0440\u0430\u0431\u043e\u0442\u043a\u0443 \u043f\u0435\u0440\u0441\u043e\u043d\u0430\u043b\u044c\u043d\u044b\u0445 \u0434\u0430\u043d\u043d\u044b\u0445"
                } else {
                    // Any earlier error is cleared only on this path, right before navigating to
                    // otp.
                    local.error.value = null
                    navController.navigate("otp")
                }
            }
            1 -> {
                // Clear the stored session and return to the welcome screen
                val activity = navController.context as ComponentActivity
                val local = owner
                // The token and client id are captured before the fields below are reset, so
                // LogoutCoroutine receives the current session's values rather than the cleared
                // ones.
                val token = local.apiToken.value
                val clientId = local.clientId.value
                // The launch does not wait, so the resets and the navigation below run without
                // waiting for the logout coroutine to finish.
                local.viewModelScope.launch(
                    block = LogoutCoroutine(token, clientId, activity),
                )
                local.clientId.value = null
                local.userName.value = null
                local.savedPhone.value = ""
                local.apiToken.value = ""
                local.hasPassword.value = false
                local.phone.value = ""
                local.password.value = ""
                local.smsCodeSent.value = false
                navController.navigate("welcome", NavConfigLambda(6))
            }
            else -> {
                val local = owner
                // The saved phone is put back into the editable phone field, so otp-forgot starts
                // with the number of the stored session.
                local.phone.value = local.savedPhone.value
                navController.navigate("otp-forgot")
            }
        }
    }
}
