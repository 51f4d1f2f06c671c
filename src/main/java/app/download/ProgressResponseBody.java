/*
 * Wraps a request body so that writing it reports upload progress to an optional listener. writeTo
 * routes the delegate's bytes through a ProgressSink, which counts them and calls reportProgress
 * back on this object, while content type and length pass straight through from the delegate.
 */
package app.download;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;

import java.io.IOException;

import http.core.callback.ProgressListener;
import http.core.entity.ProgressEvent;

public class ProgressResponseBody extends RequestBody {
   private final RequestBody delegate;
   private final ProgressListener listener;
   private BufferedSink bufferedSink;

   public ProgressResponseBody(RequestBody delegate, ProgressListener listener) {
      this.delegate = delegate;
      this.listener = listener;
   }

   @Override
   public MediaType contentType() {
      return this.delegate.contentType();
   }

   public RequestBody getDelegate() {
      return this.delegate;
   }

   @Override
   public long contentLength() throws IOException {
      return this.delegate.contentLength();
   }

   @Override
   public void writeTo(BufferedSink sink) throws IOException {
      // When the sink is an okio Buffer, it receives neither the body nor any progress event.
      if (!(sink instanceof Buffer)) {
         // each write gets its own sink: a retry or redirect hands in a new one
         this.bufferedSink = Okio.buffer(this.wrapSink((okio.Sink)sink));

         this.delegate.writeTo(this.bufferedSink);
         // Okio.buffer holds bytes until flushed, so without this call the tail of the body would
         // not reach ProgressSink and the last percentage would go unreported.
         this.bufferedSink.flush();
      }
   }

   private okio.Sink wrapSink(okio.Sink sink) {
      return new ProgressSink(this, sink);
   }

   final void reportProgress(int percent, long currentSize, long totalSize) {
      if (this.listener != null) {
         ProgressEvent event = new ProgressEvent(percent, currentSize, totalSize);
         this.listener.onProgress(event);
      }

   }
}
