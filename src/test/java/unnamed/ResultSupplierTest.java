/*
 * Checks that ResultSupplier's id picks which accessor of its target it returns: 0 reads d0 and 1
 * reads i0. A null result, or any other id, throws NullPointerException.
 */
package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import c.a.a.a.b1.b.b;
import c.a.a.a.b1.b.i0;

import org.junit.Test;

public class ResultSupplierTest {
    /**
     * An anonymous b whose d0 gives first and whose i0 gives second, so each id's choice shows by
     * identity.
     */
    private static b target(i0 first, i0 second) {
        return new b() {
            public i0 d0() {
                return first;
            }

            public i0 i0() {
                return second;
            }
        };
    }

    @Test
    public void idChoosesTheAccessor() {
        i0 first = new i0(), second = new i0();
        assertSame(first, new ResultSupplier(0, target(first, second)).invoke());
        assertSame(second, new ResultSupplier(1, target(first, second)).invoke());
    }

    @Test
    public void nullResultAndUnknownIdThrow() {
        assertThrows(NullPointerException.class, () -> new ResultSupplier(0, target(null, new i0())).invoke());
        assertThrows(NullPointerException.class, () -> new ResultSupplier(1, target(new i0(), null)).invoke());
        // Id 2 matches neither accessor, and the call fails with the same exception as a null
        // result.
        assertThrows(NullPointerException.class, () -> new ResultSupplier(2, target(new i0(), new i0())).invoke());
    }
}
