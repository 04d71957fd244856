/*
 * Tests EllipticCurve's description text with its Hasse bounds, its process exit on a singular
 * curve, its point listing and its integer square root. The singular case runs this class's main
 * in a separate JVM started from the current java.home and class path, because the constructor
 * ends the process with status 255 and writes to standard error. The listing test redirects
 * System.out into a buffer and restores it in finally.
 */
package wit.security.ecc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class EllipticCurveTest {
	static final BigInteger P = new BigInteger("17"), TWO = new BigInteger("2");

	/** Child JVM for the exit path: builds a singular curve */
	public static void main(String[] args) {
		// The double root at x = 1 makes the discriminant vanish mod 17: 4(-3)^3 + 27*2^2 = -108 +
		// 108 = 0.
		new EllipticCurve(P, new BigInteger("-3"), TWO);	// x^3-3x+2 = (x-1)^2(x+2)
	}

	@Test
	void describesCurveAndHasseRange() {
		String small = new EllipticCurve(P, TWO, TWO).toString();
		assertTrue(small.contains("Elliptic Curve:   F17 : y^2=x^3+2x+2 (mod 17)"), small);
		assertTrue(small.contains("Number of Points on curve: 9<= E# <=26"), small);	// 18 -/+ 2*sqrt(17) = 9.75, 26.2
		// p = 2^31-1: 2^31 -/+ 92681.9, the upper bound is above Integer.MAX_VALUE
		assertTrue(new EllipticCurve(new BigInteger("2147483647"), TWO, TWO).toString().contains("2147390966<= E# <=2147576329"));
		// p = 2^64-59, sqrt(p) = 2^32-1, so the range is p+1 -/+ (2^33-2)
		String large = new EllipticCurve(new BigInteger("18446744073709551557"), TWO, TWO).toString();
		assertTrue(large.contains("Number of Points on curve: 18446744065119616968<= E# <=18446744082299486148"), large);
	}

	@Test
	void exitsOnSingularCurve() throws Exception {
		Process child = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), EllipticCurveTest.class.getName()).start();
		// Standard error is read to its end before waitFor so that the child cannot block on a
		// full pipe.
		String err = new String(child.getErrorStream().readAllBytes());
		assertEquals(255, child.waitFor());
		assertTrue(err.contains("[BAD CURVE] 4a^3+27b^2  mod p is zero."), err);
	}

	@Test
	void listsThePointsOfGenerator() {
		EllipticCurve curve = new EllipticCurve(P, TWO, TWO);
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try { curve.ShowAllPoints(new Point(curve, new BigInteger("5"), BigInteger.ONE)); }
		finally { System.setOut(out); }
		String s = buf.toString();
		// Each numbered entry is the next multiple of G, starting at G itself.
		assertTrue(s.contains("\t1. (5, 1)\n\t2. (6, 3)\n\t3. (10, 6)\n"), s);
		assertTrue(s.contains("\t18. (5, 16)\n\t19. (oo)\n"), s);	// 18G = -G
		assertTrue(s.contains("EXACT POINTS ON CURVE: 19\n"), s);
	}

	@Test
	void bigSqrtGivesIntegerRoot() {
		BigInteger k = BigInteger.TEN.pow(20).add(new BigInteger("7"));
		// A perfect square must return its exact root.
		assertEquals(k, EllipticCurve.BigSqrt(k.pow(2)));
		// (k+1)^2-1: Newton oscillates between k and k+1
		assertEquals(k, EllipticCurve.BigSqrt(k.add(BigInteger.ONE).pow(2).subtract(BigInteger.ONE)));
	}
}
