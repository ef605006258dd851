/*
 * Runs the compiled alttest processes on a fresh single-threaded scheduler and checks what they
 * print to captured standard output. Each test queues processes on new one-to-one channels, then
 * calls start, which returns once every queued process has terminated.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import processj.runtime.PJChannel;
import processj.runtime.PJOne2OneChannel;
import processj.runtime.PJProcess;
import processj.runtime.Scheduler;

public class AlttestTest {
  private final PrintStream stdout = System.out;
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();

  @Before
  public void capture() {
    System.setOut(new PrintStream(out, true));
    // The scheduler is a static field, so each test replaces it; otherwise processes left queued
    // by an earlier test would run again.
    PJProcess.scheduler = new Scheduler();
  }

  @After
  public void restore() {
    System.setOut(stdout);
  }

  private static final String NL = System.lineSeparator();

  /**
   * Start requeues every process that has not terminated, even one that is not ready, so a
   * deadlock loops forever; the timeout ends it.
   */
  @Test(timeout = 5000)
  public void mainPrintsTheValueFromWriterOne() {
    alttest.main(new String[0]);
    assertEquals("Got 42 from writer 1." + NL, out.toString());
  }

  @Test(timeout = 5000)
  public void twoCaseReaderTakesSkipWhenNothingIsWritten() {
    new alttest._proc$reader$crI$crI(new PJOne2OneChannel<>(), new PJOne2OneChannel<>()).schedule();
    PJProcess.scheduler.start();
    assertEquals("in skip" + NL, out.toString());
  }

  @Test(timeout = 5000)
  public void oneCaseReaderTakesTheValueWhicheverRunsFirst() {
    PJChannel<Integer> c = new PJOne2OneChannel<>();
    new alttest._proc$reader$crI(c).schedule();
    new alttest._proc$writer2$cwI(c).schedule();
    PJProcess.scheduler.start();
    // The second run uses a new channel and queues the writer before the reader, so both orders
    // must print the same line.
    c = new PJOne2OneChannel<>();
    new alttest._proc$writer$cwI(c).schedule();
    new alttest._proc$reader$crI(c).schedule();
    PJProcess.scheduler.start();
    assertEquals("..." + NL + "..." + NL, out.toString());
  }
}
