package app.download;

import h.C;
import h.J;

import i.e_2;
import i.f_2;
import i.q;

import java.io.IOException;

import http.core.callback.ProgressListener;
import http.core.entity.ProgressEvent;

public class ProgressResponseBody extends J {
   private final J delegate;
   private final ProgressListener listener;
   private f_2 bufferedSink;

   public ProgressResponseBody(J delegate, ProgressListener listener) {
      this.delegate = delegate;
      this.listener = listener;
   }

   @Override
   public C b() {
      return this.delegate.b();
   }

   public J getDelegate() {
      return this.delegate;
   }

   @Override
   public long a() throws IOException {
      return this.delegate.a();
   }

   @Override
   public void a(f_2 sink) throws IOException {
      if (!(sink instanceof e_2)) {
         if (this.bufferedSink == null) {
            this.bufferedSink = q.a(this.wrapSink((i.C)sink));
         }

         this.delegate.a(this.bufferedSink);
         this.bufferedSink.flush();
      }
   }

   private i.C wrapSink(i.C sink) {
      return new ProgressSink(this, sink);
   }

   final void reportProgress(int percent, long currentSize, long totalSize) {
      if (this.listener != null) {
         ProgressEvent event = new ProgressEvent(percent, currentSize, totalSize);
         this.listener.onProgress(event);
      }

   }
}
