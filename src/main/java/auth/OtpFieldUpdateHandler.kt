/*
 * Untyped form callback in which kind picks the target: kinds 0 and 2 normalize a phone string
 * into phone, kind 1 stores a Boolean into smsCodeSent, and any other kind stores password.
 */
package auth

import app.ui.StringUtils

/**
 * Обработчик изменения полей формы; kind выбирает обновляемое поле AuthViewModel.
 */
class OtpFieldUpdateHandler(
    val state: AuthViewModel,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (kind) {
            // The cast throws ClassCastException when the argument type does not match the kind,
            // so each caller must pass the type its kind expects.
            0 -> { val p1 = it as String; state.phone.value = StringUtils.normalizePhone(p1); state.error.value = null }
            1 -> { val p1 = it as Boolean; state.smsCodeSent.value = p1; state.error.value = null }
            2 -> { val p1 = it as String; state.phone.value = StringUtils.normalizePhone(p1); state.error.value = null }
            else -> { val p1 = it as String; state.password.value = p1; state.error.value = null }
        }
    }
}
