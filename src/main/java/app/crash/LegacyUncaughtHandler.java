/*
 * Acts as a coroutine exception handler that passes each exception to the pre-handler returned by
 * Thread's getUncaughtExceptionPreHandler. preHandler caches the result of looking that method up
 * by reflection, so the lookup normally runs once per instance. On level 28 and above, or when no
 * usable method or handler is found, the exception goes nowhere. A failed lookup is caught and
 * recorded as null. Errors from invoking the method or from the handler itself propagate through
 * sneakyThrow unchanged.
 */
package app.crash;

import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

// On API levels below 28 forwards coroutine exceptions to the platform's uncaught exception pre-handler.
public final class LegacyUncaughtHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
   // holds "this" until the lookup is done, then the found Method or null
   private volatile Object preHandler;

   public LegacyUncaughtHandler() {
      super(CoroutineExceptionHandler.Key);
      // Using this as the sentinel leaves null free to mean the lookup already ran and found
      // nothing, so a failed lookup is not retried.
      this.preHandler = this;
   }

   @Override
   public void handleException(CoroutineContext context, Throwable exception) {
      try {
         if (Build.VERSION.SDK_INT < 28) {
            Object cached = this.preHandler;
            Thread.UncaughtExceptionHandler handler = null;
            Method method;
            // Any value other than this means an earlier call finished the lookup; a cached null
            // skips reflection and leaves handler null.
            if (cached != this) {
               method = (Method)cached;
            } else {
               // only a public static getter is usable
               try {
                  method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                  if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                     method = null;
                  }
               } catch (Throwable lookupError) {
                  method = null;
               }

               this.preHandler = method;
            }

            Object result;
            if (method != null) {
               // The receiver is null because only a static method is kept; the result is
               // type-checked below before use.
               result = method.invoke(null);
            } else {
               result = null;
            }

            if (result instanceof Thread.UncaughtExceptionHandler) {
               handler = (Thread.UncaughtExceptionHandler)result;
            }

            if (handler != null) {
               handler.uncaughtException(Thread.currentThread(), exception);
            }
         }
      } catch (Throwable thrown) {
         // Rethrown without wrapping, so the caller sees the same throwable, checked ones
         // included.
         throw sneakyThrow(thrown);
      }
   }

   // rethrows any throwable, checked ones included, without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
