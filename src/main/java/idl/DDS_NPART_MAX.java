/*
 * Exposes one fixed integer, read as DDS_NPART_MAX.VALUE, from its own class.
 */
package idl;

public class DDS_NPART_MAX {
	public static final int VALUE = 8;
}
