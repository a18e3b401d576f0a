/*
 * Holds one int constant, VALUE, equal to 2 to the 26th power.
 */
package idl;

public class MAX_FRAME_LEN {

    // Constant definitions
    public static final int VALUE = 67108864;
}
