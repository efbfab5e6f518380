/*
 * The content lambda for the card shown when case data could not be loaded. It lays out a Column
 * with 20 dp padding, centered horizontally, that holds a semi-bold 18 sp heading, then a centered
 * paragraph, a 16-unit spacer and a primary button wired to onRetry. It uses the same node
 * sequence as the other card lambdas: measure policy, key hash, locals and modifier first, then a
 * reusable node filled with its children in order. The whole body is skipped when the incoming
 * flags report no change and the composer allows skipping.
 */
package ui.home;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import core.UnitValue;
import theme.AppColors;
import theme.PrimaryButton;
import functions.BinaryFunction;
import functions.Callback;
import nodes.NodeSetup;
import spacing.Spacing;

public final class CaseUnavailableCardComposable implements BinaryFunction {
    /**
     * Handed to the button as its click handler. Nothing else here calls it.
     */
    public final Callback onRetry;

    public CaseUnavailableCardComposable(Callback onRetry) {
        this.onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        Composer $composer = (Composer) composer;
        int flags = ((Number) integer).intValue();
        // The body runs unless the low two bits of flags are 2 and the composer is skipping. For
        // example, flags 0 runs it, while flags 2 with skipping on goes to skipToGroupEnd.
        if ((flags & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1814986114, flags, -1, "ru.solbevex.messenger.ui.home.CaseUnavailableCard.<anonymous> (HomeScreen.kt:642)");
            }

            Modifier.Companion modifierCompanion = Modifier.Companion_2;
            Modifier modifier = PaddingKt.padding_3ABfNKs(modifierCompanion, Dp.constructor_impl(20));
            Alignment.Horizontal centerHorizontally = Alignment.Companion_2.getCenterHorizontally();
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, $composer, 48);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier($composer, modifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion_2;
            Callback factory = nodeCompanion.getConstructor();
            // The node calls below need an applier, so a missing one fails here.
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }

            // Column layout node: create on insert, reuse otherwise
            $composer.startReusableNode();
            // Inserting creates a new Column node through the factory. A recomposition reuses the
            // existing node.
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            Composer updater = Updater.constructor_impl($composer);
            NodeSetup.setPolicyAndLocals(nodeCompanion, updater, measurePolicy, updater, localMap);
            // The modifier and key hash are set on the node before any child is emitted.
            Updater.set_impl_2(updater, materializedModifier, NodeSetup.setCompositeKeyHash(nodeCompanion, updater, keyHash, updater));
            ColumnScopeInstance instance = ColumnScopeInstance.INSTANCE;
            long titleFontSize = TextUnitKt.getSp(18);
            FontWeight semiBold = FontWeight.Companion.getSemiBold();
            long titleColor = AppColors.TitleColor;
            TextAlign.Companion textAlignCompanion = TextAlign.Companion;
            // The heading is 18 sp, semi-bold, in the title color and centered. The null and zero
            // arguments leave the other text settings at their defaults.
            TextKt.Text_Nvy7gAk("Сервис временно недоступен", null, titleColor, null, titleFontSize, null, semiBold, null, 0L, null, TextAlign.box_impl(textAlignCompanion.getCenter_e0LSkKk()), 0L, 0, false, 0, 0, null, null, $composer, 1597830, 0, 261034);
            // The long returned by Spacing.spacerWithSp becomes the paragraph's font size. Because
            // the call takes the composer, where it sits between the two texts fixes its place in
            // the composition order.
            long bodyFontSize = Spacing.spacerWithSp(6, modifierCompanion, $composer, 6, 13);
            long bodyColor = AppColors.BodyColor;
            int center = textAlignCompanion.getCenter_e0LSkKk();
            long lineHeight = TextUnitKt.getSp(18);
            // The paragraph uses the body color, centered alignment and an 18 sp line height.
            TextKt.Text_Nvy7gAk("Данные по делу не удалось получить. Попробуйте обновить экран немного позже.", null, bodyColor, null, bodyFontSize, null, null, null, 0L, null, TextAlign.box_impl(center), lineHeight, 0, false, 0, 0, null, null, $composer, 24966, 48, 259050);
            Spacing.spacer(16, modifierCompanion, $composer, 6);
            // The button's click runs onRetry. It is the only interactive element in the card.
            PrimaryButton.Render("Обновить", this.onRetry, null, false, false, $composer, 6, 28);
            // Ends the Column node and closes every child added since startReusableNode.
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }

        return UnitValue.INSTANCE;
    }
}
