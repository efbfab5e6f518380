/*
 * The content lambda for a card. It lays out a Column with 20 dp padding, arranged from the top
 * and aligned to the start, whose only child is HomeScreenKt.CaseTimeline built from the captured
 * spacing and index. It follows the usual Compose node sequence: compute the measure policy, the
 * key hash, the locals and the modifier; start a reusable node; create or reuse it; write those
 * values into it; emit the child; end the node.
 */
package ui.home;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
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
import androidx.compose.ui.unit.Dp;

import core.UnitValue;
import functions.BinaryFunction;
import functions.Callback;
import nodes.NodeSetup;

public final class CaseCardComposable implements BinaryFunction {
   public final int index;
   public final float spacing;

   public CaseCardComposable(int index, float spacing) {
      this.index = index;
      this.spacing = spacing;
   }

   @Override
   public final Object invoke(Object composer, Object integer) {
      Composer $composer = (Composer)composer;
      int flags = ((Number)integer).intValue();
      // The low two bits of flags are 2 when no input changed. The body is skipped only when that
      // holds and the composer allows skipping. For example, flags 2 with skipping on jumps to the
      // group end, while flags 3 (3 & 3 = 3) always runs the body.
      if((flags & 3) != 2 || !$composer.getSkipping()) {
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(924588393, flags, -1, "ru.solbevex.messenger.ui.home.CaseCard.<anonymous> (HomeScreen.kt:284)");
         }

         Modifier modifier = PaddingKt.padding_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(20));
         MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion_2.getStart(), $composer, 0);
         // The composite key hash is folded from a long to an int so it can be stored on the node
         // below.
         int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
         CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
         Modifier materializedModifier = ComposedModifierKt.materializeModifier($composer, modifier);
         ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion_2;
         Callback factory = nodeCompanion.getConstructor();
         // The node calls that follow need an applier, so a missing one fails here, before any
         // node is touched.
         if($composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         // Column layout node: create on insert, reuse otherwise
         $composer.startReusableNode();
         // A first composition inserts a new layout node through the factory. Later recompositions
         // reuse the node already in the slot.
         if($composer.getInserting()) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }
         // Policy, locals, key hash and modifier are written after the node is created or reused
         // and before the child is added, so the child is laid out under them.
         Composer updater = Updater.constructor_impl($composer);
         NodeSetup.setPolicyAndLocals(nodeCompanion, updater, measurePolicy, updater, localMap);
         Updater.set_impl_2(updater, materializedModifier, NodeSetup.setCompositeKeyHash(nodeCompanion, updater, keyHash, updater));
         ColumnScopeInstance instance = ColumnScopeInstance.INSTANCE;
         // CaseTimeline gets changed flags 0, so it decides for itself whether to skip. The index
         // is passed after the composer.
         HomeScreenKt.CaseTimeline(this.spacing, $composer, this.index, 0);
         // Closes the node opened by startReusableNode. Each start must be matched by an end, or
         // the composer's group structure breaks.
         $composer.endNode();
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return UnitValue.INSTANCE;
   }
}
