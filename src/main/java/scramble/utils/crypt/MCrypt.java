package scramble.utils.crypt;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with a fixed key, the format of the level files and the saved progress. The cipher bytes
 * travel as lower-case hex text.
 */
public class MCrypt implements Crypt {

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final byte[] KEY = "scrambleGameKey!".getBytes(StandardCharsets.US_ASCII);
	private static final byte[] IV = "scrambleGameIv!!".getBytes(StandardCharsets.US_ASCII);

	@Override
	public byte[] encrypt(String sourceString) throws Exception {
		return cipher(Cipher.ENCRYPT_MODE).doFinal(sourceString.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Takes the hex text that bytesToHex made. Empty text throws: there is nothing stored.
	 */
	@Override
	public byte[] decrypt(String encryptString) throws Exception {
		if (encryptString == null || encryptString.length() == 0) {
			throw new Exception("Empty string");
		}
		return cipher(Cipher.DECRYPT_MODE).doFinal(hexToBytes(encryptString));
	}

	private static Cipher cipher(int mode) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
		return cipher;
	}

	public static String bytesToHex(byte[] data) {
		StringBuilder hex = new StringBuilder(data.length * 2);
		for (byte b : data) {
			hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
		}
		return hex.toString();
	}

	private static byte[] hexToBytes(String hex) {
		String text = hex.trim();
		byte[] data = new byte[text.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
		}
		return data;
	}
}
