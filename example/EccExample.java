import java.math.BigInteger;
import java.util.HexFormat;

import wit.security.ecc.ECCutils;
import wit.security.ecc.EllipticCurve;
import wit.security.ecc.Point;

// Two parties agree on a shared point of y^2 = x^3+2x+2 (mod 17) and use its x as AES password
public class EccExample {
	public static void main(String[] args) throws Exception {
		EllipticCurve curve = new EllipticCurve(new BigInteger("17"), new BigInteger("2"), new BigInteger("2"));
		Point G = new Point(curve, new BigInteger("5"), BigInteger.ONE);
		System.out.println(curve);
		System.out.println(ECCutils.getInfo());
		curve.ShowAllPoints(G);

		// Private numbers and public points of Alice and Bob
		BigInteger a = new BigInteger("3"), b = new BigInteger("7");
		Point A = G.multiply(a), B = G.multiply(b);
		System.out.println("Alice: a = "+a+", A = aG = "+A);
		System.out.println("Bob:   b = "+b+", B = bG = "+B);
		Point sharedA = B.multiply(a), sharedB = A.multiply(b);
		System.out.println("Shared: aB = "+sharedA+", bA = "+sharedB+", equal: "+sharedA.equals(sharedB));

		byte[] encrypted = ECCutils.AESencrypt(args[0].getBytes("UTF-8"), sharedA.getX().toString());
		System.out.println("Encrypted by Alice: "+HexFormat.of().formatHex(encrypted));
		System.out.println("Decrypted by Bob:   "+new String(ECCutils.AESdecrypt(encrypted, sharedB.getX().toString()), "UTF-8"));
	}
}
