// Stand-in for an obfuscated library type that unnamed.ResultSupplier implements: a function of no arguments.
package c.u.b;

public interface a<R> {
    Object invoke();
}
