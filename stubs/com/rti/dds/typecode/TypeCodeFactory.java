/* Stand-in for the RTI Connext DDS Java API, which no registry serves: written from this
 * repository's callers only. Delivery is in-process: see DataWriterImpl. */
package com.rti.dds.typecode;

public class TypeCodeFactory {
	public static final TypeCodeFactory TheTypeCodeFactory = new TypeCodeFactory();

	public TypeCode create_struct_tc(String name, ExtensibilityKind extensibility, StructMember[] members) {
		TypeCode tc = new TypeCode(name);
		tc.extensibility = extensibility;
		tc.members = members;
		return tc;
	}
}
