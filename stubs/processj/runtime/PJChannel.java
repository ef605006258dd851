// Stand-in for the runtime that alttest.java is compiled against.
package processj.runtime;

/** A channel between processes. */
public abstract class PJChannel<T> {
  /** The reader that the next write makes ready: one parked in isReadyToRead, or one whose alt watches. */
  PJProcess reader;

  public abstract void write(PJProcess p, T item);

  public abstract T read(PJProcess p);

  public abstract boolean isReadyToRead(PJProcess p);

  /** True when a written value waits to be read. */
  abstract boolean hasValue();
}
