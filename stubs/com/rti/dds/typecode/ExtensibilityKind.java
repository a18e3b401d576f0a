/* Stand-in for the RTI Connext DDS Java API, which no registry serves: written from this
 * repository's callers only. Delivery is in-process: see DataWriterImpl. */
package com.rti.dds.typecode;

public enum ExtensibilityKind {
	EXTENSIBLE_EXTENSIBILITY
}
