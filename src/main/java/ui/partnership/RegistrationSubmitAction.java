/*
 * Validates a referral form and sends it as a chat message. It trims the name and strips every
 * non-digit from the phone. It shows a toast instead of sending when the name has fewer than two
 * characters or the phone has fewer than ten digits. Otherwise it sets submittedState to true and
 * builds a message from the name and the phone's last ten digits after a +7 prefix. It then hands
 * the message to sendMessage with success and failure callbacks that share the same states and
 * context.
 */
package ui.partnership;

import android.content.Context;

import app.ui.ApkDownloadLambda;
import androidx.compose.runtime.MutableState;

import chat.ChatViewModel;
import chat.FileAttachHandler;

import kotlin.text.StringsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RegistrationSubmitAction implements Function0 {
   public final Context context;
   public final MutableState nameState;
   public final MutableState phoneState;
   public final ChatViewModel service;
   public final MutableState submittedState;

   public RegistrationSubmitAction(ChatViewModel service, MutableState nameState, MutableState phoneState, Context context, MutableState submittedState) {
      this.service = service;
      this.nameState = nameState;
      this.phoneState = phoneState;
      this.context = context;
      this.submittedState = submittedState;
   }

   @Override
   public final Object invoke() {
      MutableState nameState = this.nameState;
      // The length check below runs on the trimmed name, not on the raw input.
      String name = StringsKt.trim((CharSequence)nameState.getValue()).toString();
      MutableState phoneState = this.phoneState;
      String phone = (String)phoneState.getValue();
      StringBuilder digits = new StringBuilder();
      int length = phone.length();

      // keep only the digits of the entered phone
      for(int i = 0; i < length; ++i) {
         char c = phone.charAt(i);
         if (Character.isDigit(c)) {
            digits.append(c);
         }
      }

      // For example, "+7 (900) 123-45-67" becomes "79001234567", eleven digits.
      phone = digits.toString();
      length = name.length();
      Context context = this.context;
      // The name is checked first, so at most one toast appears even when both fields are invalid.
      if (length < 2) {
         PartnershipScreenKt.showToast(context, "Введите имя");
      } else if (phone.length() < 10) {
         PartnershipScreenKt.showToast(context, "Введите корректный телефон");
      } else {
         Boolean submitted = true;
         MutableState submittedState = this.submittedState;
         // Marked submitted before the send starts, and the callbacks below receive this same
         // state.
         submittedState.setValue(submitted);
         // Keeping only the last ten digits turns "79001234567" into "9001234567", so the message
         // reads +79001234567; any digits before those ten are dropped.
         String message = "[РЕФЕРАЛ] Имя: " + name + ", Телефон: +7" + phone.substring(phone.length() - 10);
         this.service.sendMessage(message, (Function0)new ApkDownloadLambda(submittedState, nameState, phoneState, context), new FileAttachHandler(submittedState, context, 2));
      }

      return Unit.INSTANCE;
   }
}
