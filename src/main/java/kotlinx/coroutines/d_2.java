/*
 * Static forwarders to BuildersKt.launch and BuildersKt.withContext.
 */
package kotlinx.coroutines;

public final class d_2 {
   public static final Job a(CoroutineScope scope, kotlin.coroutines.CoroutineContext context, CoroutineStart start, kotlin.jvm.functions.Function2<? super CoroutineScope, ? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ? extends Object> block) {
      return BuildersKt.launch(scope, context, start, block);
   }

   public static Job a(CoroutineScope scope, kotlin.coroutines.CoroutineContext context, CoroutineStart start, kotlin.jvm.functions.Function2 block, int flags, Object unused) {
      // Bit 1 of flags replaces the context with EmptyCoroutineContext and bit 2 replaces start
      // with DEFAULT, and the last argument is ignored. Example: flags 3 launches with an empty
      // context and DEFAULT start, whatever was passed in.
      return BuildersKt.launch(scope, (flags & 1) != 0 ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : context, (flags & 2) != 0 ? CoroutineStart.DEFAULT : start, block);
   }

   public static final <T> Object a(kotlin.coroutines.CoroutineContext context, kotlin.jvm.functions.Function2<? super CoroutineScope, ? super kotlin.coroutines.Continuation<? super T>, ? extends Object> block, kotlin.coroutines.Continuation<? super T> continuation) {
      return BuildersKt.withContext(context, block, continuation);
   }
}
