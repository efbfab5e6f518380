/*
 * Guards an action on phone length. invoke runs onValid only when phone has at least 10
 * characters; otherwise it writes a fixed message into state.error. The default branch and case 0
 * run the same check, so mode does not change the result.
 */
package auth;

public final class PhoneLengthCheck implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int mode;
    public final String phone;
    public final AuthViewModel state;
    public final kotlin.jvm.functions.Function0 onValid;

    public PhoneLengthCheck(
            String phone,
            AuthViewModel state,
            kotlin.jvm.functions.Function0 onValid,
            int mode
    ) {
        this.mode = mode;
        this.phone = phone;
        this.state = state;
        this.onValid = onValid;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (mode) {
            default:
                // For example "12345" (5 characters) sets the error and skips onValid, while a
                // 10-character number calls onValid and leaves error unchanged; a null phone
                // throws NullPointerException.
                if (phone.length() < 10) {
                    state.error.setValue("Сначала введите номер телефона");
                } else {
                    onValid.invoke();
                }
                return kotlin.Unit.INSTANCE;
            case 0:
                if (phone.length() < 10) {
                    state.error.setValue("Сначала введите номер телефона");
                } else {
                    onValid.invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
    }
}
