/* Stand-in for the RTI Connext DDS Java API, which no registry serves: written from this
 * repository's callers only. Delivery is in-process: see DataWriterImpl. */
package com.rti.dds.publication;

import com.rti.dds.infrastructure.Copyable;
import com.rti.dds.infrastructure.InstanceHandle_t;
import com.rti.dds.infrastructure.Time_t;
import com.rti.dds.infrastructure.WriteParams_t;
import com.rti.dds.subscription.DataReaderImpl;
import com.rti.dds.topic.Topic;
import com.rti.dds.topic.TypeSupportImpl;

/* A write hands a copy of the sample to every reader of the writer's topic in its domain.
 * Instances are not kept: register, unregister, dispose and lookup do nothing. */
public class DataWriterImpl implements DataWriter {
	private final TypeSupportImpl m_typeSupport;
	Topic m_topic;

	protected DataWriterImpl(long native_writer, DataWriterListener listener, int mask, TypeSupportImpl type) {
		m_typeSupport = type;
	}

	protected void write_untyped(Object instance_data, InstanceHandle_t handle) {
		for (DataReaderImpl reader : m_topic.getReaders()) {
			Copyable sample = (Copyable) m_typeSupport.create_data();
			sample.copy_from(instance_data);
			reader.receive(sample);
		}
	}

	protected void write_w_timestamp_untyped(Object instance_data, InstanceHandle_t handle, Time_t source_timestamp) {
		write_untyped(instance_data, handle);
	}

	protected void write_w_params_untyped(Object instance_data, WriteParams_t params) {
		write_untyped(instance_data, InstanceHandle_t.HANDLE_NIL);
	}

	protected InstanceHandle_t register_instance_untyped(Object instance_data) {
		return InstanceHandle_t.HANDLE_NIL;
	}

	protected InstanceHandle_t register_instance_w_timestamp_untyped(Object instance_data, Time_t source_timestamp) {
		return InstanceHandle_t.HANDLE_NIL;
	}

	protected InstanceHandle_t register_instance_w_params_untyped(Object instance_data, WriteParams_t params) {
		return InstanceHandle_t.HANDLE_NIL;
	}

	protected void unregister_instance_untyped(Object instance_data, InstanceHandle_t handle) {
	}

	protected void unregister_instance_w_timestamp_untyped(Object instance_data, InstanceHandle_t handle,
			Time_t source_timestamp) {
	}

	protected void unregister_instance_w_params_untyped(Object instance_data, WriteParams_t params) {
	}

	protected void dispose_untyped(Object instance_data, InstanceHandle_t handle) {
	}

	protected void dispose_w_timestamp_untyped(Object instance_data, InstanceHandle_t handle, Time_t source_timestamp) {
	}

	protected void dispose_w_params_untyped(Object instance_data, WriteParams_t params) {
	}

	protected void get_key_value_untyped(Object key_holder, InstanceHandle_t handle) {
	}

	protected InstanceHandle_t lookup_instance_untyped(Object key_holder) {
		return InstanceHandle_t.HANDLE_NIL;
	}
}
