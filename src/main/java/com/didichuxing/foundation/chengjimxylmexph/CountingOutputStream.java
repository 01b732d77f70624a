/*
 * Wraps an output stream, passes each write to FilterOutputStream, and adds to a running counter
 * that getCount reports.
 */
package com.didichuxing.foundation.chengjimxylmexph;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CountingOutputStream extends FilterOutputStream {

    private long count = 0;

    public CountingOutputStream(OutputStream out) {
        super(out);
    }

    @Override
    public void write(int oneByte) throws IOException {
        super.write(oneByte);
        // The count is added only after the write returns, so a write that throws adds nothing.
        addCount(1);
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        out.write(buffer);
        addCount(buffer.length);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        out.write(buffer, offset, length);
        addCount(length);
    }

    /**
     * A value of -1 is skipped, so it is never added to the total.
     */
    protected void addCount(long value) {
        if(value != -1) {
            count += value;
        }
    }

    /**
     * Returns the total accumulated through addCount, which starts at zero and is never reset.
     */
    public long getCount() {
        return count;
    }
}
