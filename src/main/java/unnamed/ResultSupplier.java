/*
 * Lazily supplies an i0: invoke casts the stored target to b and returns the accessor result that
 * id selects, never null.
 */
package unnamed;

import c.a.a.a.b1.b.b;
import c.a.a.a.b1.b.i0;
import c.u.c.i_2;
import c.u.c.j;

public final class ResultSupplier extends j implements c.u.b.a<i0> {

	// Chooses which accessor of the target is read: 0 reads d0(), 1 reads i0()
	public final int id;
	public final Object target;

	@Override
	public final Object invoke() {
		i0 result;
		switch (this.id) {
			case 0:
				result = ((b) this.target).d0();
				// A null result calls i_2.k(), then throw null, which raises a
				// NullPointerException.
				if (result == null) {
					i_2.k();
					throw null;
				}
				return result;

			case 1:
				result = ((b) this.target).i0();
				if (result == null) {
					i_2.k();
					throw null;
				}
				return result;

			default:
				// Any other id fails only when invoke runs, not at construction.
				throw null;
		}
	}

	public ResultSupplier(int id, Object target) {
		super(0);
		this.id = id;
		this.target = target;
	}
}
