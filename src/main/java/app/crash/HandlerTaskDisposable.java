/*
 * Removes the task from the callbacks of handlerHolder.a when disposed, so disposing cancels the
 * task if it has not run yet.
 */
package app.crash;

import app.continuation.G0_2;

import app.crash.d_2;

import kotlinx.coroutines.DisposableHandle;

public final class HandlerTaskDisposable implements DisposableHandle {
   public final d_2 handlerHolder;
   public final G0_2 task;

   public HandlerTaskDisposable(d_2 handlerHolder, G0_2 task) {
      this.handlerHolder = handlerHolder;
      this.task = task;
   }

   @Override
   public void dispose() {
      this.handlerHolder.a.removeCallbacks(this.task);
   }
}
