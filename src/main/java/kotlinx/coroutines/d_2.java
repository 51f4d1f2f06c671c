package kotlinx.coroutines;

public final class d_2 {
   public static final Job a(CoroutineScope scope, g.c.h_2 context, CoroutineStart start, g.f.a.p<? super CoroutineScope, ? super g.c.e_2<? super g.v>, ? extends Object> block) {
      return e_2.a(scope, context, start, block);
   }

   public static Job a(CoroutineScope scope, g.c.h_2 context, CoroutineStart start, g.f.a.p block, int flags, Object unused) {
      return e_2.a(scope, context, start, block, flags, unused);
   }

   public static final <T> Object a(g.c.h_2 context, g.f.a.p<? super CoroutineScope, ? super g.c.e_2<? super T>, ? extends Object> block, g.c.e_2<? super T> continuation) {
      return e_2.a(context, block, continuation);
   }
}
