// Stand-in for an obfuscated library type: the result that unnamed.ResultSupplier supplies.
package c.a.a.a.b1.b;

public class i0 {
}
