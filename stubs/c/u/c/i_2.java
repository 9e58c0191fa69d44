// Stand-in for an obfuscated library type: k() throws the NullPointerException of an unexpected null.
package c.u.c;

public class i_2 {
    public static void k() {
        throw new NullPointerException();
    }
}
