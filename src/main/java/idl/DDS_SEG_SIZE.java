/*
 * Exposes one fixed integer, read as DDS_SEG_SIZE.VALUE, from its own class.
 */
package idl;

public class DDS_SEG_SIZE {
	public static final int VALUE = 64000;
}
