/*
 * Builds a signature by joining a prefix, a timestamp and two fixed strings from this class with
 * colons. It then hashes the joined text with MD5 and returns the hash as hex.
 */
package scramble.utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SocialUtils {

	private static String SECRET1 = "SECRET1_PLACEHOLDER";
	private static String SECRET2 = "SECRET2_PLACEHOLDER";
	
	public static String generateSignature(String prefixString, String timestamp) {
		
		String seedString = prefixString + ":" + SECRET2 + ":" + timestamp + ":" + SECRET1;
		return digest(seedString);
		
	}
	
	private static String digest(String seedString) {
		try {
			MessageDigest lDigest = MessageDigest.getInstance("MD5");
			lDigest.update(seedString.getBytes());
			BigInteger lHashInt = new BigInteger(1, lDigest.digest());
			// Sign 1 makes the 16 digest bytes read as a positive number, and %032X pads it with
			// leading zeros to exactly 32 uppercase hex digits.
			return String.format("%1$032X", lHashInt);
		} catch (NoSuchAlgorithmException lException) {
			throw new RuntimeException(lException);
		}
	}
}
