/*
 * Models one node of a circular doubly linked list of byte buffers, each holding readable bytes
 * from pos up to limit in an 8192-byte array. Segments made by the no-arg constructor own their
 * array and may be written to; segments wrapping an existing array do not own it. sharedCopy lets
 * two segments read the same array, and the shared flag then stops the owner from compacting it.
 * writeTo moves bytes from this segment's read position into a sink, compacting the sink first
 * when needed.
 */
package unnamed;

public final class Segment {
    public final byte[] data;
    public int pos;
    public int limit;
    public final boolean owner;
    public boolean shared;
    public Segment next;
    public Segment prev;

    public Segment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    public Segment(byte[] data, int pos, int limit, boolean shared) {
        data.getClass();
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = false;
    }

    /**
     * Unlinks this segment and returns its successor, or null when it was the only node in the
     * ring.
     */
    public final Segment pop() {
        Segment successor = this.next;
        Segment result = successor == this ? null : successor;
        Segment predecessor = this.prev;
        predecessor.getClass();
        predecessor.next = this.next;
        Segment following = this.next;
        following.getClass();
        following.prev = this.prev;
        this.next = null;
        this.prev = null;
        return result;
    }

    /**
     * Inserts segment right after this one. The getClass() calls throw NullPointerException for a
     * null argument or a missing link.
     */
    public final void push(Segment segment) {
        segment.getClass();
        segment.prev = this;
        segment.next = this.next;
        Segment following = this.next;
        following.getClass();
        following.prev = segment;
        this.next = segment;
    }

    public final Segment sharedCopy() {
        // Marking this segment shared as well keeps either copy from being compacted in writeTo.
        this.shared = true;
        return new Segment(this.data, this.pos, this.limit, true);
    }

    public final void writeTo(Segment sink, int byteCount) {
        sink.getClass();
        byte[] sinkData = sink.data;
        if (sink.owner) {
            int sinkLimit = sink.limit;
            int newLimit = sinkLimit + byteCount;
            // Example: a sink with pos 3000 and limit 8000 receiving 1000 bytes gives newLimit
            // 9000. Since 9000 - 3000 = 6000 fits, the 5000 unread bytes move to offset 0 and the
            // new bytes land at 5000..6000.
            if (newLimit > 8192) {
                if (sink.shared) {
                    Failures.throwIllegalArgument(null);
                    return;
                }
                int sinkPos = sink.pos;
                if (newLimit - sinkPos > 8192) {
                    Failures.throwIllegalArgument(null);
                    return;
                }
                // Move the sink's unread bytes to the front to make room.
                ArrayUtils.copyInto(sinkData, 0, sinkData, sinkPos, sinkLimit);
                sink.limit -= sink.pos;
                sink.pos = 0;
            }
            int targetOffset = sink.limit;
            int start = this.pos;
            ArrayUtils.copyInto(this.data, targetOffset, sinkData, start, start + byteCount);
            sink.limit += byteCount;
            this.pos += byteCount;
            return;
        }
        Failures.throwIllegalState("only owner can write");
    }
}
