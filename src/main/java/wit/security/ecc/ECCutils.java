package wit.security.ecc;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ECCutils {

	// Algorithm spec parameters
	private static final String ALGOSPEC = "AES/ECB/PKCS5Padding";
	private static final String ALGO = "AES";
	
	// Static method to get algorithm names and supported key sizes (in bits) 
	public static String getInfo() throws Exception {
		Cipher cipher =Cipher.getInstance(ALGOSPEC);
		return "("+cipher.getAlgorithm()+")"+"   BlockSize: "+cipher.getBlockSize()+", Max Allowed Keylength: "+Cipher.getMaxAllowedKeyLength(ALGO);
	}
	
	// SHA-1 hash, used to derive the AES key from the password string
	public static byte[] getHashValue(byte[] in){ 		
		try { return MessageDigest.getInstance("SHA-1").digest(in); }	
		catch(Exception  e) { System.err.println("[Hash]: "+e); System.exit(-1); return null; } 	
	} 

	// Encryption method to encrpyt với AES/ECB/PKCS5Padding
	 public static byte[] AESencrypt(byte[] bData, String password){
		byte[] bRawKey=null;
		try {
			byte[] temp=getHashValue(password.getBytes("UTF-8"));
			bRawKey= Arrays.copyOf(temp, 128/8);
			
			SecretKeySpec sks = new SecretKeySpec(bRawKey, ALGO);
			
			Cipher cipher = Cipher.getInstance(ALGOSPEC);
			cipher.init(Cipher.ENCRYPT_MODE, sks); 
			return cipher.doFinal(bData);
		} catch (Exception e) {
			System.err.println("[Encryption]: "+e); System.exit(-1);
		}
	    return null;
	 }
	
	//Decryption method to decrypt với AES/ECB/PKCS5Padding
	public static byte[] AESdecrypt(byte[] encryptData, String password){
		byte[] bRawKey=null;
		try {
			byte[] temp=getHashValue(password.getBytes("UTF-8"));
			bRawKey = Arrays.copyOf(temp, 128/8);
			
			SecretKeySpec sks = new SecretKeySpec(bRawKey, ALGO);
			Cipher cipher = Cipher.getInstance(ALGOSPEC);
			cipher.init(Cipher.DECRYPT_MODE, sks);
			return cipher.doFinal(encryptData);
		} catch (Exception e) {System.err.println("[Decryption]: "+e); return null;}
	}
	
}
