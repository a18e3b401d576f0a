package idl;

public class DDS_NPART_MAX {
	public static final int VALUE = (int)8;
}
