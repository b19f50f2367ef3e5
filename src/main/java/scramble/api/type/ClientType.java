/*
 * Byte codes for client platforms; toString maps each code to its name and any other value, such
 * as 5, to "None".
 */
package scramble.api.type;

public abstract class ClientType {

	public final static byte UNKNOWN = 0;
	public final static byte ANDROID = 1;
	public final static byte WINDOWS = 2;
	public final static byte MAC = 3;
	public final static byte LINUX = 4;

    public static String toString(byte clientType) {
		return clientType == UNKNOWN? "Unknown" : clientType == ANDROID? "Android" : 
			   clientType == WINDOWS? "Windows" : clientType == MAC? "Mac" : clientType == LINUX? "Linux" :
			   "None";
	}
}
