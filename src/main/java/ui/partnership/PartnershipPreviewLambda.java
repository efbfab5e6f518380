/*
 * Draws example placeholder text for a form in Compose, in AppColors.placeholderColor. Variant 0
 * shows a sample name, and any other variant shows a sample phone number. firstLambda and
 * secondLambda are the shared instances that PartnershipComposables wraps. invoke receives the
 * Composer and the changed bit flags. When the flags mark the input unchanged and the composer is
 * skipping, it skips the group instead of emitting text. Trace start and end calls bracket the
 * text only while a trace is in progress.
 */
package ui.partnership;

import bridges.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.AppColors;

public final class PartnershipPreviewLambda implements Function2 {
   public static final PartnershipPreviewLambda firstLambda = new PartnershipPreviewLambda(0);
   public static final PartnershipPreviewLambda secondLambda = new PartnershipPreviewLambda(1);
   public final int variant;

   public PartnershipPreviewLambda(int variant) {
      this.variant = variant;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      switch(this.variant) {
      case 0: {
         // example text for the name field
         Composer composer = (Composer)o;
         int changed = ((Number)o1).intValue();
         // The low two bits equal 2 only when nothing changed. For example, changed 2 with
         // skipping true skips, while changed 3, or 2 with skipping false, draws the text again.
         if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            if (ComposerKt.isTraceInProgress()) {
               // The key matches the one the lambda was created with in PartnershipComposables, so
               // the trace events belong to this lambda.
               ComposerKt.traceEventStart(-224535784, changed, -1, "com.example.messenger.ui.partnership.ComposableSingletons$PartnershipScreenKt.lambda-1.<anonymous> (PartnershipScreen.kt:163)");
            }

            TextKt.Text_Nvy7gAk("Например: Иван", null, AppColors.placeholderColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 262138);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         }

         return Unit.INSTANCE;
      }
      default: {
         // example text for the phone field
         Composer composer = (Composer)o;
         int changed = ((Number)o1).intValue();
         // Same skip rule as variant 0: only low bits equal to 2 with a skipping composer avoid
         // redrawing.
         if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            if (ComposerKt.isTraceInProgress()) {
               // The key matches examplePhoneText's creation key in PartnershipComposables.
               ComposerKt.traceEventStart(1663903311, changed, -1, "com.example.messenger.ui.partnership.ComposableSingletons$PartnershipScreenKt.lambda-2.<anonymous> (PartnershipScreen.kt:182)");
            }

            TextKt.Text_Nvy7gAk("+7 (900) 123-45-67", null, AppColors.placeholderColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 262138);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         }

         return Unit.INSTANCE;
      }
      }
   }
}
