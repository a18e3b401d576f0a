/* Stand-in for the RTI Connext DDS Java API, which no registry serves: written from this
 * repository's callers only. Delivery is in-process: see DataWriterImpl. */
package com.rti.dds.infrastructure;

import com.rti.dds.util.LoanableSequence;

public final class CharSeq extends LoanableSequence implements Copyable {
	private static final long serialVersionUID = 1L;

	public CharSeq(int maximum) {
		super(Character.class, maximum);
	}

	public char[] toArrayChar(char[] dst) {
		for (int i = 0; i < size(); i++) {
			dst[i] = (Character) get(i);
		}
		return dst;
	}

	public Object copy_from(Object src) {
		clear();
		addAll((CharSeq) src);
		return this;
	}
}
