// Stand-in for the runtime that alttest.java is compiled against.
package processj.runtime;

import java.util.ArrayDeque;

/** Runs the queued processes in turn, in the calling thread, until none is left. */
public class Scheduler {
  private final ArrayDeque<PJProcess> queue = new ArrayDeque<>();

  void insert(PJProcess p) {
    queue.addLast(p);
  }

  public void start() {
    while (!queue.isEmpty()) {
      PJProcess p = queue.removeFirst();
      if (p.isReady()) {
        p.run();
      }
      if (p.isTerminated()) {
        p.finalize();
      } else {
        queue.addLast(p);
      }
    }
  }
}
