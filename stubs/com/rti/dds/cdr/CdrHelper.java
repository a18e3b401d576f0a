/* Stand-in for the RTI Connext DDS Java API, which no registry serves: written from this
 * repository's callers only. Delivery is in-process: see DataWriterImpl. */
package com.rti.dds.cdr;

public class CdrHelper {
	public static void printIndent(StringBuffer strBuffer, int indent) {
		for (int i = 0; i < indent; i++) {
			strBuffer.append("   ");
		}
	}
}
