/*
 * No-argument callback bound to a MultiParagraphIntrinsics. invoke hands that object to its
 * class's static b for selector 0, or to static a for any other selector.
 */
package androidx.compose.ui.text;

public final class b_2 implements W3.a_2 {
    public final int a;
    public final MultiParagraphIntrinsics b;

    public b_2(MultiParagraphIntrinsics multiParagraphIntrinsics, int i) {
        this.a = i;
        this.b = multiParagraphIntrinsics;
    }

    @Override
    public final Object invoke() {
        // The constructor takes the object before the selector, but the switch reads only the
        // stored selector.
        switch (this.a) {
            case 0:
                return MultiParagraphIntrinsics.b(this.b);
            default:
                return MultiParagraphIntrinsics.a(this.b);
        }
    }
}
