// Stand-in for the runtime that alttest.java is compiled against.
package processj.runtime;

/** Counts the children of a par; the process is ready again when the last one has ended. */
public class PJPar {
  private int count;
  private final PJProcess process;

  public PJPar(int count, PJProcess process) {
    this.count = count;
    this.process = process;
  }

  public boolean shouldYield() {
    if (count > 0) {
      process.setNotReady();
    }
    return count > 0;
  }

  public void decrement() {
    if (--count == 0) {
      process.setReady();
    }
  }
}
