/* Stand-in for the RTI Connext DDS Java API, which no registry serves: written from this
 * repository's callers only. Delivery is in-process: see DataWriterImpl. */
package com.rti.dds.util;

import java.util.ArrayList;
import java.util.Collection;

/* The maximum is only recorded: nothing is allocated up front. */
public class LoanableSequence extends ArrayList<Object> implements Sequence {
	private static final long serialVersionUID = 1L;
	private int m_maximum;

	public LoanableSequence(Class<?> elementType) {
	}

	public LoanableSequence(Class<?> elementType, int maximum) {
		m_maximum = maximum;
	}

	public LoanableSequence(Class<?> elementType, Collection<?> elements) {
		super(elements);
		m_maximum = elements.size();
	}

	public int getMaximum() {
		return m_maximum;
	}

	public void setMaximum(int maximum) {
		m_maximum = maximum;
	}
}
