/*
 * Static forwarders to JobKt.Job and JobKt.cancel; in each flags overload, bit 1 replaces the job
 * or the cause with null and the trailing argument is ignored.
 */
package kotlinx.coroutines;

import java.util.concurrent.CancellationException;

public final class na {
   public static final CompletableJob a(Job job) {
      return JobKt.Job(job);
   }

   public static CompletableJob a(Job job, int flags, Object unused) {
      // Example: flags 1 creates a job without a parent.
      return JobKt.Job((flags & 1) != 0 ? null : job);
   }

   public static final void a(kotlin.coroutines.CoroutineContext context, CancellationException cause) {
      JobKt.cancel(context, cause);
   }

   public static void a(kotlin.coroutines.CoroutineContext context, CancellationException cause, int flags, Object unused) {
      JobKt.cancel(context, (flags & 1) != 0 ? null : cause);
   }
}
