/*
 * Runs one of several order actions, chosen by the action code given at construction, and always
 * returns Unit. Code 0 sends an order message itself through the ChatViewModel and passes success
 * and failure callbacks built on the same sentState and context. Code 1 asks
 * PaymentsScreenKt.requestPaymentOnce for an early-repayment payment. Code 2 and every other value
 * ask it for the same alternative payment with identical arguments.
 */
package ui.partnership;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.task.TaskInvoker;

import app.ui.payments.PaymentsScreenKt;

import chat.ChatViewModel;
import chat.FileAttachHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DebtDialogAction implements Function0 {
   public final int action;
   public final ChatViewModel service;
   public final MutableState sentState;
   public final Context context;

   public DebtDialogAction(ChatViewModel service, MutableState sentState, Context context, int action) {
      this.action = action;
      this.service = service;
      this.sentState = sentState;
      this.context = context;
   }

   @Override
   public final Object invoke() {
      switch(this.action) {
      case 0:
         MutableState sentState = this.sentState;
         // the order is sent only once
         if (!(Boolean)sentState.getValue()) {
            // Set before sending, so a second call while the send is pending finds true and sends
            // nothing.
            sentState.setValue(true);
            Context context = this.context;
            TaskInvoker onSent = new TaskInvoker(17, sentState, context);
            FileAttachHandler onFailure = new FileAttachHandler(sentState, context, 1);
            this.service.sendMessage("[ЗАКАЗ: Банкротный доктор]", (Function0)onSent, onFailure);
         }
         break;
      case 1:
         PaymentsScreenKt.requestPaymentOnce(this.service, this.sentState, this.context, "Досрочное погашение", "[ЗАКАЗ: Досрочное погашение]");
         break;
      case 2:
         PaymentsScreenKt.requestPaymentOnce(this.service, this.sentState, this.context, "Банкротный доктор", "[ЗАКАЗ: Банкротный доктор]");
         break;
      default:
         PaymentsScreenKt.requestPaymentOnce(this.service, this.sentState, this.context, "Банкротный доктор", "[ЗАКАЗ: Банкротный доктор]");
      }

      return Unit.INSTANCE;
   }
}
