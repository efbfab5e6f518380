/*
 * Renders the phone-number step of sign-in as a composable content lambda that takes scaffold
 * padding. The phone field writes normalized digits into state.phone, and phoneTransformation
 * applies the mask only on display. Each recomposition reads state.error, state.smsCodeSent and
 * state.loading to drive the error line, the consent checkbox and the button. Actions leave
 * through the onGetCodeClick and onPasswordLoginClick callbacks and the openPolicy call, so the
 * caller owns navigation and the code request.
 */
package auth

import android.content.Context

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import format.PhoneVisualTransformation
import app.ui.StringUtils
import theme.AppColors
import theme.PrimaryButton

class AuthScreenContent(
    private val state: AuthViewModel,
    private val focusManager: FocusManager,
    private val phoneTransformation: PhoneVisualTransformation,
    private val phone: String,
    private val onGetCodeClick: () -> Unit,
    private val onPasswordLoginClick: () -> Unit,
    private val context: Context,
) : @Composable (PaddingValues) -> Unit {
    /**
     * Scaffold padding and imePadding come before verticalScroll, and the 24/16 dp padding comes
     * after it. That inner padding therefore sits inside the scrolled content and moves with it,
     * rather than staying fixed at the viewport edges.
     */
    @Composable
    override operator fun invoke(padding: PaddingValues) {
        // imePadding() поднимает контент над клавиатурой.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .imePadding()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Заголовок
            Text(
                text = "Вход в личный кабинет",
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                color = AppColors.textPrimary,
            )

            Spacer(Modifier.height(4.dp))

            Text(
                text = "Введите номер телефона — пришлём SMS-код",
                fontSize = 13.sp,
                color = AppColors.textSecondary,
                lineHeight = 20.sp,
            )

            Spacer(Modifier.height(24.dp))

            // Поле телефона — маска через VisualTransformation.
            Text(
                text = "Телефон",
                fontSize = 13.sp,
                color = AppColors.textSecondary,
                fontWeight = FontWeight.Medium,
            )
            Spacer(Modifier.height(6.dp))

            // Only digits are stored, at most 10; a pasted "+7 (912) 345-67-89" loses its country
            // code and stores "9123456789". Formatting is left to the visual transformation, so
            // state.phone always holds raw digits.
            OutlinedTextField(
                value = state.phone.value,
                onValueChange = {
                    state.phone.value = StringUtils.normalizePhone(it)
                },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { PhonePlaceholder() },
                singleLine = true,
                visualTransformation = phoneTransformation,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(
                    onDone = { focusManager.clearFocus() },
                ),
                shape = RoundedCornerShape(12.dp),
            )

            // Сообщение об ошибке под полем телефона.
            val phoneError = state.error.value
            // The spacer sits inside the null check, so the 8 dp gap appears only when there is an
            // error. An empty string is not null, so it still adds the gap and an empty text line.
            if (phoneError != null) {
                Spacer(Modifier.height(8.dp))
                Text(
                    text = phoneError,
                    fontSize = 13.sp,
                    color = AppColors.error,
                )
            }

            Spacer(Modifier.height(16.dp))

            // Согласие на обработку ПД — гейтит отправку SMS-кода
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The checkbox is bound to state.smsCodeSent, the same flag that enables the
                // button below. Unchecking it disables the button on the next recomposition.
                Checkbox(
                    checked = state.smsCodeSent.value,
                    onCheckedChange = { state.smsCodeSent.value = it },
                )
                // weight(1f) lets the label take the rest of the row width. A tap anywhere on the
                // label, not just on the underlined word, calls openPolicy with the captured
                // context.
                Text(
                    buildAnnotatedString {
                        append("Я согласен на обработку персональных данных согласно ")
                        withStyle(SpanStyle(color = AppColors.accent, textDecoration = TextDecoration.Underline)) {
                            append("политике")
                        }
                    },
                    fontSize = 13.sp,
                    color = AppColors.textSecondary,
                    lineHeight = 18.sp,
                    modifier = Modifier
                        .weight(1f)
                        .clickable { openPolicy(context) },
                )
            }

            // The button is enabled only when the phone passed at construction has exactly 10
            // characters and the consent flag is set. For example, 9 digits or an unchecked box
            // keeps it disabled. state.loading is passed straight through to the button.
            Spacer(Modifier.height(32.dp))

            // Кнопка "Получить код"
            PrimaryButton(
                text = "Получить код",
                onClick = onGetCodeClick,
                enabled = phone.length == 10 && state.smsCodeSent.value,
                loading = state.loading.value,
            )

            // The password link is centred on its own with align, overriding the column's Start
            // alignment. It calls onPasswordLoginClick without checking the phone or consent.
            Spacer(Modifier.height(16.dp))

            // Ссылка на вход по паролю
            Text(
                text = "Войти по паролю",
                fontSize = 14.sp,
                color = AppColors.accent,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clickable { onPasswordLoginClick() },
            )
            Spacer(Modifier.height(8.dp))
        }
    }
}
