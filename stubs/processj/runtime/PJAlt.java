// Stand-in for the runtime that alttest.java is compiled against.
package processj.runtime;

/** Chooses among cases: a channel guard is ready when a value waits on it; a skip always is. */
public class PJAlt {
  private final int cases;
  private final PJProcess process;
  private boolean[] preGuards;
  private Object[] guards;

  public PJAlt(int cases, PJProcess process) {
    this.cases = cases;
    this.process = process;
  }

  public boolean setGuards(boolean[] preGuards, Object[] guards) {
    this.preGuards = preGuards;
    this.guards = guards;
    for (boolean pre : preGuards) {
      if (pre) {
        return true;
      }
    }
    return false;
  }

  /** The channel of case i, or null where the case is a skip. */
  private PJChannel<?> channel(int i) {
    return guards[i] instanceof PJChannel ? (PJChannel<?>) guards[i] : null;
  }

  private int firstReady() {
    for (int i = 0; i < cases; i++) {
      if (preGuards[i] && (channel(i) == null || channel(i).hasValue())) {
        return i;
      }
    }
    return -1;
  }

  /** The first ready case; where none is, the channels make the process ready on their next write, and -1. */
  public int enable() {
    int i = firstReady();
    if (i == -1) {
      for (int j = 0; j < cases; j++) {
        if (preGuards[j] && channel(j) != null) {
          channel(j).reader = process;
        }
      }
    }
    return i;
  }

  /** Stops the watching and answers the chosen case: i, or for -1 the first case now ready. */
  public int disable(int i) {
    for (int j = 0; j < cases; j++) {
      if (channel(j) != null && channel(j).reader == process) {
        channel(j).reader = null;
      }
    }
    return i == -1 ? firstReady() : i;
  }
}
