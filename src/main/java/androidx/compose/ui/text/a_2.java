/*
 * Three-argument callback bound to a LocaleList. invoke casts the text to String and unboxes start
 * and end from Integer to int, then passes them with the locale list to one of four
 * AnnotatedStringKt helpers picked by the selector. A null start or end throws
 * NullPointerException during unboxing.
 */
package androidx.compose.ui.text;

import W3.f_2;

import androidx.compose.ui.text.intl.LocaleList;

public final class a_2 implements f_2 {
    public final int a;
    public final LocaleList b;

    public a_2(int i, LocaleList localeList) {
        this.a = i;
        this.b = localeList;
    }

    @Override
    public final Object invoke(Object text, Object start, Object end) {
        switch (this.a) {
            case 0:
                return AnnotatedStringKt.d(this.b, (String) text, ((Integer) start).intValue(), ((Integer) end).intValue());
            case 1:
                return AnnotatedStringKt.a(this.b, (String) text, ((Integer) start).intValue(), ((Integer) end).intValue());
            case 2:
                return AnnotatedStringKt.b(this.b, (String) text, ((Integer) start).intValue(), ((Integer) end).intValue());
            // Every selector other than 0, 1 or 2 ends up in AnnotatedStringKt.c.
            default:
                return AnnotatedStringKt.c(this.b, (String) text, ((Integer) start).intValue(), ((Integer) end).intValue());
        }
    }
}
