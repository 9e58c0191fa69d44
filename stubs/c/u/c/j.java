// Stand-in for an obfuscated library type: the base of a function object, given its arity.
package c.u.c;

public abstract class j {
    public final int arity;

    public j(int arity) {
        this.arity = arity;
    }
}
