package sequential;

import java.util.ArrayDeque;
import java.util.logging.Logger;

/** Runs queued tasks one at a time; state is 1 idle, 2 queuing, 3 queued or 4 running. */
public class SequentialWorker {
    public static final Logger logger = Logger.getLogger(SequentialWorker.class.getName());
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public int state = 1;
    public long runCount;
}
