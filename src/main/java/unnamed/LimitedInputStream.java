/*
 * Wraps an InputStream so that, once mark is called, single reads, bulk reads and skips stop at
 * the mark's read limit. Each of them first asks clampToRemaining how much it may take, then
 * consumeRemaining subtracts what was actually taken from the shared markRemaining counter. A new
 * stream and each reset clear the limit.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends FilterInputStream {
    // Bytes left before the mark's read limit is reached; Integer.MIN_VALUE while no mark is set.
    private int markRemaining;

    public LimitedInputStream(InputStream inputStream) {
        super(inputStream);
        this.markRemaining = Integer.MIN_VALUE;
    }

    /**
     * Returns -1 when the budget is spent, otherwise the smaller of the request and the budget.
     * Example: after mark(10) and four single-byte reads, 6 bytes are left, so a request for 100
     * becomes 6.
     */
    private long clampToRemaining(long requested) {
        int remaining = this.markRemaining;
        if (remaining == 0) {
            return -1L;
        }
        return (remaining == Integer.MIN_VALUE || requested <= ((long) remaining)) ? requested : remaining;
    }

    private void consumeRemaining(long consumed) {
        int remaining = this.markRemaining;
        // Leaves the budget alone while no mark is set, and when the result is -1 (end of stream).
        if (remaining != Integer.MIN_VALUE && consumed != -1) {
            this.markRemaining = (int) (remaining - consumed);
        }
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int available() throws IOException {
        int remaining = this.markRemaining;
        // With a mark set, this never reports more bytes than the remaining budget.
        return remaining == Integer.MIN_VALUE ? super.available() : Math.min(remaining, super.available());
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public synchronized void mark(int readLimit) {
        super.mark(readLimit);
        this.markRemaining = readLimit;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int read() throws IOException {
        if (clampToRemaining(1L) == -1) {
            return -1;
        }
        int read = super.read();
        consumeRemaining(1L);
        return read;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public synchronized void reset() throws IOException {
        super.reset();
        this.markRemaining = Integer.MIN_VALUE;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public long skip(long count) throws IOException {
        // A spent budget reports 0 bytes skipped rather than -1, because skip returns a count.
        long clampToRemaining = clampToRemaining(count);
        if (clampToRemaining == -1) {
            return 0L;
        }
        long skip = super.skip(clampToRemaining);
        consumeRemaining(skip);
        return skip;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int clampToRemaining = (int) clampToRemaining(length);
        if (clampToRemaining == -1) {
            return -1;
        }
        int read = super.read(buffer, offset, clampToRemaining);
        consumeRemaining(read);
        return read;
    }
}
