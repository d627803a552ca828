package bytebuffer;

/**
 * The time a sink or source may take. A new timeout sets no limit.
 */
public class Timeout {

    public long timeoutNanos;

    public Timeout timeout(long timeoutNanos) {
        this.timeoutNanos = timeoutNanos;
        return this;
    }
}
