/*
 * Holds two composable lambda singletons, created once in the static initializer. Each wraps a
 * PartnershipPreviewLambda variant under a fixed key equal to the trace key that variant reports.
 */
package ui.partnership;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PartnershipComposables {
   public static final ComposableLambda exampleNameText;
   public static final ComposableLambda examplePhoneText;

   static {
      exampleNameText = ComposableLambdaKt.composableLambdaInstance(-224535784, false, PartnershipPreviewLambda.firstLambda);
      examplePhoneText = ComposableLambdaKt.composableLambdaInstance(1663903311, false, PartnershipPreviewLambda.secondLambda);
   }
}
