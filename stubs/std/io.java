// Stand-in for the runtime that alttest.java is compiled against.
package std;

public class io {
  public static void println(String s) {
    System.out.println(s);
  }
}
