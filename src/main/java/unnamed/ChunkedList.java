/*
 * Appends objects to a chain of fixed-size arrays and walks them in insertion order, passing each
 * to a matcher until one accepts it. add fills the tail chunk and starts a new one once it is
 * full, and containsMatch follows the links from head.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Predicate;

// Elements are stored in fixed-size chunks; the last slot of each chunk links to the next chunk.
public class ChunkedList {
    /**
     * Counts only the filled slots of the tail chunk. add resets it to 0 when it starts a new
     * chunk.
     */
    int size;
    final int chunkSize;
    final Object[] head;
    Object[] tail;

    public interface ElementMatcher extends Predicate {
        @Override
        boolean test(Object obj);
    }

    public ChunkedList(int i) {
        this.chunkSize = i;
        Object[] objArr = new Object[i + 1];
        this.head = objArr;
        this.tail = objArr;
    }

    public void add(Object obj) {
        int i = this.chunkSize;
        int i2 = this.size;
        if (i2 == i) {
            Object[] objArr = new Object[i + 1];
            this.tail[i] = objArr;
            this.tail = objArr;
            i2 = 0;
        }
        this.tail[i2] = obj;
        this.size = i2 + 1;
    }

    public void containsMatch(ElementMatcher elementMatcher) {
        Object[] objArr = this.head;
        int i = this.chunkSize;
        while (objArr != null) {
            for (int i2 = 0; i2 < i; i2++) {
                Object obj = objArr[i2];
                // A null slot marks the end of the filled slots, so an element that was null also
                // ends the scan of that chunk.
                if (obj == null) {
                    break;
                }
                if (elementMatcher.test(obj)) {
                    return;
                }
            }
            objArr = (Object[]) objArr[i];
        }
    }
}
