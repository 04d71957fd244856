package wit.security.ecc;

import java.math.BigInteger;

//Diem thuoc duong cong eliptic curve
public class Point {
	private EllipticCurve curve = null; //Duong cong eliptic
	private BigInteger x, y; //Toa do x, y
	private final BigInteger TWO = new BigInteger("2");
	private final BigInteger THREE = new BigInteger("3");
	//Diem vo cuc (infinity)
	private boolean inf = false;
	/** Get info about Point O(inf) */
	public boolean isInf() { return inf; }
	//Khởi tạo diem vô cực khi ki hieu (inf)
	public Point(EllipticCurve curve) {
		this.curve = curve;
			inf = true;
		}
	
	//Khởi tạo điểm có 2 toạ độ trên curve
	public Point( EllipticCurve curve, BigInteger x, BigInteger y ) {
		this.curve = curve;
		this.x = x;
		this.y = y;
		inf = false;
	}
	   
	/** Point copy constructor */
	public Point(Point P) {
		if(P.inf) {
			inf = true;
			curve = new EllipticCurve(P.getCurve());
		}else {
			this.x = new BigInteger(P.getX().toString());
			this.y = new BigInteger(P.getY().toString());
			inf = false;
			this.curve = new EllipticCurve(P.getCurve());
		}
	}
	   
	//Ghi đè phương thức toString() in ra màn hình console
	@Override
	public String toString() {
		return (inf==true) ? "(oo)" : "("+x+", "+y+")";
	}
	   
	/** Getters */
	public EllipticCurve getCurve() { return curve; }
	public BigInteger getX() { return x; }
	public BigInteger getY() { return y; }

	//Phép trừ: cộng với điểm đối (x, -y mod p)
	public Point subtract(Point point) {
		if(point.inf && inf) return new Point(curve);
		else if(point.inf) return new Point(this);
		else return add(new Point(curve, point.getX(), point.getY().negate().mod(curve.getP())));
	}
	   
	// P==Q?
	public boolean equals( Point input) {
		if (input.getCurve().equals(curve) ) {
			if(inf && input.inf) return true;
			else if((inf && !input.inf) ||(!inf && input.inf)) return false;
			else if( input.getX().equals(x) && input.getY().equals(y) && input.getCurve().equals(curve)) {
				return true;
			}
		}
		return false;
	}
	   
	   // P+Q=R
	public Point add( Point Q) {
		Point R = null;
		if( !curve.equals(Q.curve) ) return R;
		else if(inf) {
			R = new Point(Q);
			return R;
		}else if(Q.inf) {
			R = new Point(this);
			return R;
		}
		if (equals(Q)) {
			// LAMBDA=(3x1^2 +a)/(2y1)mod p
			BigInteger numerLambda = x.pow(2).multiply(THREE).add(curve.getA()).mod(curve.getP());
			BigInteger denomLambda= y.multiply(TWO).mod(curve.getP());
			if (denomLambda.equals(BigInteger.ZERO)) return new Point(curve);	// check y==0?
			BigInteger lambda = numerLambda.multiply(denomLambda.modInverse(curve.getP())).mod(curve.getP());
			// x3= lambda^2 -2*x1 mod p
			BigInteger xr = lambda.pow(2).subtract(x).subtract(x).mod(curve.getP());
	   		// y3= lambda(x1-x3)-y1 mod p
	   		BigInteger yr = y.negate().add(lambda.multiply(x.subtract(xr))).mod(curve.getP());
	   		R = new Point(curve, xr,yr);	   		
		}
		else {
			// LAMBDA=(y1-y2)/(x1-x2)mod p
			BigInteger numerLambda = y.subtract(Q.getY()).mod(curve.getP());
			BigInteger denomLambda= x.subtract(Q.getX()).mod(curve.getP());
			if (denomLambda.equals(BigInteger.ZERO)) return new Point(curve); 	// check x1-x2
			BigInteger lambda = numerLambda.multiply(denomLambda.modInverse(curve.getP())).mod(curve.getP());
			// x3= lambda^2 -x1-x2 mod p
			BigInteger xr = lambda.pow(2).subtract(x).subtract(Q.getX()).mod(curve.getP());
	    	// y3= lambda(x1-x3)-y1 mod p
	    	BigInteger yr = y.negate().add(lambda.multiply(x.subtract(xr))).mod(curve.getP());  
	   		R = new Point(curve, xr,yr);
		}
		return R;
	}
	   
	//u*P = P+P... +P  (rep u times)
	public Point multiply( BigInteger u) {
		Point R = null;
		if(u.equals(BigInteger.ONE)) {
				R = new Point(this);
				return R;
			}else if( u.equals(TWO)) {
				R=add(this);
				return R;
			}else if( u.mod(TWO).equals(BigInteger.ZERO)) {
				BigInteger u2 = u.divide(TWO);	// u truoc mod 2 la 0?
				R=multiply(u2);
				return R.add(R);
			}else {
				BigInteger u2 = u.subtract(BigInteger.ONE);	// u truoc mod 2 la 1?
				Point R2= multiply(u2);
				return add(R2);
			}  
	}
	
	
}
