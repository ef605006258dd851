// Stand-in for the runtime that alttest.java is compiled against.
package processj.runtime;

/** A synchronous channel with one writer and one reader. */
public class PJOne2OneChannel<T> extends PJChannel<T> {
  private T value;
  /** The writer parked until its value is read, or null. */
  private PJProcess writer;

  public void write(PJProcess p, T item) {
    value = item;
    writer = p;
    p.setNotReady();
    if (reader != null) {
      reader.setReady();
      reader = null;
    }
  }

  public T read(PJProcess p) {
    T item = value;
    value = null;
    writer.setReady();
    writer = null;
    return item;
  }

  public boolean isReadyToRead(PJProcess p) {
    if (hasValue()) {
      return true;
    }
    reader = p;
    p.setNotReady();
    return false;
  }

  boolean hasValue() {
    return writer != null;
  }
}
