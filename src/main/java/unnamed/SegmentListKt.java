/*
 * Walks a linked chain of segments whose next link can hold the CLOSED sentinel, which ends the
 * chain. findLast follows next links to the tail and closes it there, retrying when markAsClosed
 * fails. findSegment advances to the first segment that isn't removed and whose id is at least the
 * target, appending any missing segments through the creator. When it reaches a closed chain it
 * returns the wrapped sentinel instead of a segment.
 */
package unnamed;

public final class SegmentListKt {
    private static final Symbol closedSentinel = new Symbol("CLOSED");

    public static final Symbol getClosedSentinel() {
        return closedSentinel;
    }

    public static final <N extends Segment<N>> N findLast(N n) {
        while (true) {
            Object obj = Segment.getNext(n);
            if (obj == getClosedSentinel())
                return n;

            Segment segment = (Segment)obj;
            if (segment != null) {
                n = (N)segment;
                continue;
            }

            if (!n.markAsClosed())
                continue;
            return n;
        }
    }

    public static final <S extends SegmentNode<S>> Object findSegment(S s, long id, SegmentCreator<? super Long, ? super S, ? extends S> f) {
        while (s.id < id || s.isRemoved()) {
            Object obj = Segment.getNext((Segment)s);
            if (obj == getClosedSentinel())
                return SegmentResults.wrap(closedSentinel);

            SegmentNode segmentNode = (SegmentNode)(Segment)obj;
            if (segmentNode != null) {
                s = (S)segmentNode;
                continue;
            }

            // Creates segment s.id + 1 and links it by compare-and-set. If another thread linked a
            // segment first, the loop reads next again. Starting from id 3 and seeking id 5 with
            // no successors, the loop creates segments 4 and 5.
            segmentNode = (SegmentNode)f.invoke(Long.valueOf(s.id + 1L), s);
            if (!s.casNext(segmentNode))
                continue;

            if (s.isRemoved())
                s.cleanPrev();
            s = (S)segmentNode;
            continue;
        }
        return SegmentResults.wrap(s);
    }
}
