/*
 * A restart lambda that calls HomeScreenKt.TimelineDot again with the two captured booleans when
 * Compose restarts that scope.
 */
package ui.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import core.UnitValue;
import functions.BinaryFunction;

public final class BooleanPairComposable implements BinaryFunction {
   public final boolean first;
   public final boolean second;
   public final int changedFlags;


   public BooleanPairComposable(int changedFlags, boolean first, boolean second) {
      this.first = first;
      this.second = second;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object integer) {
      Composer $composer = (Composer)composer;
      ((Integer)integer).intValue();
      // OR-ing 1 into the captured flags sets the force bit before updateChangedFlags, so
      // TimelineDot runs again instead of skipping on its saved inputs. The incoming integer is
      // unboxed and then ignored.
      HomeScreenKt.TimelineDot(this.first, this.second, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
      return UnitValue.INSTANCE;
   }
}
