/*
 * A restart lambda that replays HomeScreenKt.CaseTimeline with the captured spacing and index.
 */
package ui.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import core.UnitValue;
import functions.BinaryFunction;

public final class SpacedComposable implements BinaryFunction {
   public final int index;
   public final float spacing;
   public final int changedFlags;


   public SpacedComposable(float spacing, int index, int changedFlags) {
      this.index = index;
      this.spacing = spacing;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object integer) {
      Composer $composer = (Composer)composer;
      ((Integer)integer).intValue();
      // CaseCardComposable passes 0 as the changed flags. Here the captured flags get the force
      // bit 1 instead, so CaseTimeline runs again even if its inputs look unchanged.
      HomeScreenKt.CaseTimeline(this.spacing, $composer, this.index, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
      return UnitValue.INSTANCE;
   }
}
