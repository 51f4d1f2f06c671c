package kotlinx.coroutines;

import java.util.concurrent.CancellationException;

public final class na {
   public static final r a(Job job) {
      return oa.a(job);
   }

   public static r a(Job job, int flags, Object unused) {
      return oa.a(job, flags, unused);
   }

   public static final void a(g.c.h_2 context, CancellationException cause) {
      oa.a(context, cause);
   }

   public static void a(g.c.h_2 context, CancellationException cause, int flags, Object unused) {
      oa.a(context, cause, flags, unused);
   }
}
