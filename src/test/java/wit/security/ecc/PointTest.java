/*
 * Checks Point arithmetic on E, covering addition with the point at infinity, inverses and the
 * vertical tangent at y = 0, subtraction, scalar multiplication and equality of points and curves.
 * E0 shares the field but not b. It supplies the point (0, 0), where y = 0, and shows that points
 * on different curves give null when added and are never equal.
 */
package wit.security.ecc;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigInteger;

import org.junit.jupiter.api.Test;

// Curve y^2 = x^3+2x+2 (mod 17), G = (5, 1) of order 19
class PointTest {
	static final EllipticCurve E = new EllipticCurve(new BigInteger("17"), new BigInteger("2"), new BigInteger("2"));
	static final EllipticCurve E0 = new EllipticCurve(new BigInteger("17"), new BigInteger("2"), BigInteger.ZERO);
	static final Point G = point(E, 5, 1), OO = new Point(E);

	static Point point(EllipticCurve curve, int x, int y) {
		return new Point(curve, BigInteger.valueOf(x), BigInteger.valueOf(y));
	}

	@Test
	void addsPoints() {
		assertEquals("(6, 3)", G.add(G).toString());	// lambda = 77/2 = 13, x = 169-10 = 6, y = 13(5-6)-1 = 3
		assertEquals("(10, 6)", G.add(point(E, 6, 3)).toString());	// lambda = -2/-1 = 2, x = 4-5-6 = 10, y = 2(5-10)-1 = 6
		assertEquals("(5, 1)", OO.add(G).toString());
		assertEquals("(5, 1)", G.add(OO).toString());
		// (5, 16) is -G because 16 = -1 mod 17, so the sum is infinity.
		assertTrue(G.add(point(E, 5, 16)).isInf());
		assertTrue(point(E0, 0, 0).add(point(E0, 0, 0)).isInf());	// y = 0: vertical tangent
		assertNull(G.add(point(E0, 0, 0)));
	}

	@Test
	void subtractsAndMultiplies() {
		assertEquals("(6, 3)", point(E, 10, 6).subtract(G).toString());
		assertEquals("(5, 1)", G.subtract(OO).toString());
		assertTrue(OO.subtract(OO).isInf());
		Point sum = G;
		// sum steps through G, 2G, and so on, so each multiply result is compared with u-fold
		// repeated addition.
		for(int u = 1; u <= 19; u++, sum = sum.add(G))
			assertTrue(G.multiply(BigInteger.valueOf(u)).equals(sum), "u = " + u);
		assertTrue(G.multiply(BigInteger.valueOf(19)).isInf());
	}

	@Test
	void comparesPointsAndCurves() {
		assertTrue(G.equals(point(E, 5, 1)));
		assertFalse(G.equals(point(E, 5, 16)));
		assertFalse(G.equals(OO));
		assertTrue(OO.equals(new Point(E)));
		assertFalse(G.equals(point(E0, 5, 1)));
		assertTrue(E.equals(new EllipticCurve(E)));
		assertFalse(E.equals(E0));
	}
}
