// Stand-in for an obfuscated library type whose d0() and i0() unnamed.ResultSupplier reads.
package c.a.a.a.b1.b;

public interface b {
    i0 d0();

    i0 i0();
}
