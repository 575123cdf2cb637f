/*
 * Pairs bytes read so far with the total length and turns them into a whole percentage.
 */
package com.valvidex.feed.helpers;

public class Progress {

    private final long totalRead;
    private final long contentLength;

    Progress(long totalRead, long contentLength) {
        this.totalRead = totalRead;
        this.contentLength = contentLength;
    }

    public long getTotalRead() {
        return totalRead;
    }

    private long getContentLength() {
        return contentLength;
    }

    /**
     * Truncates: 999 of 1000 gives 99. Zero length gives Integer.MAX_VALUE, or 0 when nothing has
     * been read.
     */
    public int getPercentageRead() {
        return (int) (((float) getTotalRead() / (float) getContentLength()) * 100f);
    }
}
