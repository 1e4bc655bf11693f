package stream;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A node of the watchdog's timeout queue. AppHelper.scheduleTimeout and awaitTimeout run with
 * {@link #lock} held, which {@link #condition} belongs to.
 */
public class WatchdogTimeout {
    public static final ReentrantLock lock = new ReentrantLock();
    public static final Condition condition = lock.newCondition();
    /** How long the watchdog waits on an empty queue before it stops. */
    public static final long idleTimeoutMillis = 60_000;
    public static final long idleTimeoutNanos = TimeUnit.MILLISECONDS.toNanos(idleTimeoutMillis);
    /** The marker awaitTimeout returns after an idle period; null while no watchdog runs. */
    public static WatchdogTimeout head;
    public static final Heap queue = new Heap();

    /** System.nanoTime() at which this node times out. */
    public long timeoutAt;
    /** System.nanoTime() of this node's deadline. */
    public long deadlineAt;
    public int heapIndex;
    public int state;

    public long deadlineNanoTime() {
        return deadlineAt;
    }

    /** Called on the watchdog thread when this node has timed out; subclasses act on it. */
    protected void timedOut() {
    }

    /** The queued nodes as a binary heap by timeoutAt, rooted at index 1. */
    public static final class Heap {
        public int size;
        public WatchdogTimeout[] array = new WatchdogTimeout[8];

        /** Puts node at index i, moving it up past parents that time out later. */
        public void insertAt(int i, WatchdogTimeout node) {
            while (i > 1 && array[i / 2].timeoutAt - node.timeoutAt > 0) {
                array[i] = array[i / 2];
                array[i].heapIndex = i;
                i /= 2;
            }
            array[i] = node;
            node.heapIndex = i;
        }

        /** Takes node out; the last node fills its slot and moves down (or up) to its place. */
        public void remove(WatchdogTimeout node) {
            int i = node.heapIndex;
            WatchdogTimeout last = array[size];
            array[size--] = null;
            if (last == node) {
                return;
            }
            for (int child = 2 * i; child <= size; i = child, child = 2 * i) {
                if (child < size && array[child + 1].timeoutAt - array[child].timeoutAt < 0) {
                    child++;
                }
                if (array[child].timeoutAt - last.timeoutAt >= 0) {
                    break;
                }
                array[i] = array[child];
                array[i].heapIndex = i;
            }
            insertAt(i, last);
        }
    }
}
