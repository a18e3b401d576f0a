/* Stand-in for the RTI Connext DDS Java API, which no registry serves: written from this
 * repository's callers only. Delivery is in-process: see DataWriterImpl. */
package com.rti.dds.typecode;

/* Holds what it is given: a primitive kind, an array or sequence of an element type, or a struct. */
public class TypeCode {
	public static final TypeCode TC_CHAR = new TypeCode("char");
	public static final TypeCode TC_SHORT = new TypeCode("short");
	public static final TypeCode TC_USHORT = new TypeCode("unsigned short");
	public static final TypeCode TC_LONG = new TypeCode("long");
	public static final TypeCode TC_ULONG = new TypeCode("unsigned long");
	public static final TypeCode TC_FLOAT = new TypeCode("float");
	public static final TypeCode TC_DOUBLE = new TypeCode("double");

	public String name;
	public int[] dimensions;
	public int bound;
	public TypeCode elementType;
	public ExtensibilityKind extensibility;
	public StructMember[] members;

	TypeCode(String name) {
		this.name = name;
	}

	/* array */
	public TypeCode(int[] dimensions, TypeCode elementType) {
		this.dimensions = dimensions;
		this.elementType = elementType;
	}

	/* bounded sequence */
	public TypeCode(int bound, TypeCode elementType) {
		this.bound = bound;
		this.elementType = elementType;
	}
}
