/*
 * Immutable value holding a progress percentage together with the current and total sizes it was
 * computed from.
 */
package http.core.entity;

public class ProgressEvent {
    public final int percent;
    public final long currentSize;
    public final long totalSize;

    public ProgressEvent(int percent, long currentSize, long totalSize) {
        this.percent = percent;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }
}
