/*
 * Exposes one fixed integer, read as DDS_PART_LEN.VALUE, from its own class.
 */
package idl;

public class DDS_PART_LEN {
	public static final int VALUE = 128;
}
