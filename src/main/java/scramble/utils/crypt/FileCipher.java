/*
 * Writes a string to a file in encrypted form, using MCrypt for the cipher and MCrypt.bytesToHex
 * for the text, and reads such a file back to plain text.
 */
package scramble.utils.crypt;

import com.badlogic.gdx.files.FileHandle;

public class FileCipher {
	
	private Crypt crypt = new MCrypt();
	
	public void encryptToFile(String data, FileHandle encryptedFile) throws Exception {
		String encryptedData = encrypt(data);
		// Passing false replaces the file's contents instead of appending to them.
		encryptedFile.writeString(encryptedData, false);
	}
	
	public String decryptFile(FileHandle encryptedFile) throws Exception {
		String encryptedFileContentStr = encryptedFile.readString();
		return decrypt(encryptedFileContentStr);
	}
	
	private String encrypt(String data) throws Exception {
		return MCrypt.bytesToHex(crypt.encrypt(data));
	}
	
	private String decrypt(String data) throws Exception {
		// new String decodes the decrypted bytes with the platform's default charset.
		return new String(crypt.decrypt(data));
	}
}
