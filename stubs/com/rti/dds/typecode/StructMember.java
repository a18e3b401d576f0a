/* Stand-in for the RTI Connext DDS Java API, which no registry serves: written from this
 * repository's callers only. Delivery is in-process: see DataWriterImpl. */
package com.rti.dds.typecode;

/* Holds what it is given. */
public class StructMember {
	public String name;
	public TypeCode type;
	public int id;

	public StructMember(String name, boolean isKey, short bits, boolean isOptional, TypeCode type, int id,
			boolean isPointer) {
		this.name = name;
		this.type = type;
		this.id = id;
	}
}
