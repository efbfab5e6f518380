/*
 * Creates four n1.d_2 values once, when the class is initialised, and exposes them as constants.
 * Each one wraps a newly built q5.d_2 or a_2 object.
 */
package serialization;

import z4.m_2;

public abstract class Serializers {

    public static final n1.d_2 primaryFormat;
    public static final n1.d_2 primaryStructured;
    public static final n1.d_2 secondaryFormat;
    public static final n1.d_2 secondaryStructured;

    static {
        q5.d_2 primaryFormat0 = new q5.d_2(4);
        // Read only once, so a later change to m_2.a does not alter the four values; it picks 6 or
        // 8 for the format pair and 7 or 9, passed first, for the structured pair.
        boolean enabled = m_2.a;
        primaryFormat = enabled ? new n1.d_2(primaryFormat0, 6) : new n1.d_2(primaryFormat0, 8);

        q5.d_2 secondaryFormat0 = new q5.d_2(5);
        secondaryFormat = enabled ? new n1.d_2(secondaryFormat0, 6) : new n1.d_2(secondaryFormat0, 8);

        androidx.compose.ui.text.input.a_2 primaryStructured0 = new androidx.compose.ui.text.input.a_2(12);
        primaryStructured = enabled ? new n1.d_2(7, primaryStructured0) : new n1.d_2(9, primaryStructured0);

        androidx.compose.ui.text.input.a_2 secondaryStructured0 = new androidx.compose.ui.text.input.a_2(13);
        secondaryStructured = enabled ? new n1.d_2(7, secondaryStructured0) : new n1.d_2(9, secondaryStructured0);
    }

}
