/*
 * Runs a small process network on a cooperative scheduler: main installs a Scheduler, queues the
 * main process and starts it. Each process class keeps its progress in runLabel, so each call to
 * run() either starts from the default case or resumes after its last yield. The main process
 * creates two one-to-one channels and runs a writer and a two-guard alternation reader in
 * parallel. It waits on a PJPar counter that each child decrements from its finalize() override.
 */
import processj.runtime.PJAlt;
import processj.runtime.PJChannel;
import processj.runtime.PJOne2OneChannel;
import processj.runtime.PJPar;
import processj.runtime.PJProcess;
import processj.runtime.Scheduler;

import std.io;

public class alttest {
  public static final int NUMBER = 9;
  public static boolean isTrue() {
    return true;
  }
  public static class _proc$writer$cwI extends PJProcess {
    protected PJChannel<Integer> out;
    public _proc$writer$cwI(PJChannel<Integer> c) {
      out = c;
    }
    /**
     * The first call writes 42 and yields with runLabel set to 1, and the next call takes case 1
     * and terminates.
     */
    public synchronized void run() {
      switch (runLabel) {
        case 1:
          resume(1);
          label(1);
          terminate();
          break;
        default:
          out.write(this, 42);
          runLabel = 1;
          yield();
          break;
      }
    }
  }
  public static class _proc$writer1$cwI extends PJProcess {
    protected PJChannel<Integer> out;
    public _proc$writer1$cwI(PJChannel<Integer> c) {
      out = c;
    }
    public synchronized void run() {
      switch (runLabel) {
        case 1:
          resume(1);
          label(1);
          terminate();
          break;
        default:
          // This runs the same write, yield, then terminate sequence as the writer above, also
          // sending 42.
          out.write(this, 42);
          runLabel = 1;
          yield();
          break;
      }
    }
  }
  public static class _proc$writer2$cwI extends PJProcess {
    protected PJChannel<Integer> out;
    public _proc$writer2$cwI(PJChannel<Integer> c) {
      out = c;
    }
    public synchronized void run() {
      switch (runLabel) {
        case 1:
          resume(1);
          label(1);
          terminate();
          break;
        default:
          // This differs from the other writers only in sending 43.
          out.write(this, 43);
          runLabel = 1;
          yield();
          break;
      }
    }
  }
  public static class _proc$reader$crI extends PJProcess {
    protected PJChannel<Integer> in;
    protected int v;
    public _proc$reader$crI(PJChannel<Integer> c) {
      in = c;
    }
    public synchronized void run() {
      // runLabel selects the point to resume at after a yield
      l_1_ : {
        switch (runLabel) {
          case 1:
            resume(1);
            break l_1_;
          case 2:
            resume(2);
            label(2);
            io.println("...");
            // The break leaves only the switch, so after printing, control reaches the terminate()
            // below it.
            break;
          default:
            // When enable returns -1, run returns with runLabel unchanged, so the next call
            // rebuilds the alternation from the default case.
            PJAlt alt = new PJAlt(1, this);
            if (!alt.setGuards(new boolean[]{true}, new Object[]{in})) {
              System.out.println("RuntimeError: One of the boolean pre-guards must be true!");
              System.exit(1);
            }
            int index = alt.enable();
            if (index == -1) {
              yield();
              return;
            }
            label(3);
            switch (alt.disable(index)) {
              case 0:
                // After the channel guard is chosen, the read still waits for isReadyToRead.
                // Otherwise runLabel 1 makes the next call jump straight to the read at label 1.
                if (!in.isReadyToRead(this)) {
                  runLabel = 1;
                  yield();
                  return;
                }
                break l_1_;
            }
            terminate();
            return;
        }
        terminate();
        return;
      }
      label(1);
      v = in.read(this);
      runLabel = 2;
      yield();
    }
  }
  public static class _proc$reader$crI$crI extends PJProcess {
    protected PJChannel<Integer> in1;
    protected PJChannel<Integer> in2;
    protected int v;
    protected int index;
    protected PJAlt alt;
    public _proc$reader$crI$crI(PJChannel<Integer> c1, PJChannel<Integer> c2) {
      in1 = c1;
      in2 = c2;
    }
    public synchronized void run() {
      // runLabel selects the point to resume at after a yield
      l_1_ : {
        switch (runLabel) {
          case 1:
            resume(1);
            break l_1_;
          case 2:
            resume(2);
            label(2);
            // This is reached on the call after the read, so v holds the value received on in1.
            io.println("Got " + v + " from writer 1.");
            terminate();
            return;
          case 3:
            resume(3);
            break;
          default:
            alt = new PJAlt(2, this);
            boolean[] guards = {true, true};
            // The second guard has no channel, and choosing index 1 prints "in skip" and
            // terminates without reading.
            Object[] channels = {in1, null};
            if (!alt.setGuards(guards, channels)) {
              System.out.println("RuntimeError: One of the boolean pre-guards must be true!");
              System.exit(1);
            }
            index = alt.enable();
            if (index == -1) {
              // alt and index are fields here, so resuming at case 3 goes straight to the disable
              // step without enabling the guards again.
              runLabel = 3;
              setNotReady();
              yield();
              return;
            }
            break;
        }
        label(3);
        switch (alt.disable(index)) {
          case 0:
            if (!in1.isReadyToRead(this)) {
              runLabel = 1;
              yield();
              return;
            }
            break l_1_;
          case 1:
            io.println("in skip");
            break;
        }
        terminate();
        return;
      }
      label(1);
      v = in1.read(this);
      runLabel = 2;
      yield();
    }
  }
  public static class _proc$main$arT extends PJProcess {
    protected String[] args;
    protected PJChannel<Integer> c1;
    protected PJChannel<Integer> c2;
    public _proc$main$arT(String[] args) {
      this.args = args;
    }
    public synchronized void run() {
      PJPar par;
      switch (runLabel) {
        case 1:
          resume(1);
          label(1);
          break;
        default:
          c1 = new PJOne2OneChannel();
          c2 = new PJOne2OneChannel();
          // par counts the two children, and shouldYield decides whether main must wait for them
          // before terminating.
          par = new PJPar(2, this);
          (new _proc$writer1$cwI(c1){public void finalize(){par.decrement();}}).schedule();
          (new _proc$reader$crI$crI(c1, c2){public void finalize(){par.decrement();}}).schedule();
          if (par.shouldYield()) {
            // On resumption main passes through case 1 to terminate().
            runLabel = 1;
            yield();
            return;
          }
          break;
      }
      terminate();
    }
  }
  public static void main(String[] args) {
    // The static scheduler is assigned before the first schedule() call and started only after the
    // main process is queued.
    PJProcess.scheduler = new Scheduler();
    (new _proc$main$arT(args)).schedule();
    PJProcess.scheduler.start();
  }
}
