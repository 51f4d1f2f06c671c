/*
 * Counts the bytes forwarded to the wrapped sink and reports the whole percentage of the owner's
 * content length each time that percentage rises.
 */
package app.download;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

import java.io.IOException;

class ProgressSink extends ForwardingSink {
   long bytesDone = 0L;
   long totalBytes = 0L;
   int percent;
   final ProgressResponseBody owner;

   ProgressSink(ProgressResponseBody owner, Sink delegate) {
      super(delegate);
      this.owner = owner;
   }

   @Override
   public void write(Buffer source, long byteCount) throws IOException {
      super.write(source, byteCount);
      if (this.totalBytes == 0L) {
         this.totalBytes = this.owner.contentLength();
      }

      this.bytesDone += byteCount;
      // Integer division floors the result: with 1000 total bytes, 250 written gives 25, and 5
      // more still give 25, so no event fires; an unknown length of -1 makes the percentage
      // negative, so nothing is reported.
      int newPercent = (int)(this.bytesDone * 100L / this.totalBytes);
      if (newPercent > this.percent) {
         this.percent = newPercent;
         this.owner.reportProgress(this.percent, this.bytesDone, this.totalBytes);
      }

   }
}
