/*
 * Stateless two-argument callback that picks a text-related save function by selector. invoke
 * casts the scope to SaverScope and the value to the type that branch expects, then forwards both.
 * Selectors 0 to 24 call SaversKt, and 25 to 28 plus the default call Savers_androidKt. The value
 * passed in must match the selector's type, or the cast throws ClassCastException.
 */
package androidx.compose.ui.text;

import W3.e_2;

import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.intl.Locale;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.style.Hyphens;
import androidx.compose.ui.text.style.LineBreak;
import androidx.compose.ui.text.style.LineHeightStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDirection;
import androidx.compose.ui.text.style.TextMotion;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitType;

import java.util.List;

public final class c_2 implements e_2 {
    public final int a;

    public c_2(int i) {
        this.a = i;
    }

    @Override
    public final Object invoke(Object scope, Object value) {
        // There are 30 branches in all: 29 explicit cases and a default that takes every other
        // selector, negatives included.
        switch (this.a) {
            case 0:
                return SaversKt.Z((SaverScope) scope, (BaselineShift) value);
            case 1:
                // Only List is checked here, so element types reach SaversKt.g0 unverified.
                return SaversKt.g0((SaverScope) scope, (List) value);
            case 2:
                return SaversKt.X((SaverScope) scope, (TextRange) value);
            case 3:
                return SaversKt.v((SaverScope) scope, (Shadow) value);
            case 4:
                return SaversKt.C((SaverScope) scope, (TextAlign) value);
            case 5:
                return SaversKt.h0((SaverScope) scope, (TextDirection) value);
            case 6:
                return SaversKt.c((SaverScope) scope, (Hyphens) value);
            case 7:
                return SaversKt.m((SaverScope) scope, (FontStyle) value);
            case 8:
                return SaversKt.i((SaverScope) scope, (FontSynthesis) value);
            case 9:
                // TextUnit (9) and TextUnitType (11) are separate selectors, so a unit and its
                // type go through different branches.
                return SaversKt.N((SaverScope) scope, (TextUnit) value);
            case 10:
                return SaversKt.t((SaverScope) scope, (LinkAnnotation.Clickable) value);
            case 11:
                return SaversKt.u((SaverScope) scope, (TextUnitType) value);
            case 12:
                return SaversKt.K((SaverScope) scope, (Offset) value);
            case 13:
                return SaversKt.Q((SaverScope) scope, (AnnotatedString.Range) value);
            case 14:
                // LocaleList (14) and a single Locale (15) need distinct selectors even though one
                // holds the other.
                return SaversKt.M((SaverScope) scope, (LocaleList) value);
            case 15:
                return SaversKt.a0((SaverScope) scope, (Locale) value);
            case 16:
                // LineHeightStyle (16) and its nested Alignment, Trim and Mode types (17 to 19)
                // each have their own selector.
                return SaversKt.l((SaverScope) scope, (LineHeightStyle) value);
            case 17:
                return SaversKt.O((SaverScope) scope, (LineHeightStyle.Alignment) value);
            case 18:
                return SaversKt.R((SaverScope) scope, (LineHeightStyle.Trim) value);
            case 19:
                return SaversKt.V((SaverScope) scope, (LineHeightStyle.Mode) value);
            case 20:
                return SaversKt.r((SaverScope) scope, (VerbatimTtsAnnotation) value);
            case 21:
                return SaversKt.e0((SaverScope) scope, (ParagraphStyle) value);
            case 22:
                return SaversKt.H((SaverScope) scope, (UrlAnnotation) value);
            case 23:
                return SaversKt.j((SaverScope) scope, (SpanStyle) value);
            case 24:
                return SaversKt.s((SaverScope) scope, (TextLinkStyles) value);
            case 25:
                // From here on the helpers live in Savers_androidKt rather than SaversKt.
                return Savers_androidKt.d((SaverScope) scope, (PlatformParagraphStyle) value);
            case 26:
                return Savers_androidKt.i((SaverScope) scope, (EmojiSupportMatch) value);
            case 27:
                return Savers_androidKt.g((SaverScope) scope, (LineBreak) value);
            case 28:
                return Savers_androidKt.e((SaverScope) scope, (TextMotion) value);
            default:
                // The default branch expects TextMotion.Linearity, while selector 28 handles the
                // enclosing TextMotion.
                return Savers_androidKt.c((SaverScope) scope, (TextMotion.Linearity) value);
        }
    }
}
