/*
 * Composable OTP screen that lays out a heading, a masked phone number, a code field, an error
 * line, a resend countdown or link, and a submit button. It owns no state: the MutableState
 * holders come from the caller, and the screen only reads them. Writes happen in the callbacks
 * built here (OtpInputHandler, ResendCodeAction, LaunchAction), which receive the same holders.
 * Any change they make to code, isLoading, errorMessage or the resend fields recomposes this
 * layout.
 */
package auth

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.http.ApiClient
import theme.PrimaryButton
import theme.AppColors
import kotlinx.coroutines.CoroutineScope

/**
 * Содержимое экрана ввода OTP-кода.
 */
class OtpScreen(
    val phone: String,
    val codeFocusRequester: FocusRequester,
    val scope: CoroutineScope,
    val otpSender: ApiClient,
    val submitAction: Function2<*, *, *>,
    val shakeAnimation: Animatable<Float, *>,
    val codeState: MutableState<String>,
    val code: MutableState<String>,
    val isLoading: MutableState<Boolean>,
    val errorMessage: MutableState<String?>,
    val resendSecondsLeft: MutableIntState,
    val canResend: MutableState<Boolean>,
    val resendDeadlineMillis: MutableLongState,
) {
    /**
     * Called inside a composition with the outer padding; each call lays out the whole screen from
     * the current state values.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Modifier order matters: outer padding comes first, then imePadding shrinks the area for
        // the keyboard, then verticalScroll lets content above the keyboard scroll, and the
        // horizontal 24dp padding sits inside the scroll so it moves with the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .imePadding()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Fixed top gap before the icon, part of the scrolling content.
            Spacer(modifier = Modifier.height(48.dp))

            // Иконка замка на скруглённой подложке
            Box(
                modifier = Modifier
                    .size(72.dp)
                    .clip(RoundedCornerShape(22.dp))
                    .background(AppColors.primary.copy(alpha = 0.08f)),
                contentAlignment = Alignment.Center
            ) {
                // contentDescription is null because the icon is decorative, so accessibility
                // services skip it.
                Icon(
                    imageVector = Icons.Outlined.Lock,
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    tint = AppColors.primary
                )
            }

            Spacer(modifier = Modifier.height(28.dp))

            Text(text = "Введите код", fontSize = 24.sp, fontWeight = FontWeight.Bold)

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = "SMS-код отправлен на номер",
                color = AppColors.textSecondary,
                fontSize = 15.sp
            )

            Spacer(modifier = Modifier.height(4.dp))

            // A phone of 7 or more characters is masked, so "9001234567" becomes "+7 (900)
            // •••-45-67": the first three characters, then the third- and second-to-last pairs
            // from the tail. Shorter values are shown whole after "+7 ".
            Text(
                text = if (phone.length >= 7)
                    "+7 (${phone.take(3)}) •••-${phone.takeLast(4).take(2)}-${phone.takeLast(2)}"
                else
                    "+7 $phone",
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold
            )

            Spacer(modifier = Modifier.height(40.dp))

            // The real text field is drawn at zero alpha inside the decoration box, so it still
            // takes focus and keystrokes while OtpDigitBoxes draws the visible digits from code.
            // The unkeyed remember keeps one OtpInputHandler for the life of this composition, and
            // codeFocusRequester lets the caller focus the field.
            BasicTextField(
                value = code.value,
                onValueChange = remember { OtpInputHandler(code, errorMessage, 0) },
                modifier = Modifier.focusRequester(codeFocusRequester),
                enabled = !isLoading.value,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                decorationBox = { innerTextField ->
                    Box { OtpDigitBoxes(shakeAnimation, code, isLoading, errorMessage); Box(Modifier.alpha(0f)) { innerTextField() } }
                },
            )

            // The error text and its spacer appear only while errorMessage is non-null, so no gap
            // is left when there is no error.
            errorMessage.value?.let {
                Spacer(modifier = Modifier.height(12.dp))
                Text(text = it, color = AppColors.error, fontSize = 14.sp)
            }

            // The resend line below swaps between a countdown text and a button depending on
            // whether resendSecondsLeft is above zero.
            Spacer(modifier = Modifier.height(32.dp))

            // Ссылка повторной отправки с таймером
            if (resendSecondsLeft.intValue > 0) {
                // Minutes and zero-padded seconds, so 45 shows as "0:45" and 60 as "1:00".
                Text(
                    text = "Повторная отправка через ${resendSecondsLeft.intValue / 60}:${(resendSecondsLeft.intValue % 60).toString().padStart(2, '0')}",
                    color = AppColors.textSecondary,
                    fontSize = 14.sp,
                )
            } else {
                // The resend button shows only once the countdown reaches zero.
                TextButton(
                    onClick = remember(scope, otpSender, phone) {
                        // The remember keys are scope, otpSender and phone, so a new
                        // ResendCodeAction is built only when one of them changes. The state
                        // holders are passed by reference and are not keys.
                        ResendCodeAction(
                            scope,
                            otpSender,
                            phone,
                            canResend,
                            errorMessage,
                            resendDeadlineMillis,
                        )
                    },
                    enabled = !canResend.value,
                    content = ButtonContent.resendText,
                )
            }

            Spacer(modifier = Modifier.height(32.dp))

            // Кнопка подтверждения
            PrimaryButton(
                text = "Подтвердить",
                onClick = remember(scope, otpSender, phone, submitAction, shakeAnimation) {
                    // Built the same way as the resend action, but also keyed on submitAction and
                    // shakeAnimation. The button is enabled only for exactly six characters while
                    // not loading, so a five- or seven-character code cannot be submitted.
                    LaunchAction(
                        scope,
                        otpSender,
                        phone,
                        submitAction,
                        shakeAnimation,
                        isLoading,
                        errorMessage,
                        code,
                    )
                },
                enabled = code.value.length == 6 && !isLoading.value,
                loading = isLoading.value,
            )

            // Separates the submit button from the help text.
            Spacer(modifier = Modifier.height(16.dp))

            // The embedded newline splits the help text into two centered lines.
            Text(
                text = "Не получили код? Проверьте номер\nили обратитесь в поддержку",
                color = AppColors.textSecondary,
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )

            // Bottom gap so the last text is not flush with the bottom edge when scrolled to the
            // end.
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}
