/*
 * Encrypts a string to bytes, and decrypts an encrypted string to bytes.
 */
package scramble.utils.crypt;

public interface Crypt {

	public byte[] encrypt(String sourceString) throws Exception;
	
	public byte[] decrypt(String encryptString) throws Exception;
}
