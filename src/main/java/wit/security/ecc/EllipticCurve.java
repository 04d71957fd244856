package wit.security.ecc;

import java.math.BigInteger;

public class EllipticCurve {
	private BigInteger p ;  //kich thuoc truong so
	private BigInteger a ;
	private BigInteger b; 
	
	/** Xac thuc nguong hằng số a&b   for 4a^3+27b^2  mod p != 0 */
	private boolean checkBadCurve(BigInteger p, BigInteger a, BigInteger b) {
		if(a.pow(3).multiply(new BigInteger("4")).add(new BigInteger("27").multiply(b.pow(2))).mod(p).equals(BigInteger.ZERO)) { 
			System.err.println("\n\n\t[BAD CURVE] 4a^3+27b^2  mod p is zero.\n\n");
			System.exit(-1); 
		}
		return false;
	}
	
	public EllipticCurve(BigInteger p, BigInteger a, BigInteger b ) {
		this.p = p;
		this.a = a;
		this.b = b;
		
		checkBadCurve( p,  a,  b);
	}
	/**Show all exact points of elliptic curve for given generator*/
	public void ShowAllPoints(Point G) {
		System.out.println("\n----------  POINTS ON CURVE  --------------\n");
		int i=1;
		System.out.println("\t"+i+". "+G);
		Point P2=G.add(G);
		do
		{	i++;
			System.out.println("\t"+i+ ". "+ P2);
			P2=G.add(P2);
		}while(!G.equals(P2));
		System.out.println("\n\tEXACT POINTS ON CURVE: "+i);
		System.out.println("\n-------------------------------------------\n");
	}
	
	/**Copy constructor*/
	public EllipticCurve(EllipticCurve ep ) {
		this.p = new BigInteger( ep.getP().toString());
		this.a = new BigInteger( ep.getA().toString());
		this.b = new BigInteger( ep.getB().toString());
	
		checkBadCurve( p,  a,  b);
	}
	/** Overload e1.equals(e2) method */
	public boolean equals( EllipticCurve ec2) {
		if( p.equals(ec2.getP()) && a.equals(ec2.getA()) && b.equals(ec2.getB())) return true;
		return false;
	}
	
	/** Calculate sqrt of big int numbers */
	public static BigInteger BigSqrt(BigInteger n) {
		BigInteger a = BigInteger.ZERO.setBit(n.bitLength()/2);
		BigInteger a1 = a;
		while(true){
		    BigInteger next = a.add(n.divide(a)).shiftRight(1);
		    // stop when converged or oscillating between two values (k and k+1: the root is k)
		    if(next.equals(a) || next.equals(a1)) return next.min(a);
		    a1 = a;
		    a = next;
		}		
	}
	
	/** Elliptic Curve info */
	@Override
	public String toString() {
		String res = "", numOfPoints="";
		String n="\n-------------------------------------\n";
		// p < 2^31
		if(p.bitLength()<32) {
			long min = -1, max= -1;
			int P = p.intValue();
      		min = (int) (P +1.0 - 2.0* Math.sqrt(P) );
       		max = (long) (P +1.0 + 2.0* Math.sqrt(P) );
			res =  "Elliptic Curve:   F"+p+" : "+"y^2=x^3+"+a+"x+"+b+" (mod "+p+")" ;
			numOfPoints=numOfPoints+"\n\tNumber of Points on curve: "+ min+"<= E# <="+max;		
		}
		else {	// calculate min <= E_p(a,b) <=max where min= N+1 -2sqrt(N) and max= N+1+2sqrt(N)
			BigInteger two = new BigInteger("2");
			BigInteger minBigInteger = p.add(BigInteger.ONE).subtract(two.multiply(BigSqrt(p)));
			
			BigInteger maxBigInteger = p.add(BigInteger.ONE).add(two.multiply(BigSqrt(p)));
			res =   "Elliptic Curve:   F"+p+" : "+"y^2=x^3+"+a+"x+"+b+" (mod "+p+")"; 
			numOfPoints=numOfPoints+"\n\tNumber of Points on curve: "+minBigInteger+"<= E# <="+maxBigInteger;
		}
		return (n+ res +numOfPoints+n);
	}
	
	/** Getters */
	public BigInteger getP() { return p; }
	public BigInteger getA() { return a; }
	public BigInteger getB() {return b;}
		
}
