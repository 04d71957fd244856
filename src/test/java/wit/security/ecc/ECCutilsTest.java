/*
 * Checks that ECCutils.AESencrypt and AESdecrypt round-trip a message under a password, and that
 * decrypting with a different password yields null. It also checks that the ciphertext equals
 * plain AES/ECB/PKCS5Padding keyed with the first 16 bytes of the password's SHA-1 digest. A
 * second test pins the exact getInfo text.
 */
package wit.security.ecc;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

class ECCutilsTest {

	@Test
	void encryptsWithPasswordKeyAndDecrypts() throws Exception {
		byte[] message = "a message".getBytes(StandardCharsets.UTF_8);
		byte[] encrypted = ECCutils.AESencrypt(message, "abc");
		assertArrayEquals(message, ECCutils.AESdecrypt(encrypted, "abc"));
		assertNull(ECCutils.AESdecrypt(encrypted, "abd"));	// wrong password: bad padding is reported, the JVM goes on
		// SHA-1("abc") from FIPS 180; the key is its first 16 bytes
		byte[] sha1 = HexFormat.of().parseHex("a9993e364706816aba3e25717850c26c9cd0d89d");
		assertArrayEquals(sha1, ECCutils.getHashValue("abc".getBytes(StandardCharsets.UTF_8)));
		// Rebuilding the cipher independently of ECCutils pins the key derivation, since a
		// different hash, key length or mode would change these bytes.
		Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
		aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(sha1, 16), "AES"));
		assertArrayEquals(aes.doFinal(message), encrypted);
	}

	@Test
	void namesCipher() throws Exception {
		assertEquals("(AES/ECB/PKCS5Padding)   BlockSize: 16, Max Allowed Keylength: 2147483647", ECCutils.getInfo());
	}
}
