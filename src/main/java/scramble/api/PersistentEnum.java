/*
 * Single-method contract for types that expose an integer id through getId.
 */
package scramble.api;

public interface PersistentEnum {
	
	public int getId();

}
