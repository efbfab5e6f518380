/*
 * A restart lambda that replays HomeScreenKt.DocumentsCard with the captured ints and the content
 * callback.
 */
package ui.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import core.UnitValue;
import functions.BinaryFunction;
import functions.Callback;

public final class IntPairComposable implements BinaryFunction {
   public final int first;
   public final int second;
   public final int changedFlags;
   public final Callback content;


   public IntPairComposable(int first, int second, int changedFlags, Callback content) {
      this.first = first;
      this.second = second;
      this.content = content;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object integer) {
      Composer $composer = (Composer)composer;
      ((Integer)integer).intValue();
      // The argument order differs from the field order: first and content go before the composer,
      // and second goes after it. The captured flags get the force bit 1, so the card runs again.
      // The incoming integer is unboxed and dropped.
      HomeScreenKt.DocumentsCard(this.first, this.content, $composer, this.second, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
      return UnitValue.INSTANCE;
   }
}
