package app.download;

import i.C;
import i.e_2;
import i.k_2;

import java.io.IOException;

class ProgressSink extends k_2 {
   long bytesDone = 0L;
   long totalBytes = 0L;
   int percent;
   final ProgressResponseBody owner;

   ProgressSink(ProgressResponseBody owner, C delegate) {
      super(delegate);
      this.owner = owner;
   }

   @Override
   public void b(e_2 source, long byteCount) throws IOException {
      super.b(source, byteCount);
      if (this.totalBytes == 0L) {
         this.totalBytes = this.owner.a();
      }

      this.bytesDone += byteCount;
      int newPercent = (int)(this.bytesDone * 100L / this.totalBytes);
      if (newPercent > this.percent) {
         this.percent = newPercent;
         this.owner.reportProgress(this.percent, this.bytesDone, this.totalBytes);
      }

   }
}
