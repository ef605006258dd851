// Stand-in for the runtime that alttest.java is compiled against.
package processj.runtime;

/** A process: run() goes on from runLabel each time the scheduler calls it. */
public abstract class PJProcess {
  public static Scheduler scheduler;
  public int runLabel = 0;
  private boolean ready = true;
  private boolean terminated = false;

  public abstract void run();

  public void schedule() {
    scheduler.insert(this);
  }

  // Markers only: the generated switch on runLabel does the jumping, and run() returns after yield.
  public void yield() {}
  public void resume(int label) {}
  public void label(int label) {}

  public void terminate() {
    terminated = true;
  }

  boolean isTerminated() {
    return terminated;
  }

  public void setNotReady() {
    ready = false;
  }

  void setReady() {
    ready = true;
  }

  boolean isReady() {
    return ready;
  }

  /** Called by the scheduler once the process has ended. */
  public void finalize() {}
}
