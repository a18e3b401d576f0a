/*
 * Gives a type-checked face to a DDS data writer for CmpSigProcDataFormat samples. Each public
 * method accepts the concrete sample type and forwards to the untyped method of DataWriterImpl
 * with its arguments unchanged, so the compiler rejects samples of any other type. The constructor
 * is package-private, so only code in package idl can create a writer around a native writer
 * handle, listener, status mask and type support.
 */
package idl;

import com.rti.dds.infrastructure.InstanceHandle_t;
import com.rti.dds.infrastructure.Time_t;
import com.rti.dds.infrastructure.WriteParams_t;
import com.rti.dds.publication.DataWriterImpl;
import com.rti.dds.publication.DataWriterListener;
import com.rti.dds.topic.TypeSupportImpl;

//----------------------------------------------------------------------
// Non-Inherited Methods
//----------------------------------------------------------------------
public class CmpSigProcDataFormatDataWriter extends DataWriterImpl{
	/**
	 * The returned handle identifies the instance in later write, unregister and dispose calls on
	 * this writer.
	 */
	public InstanceHandle_t register_instance(CmpSigProcDataFormat instance_data){
		return register_instance_untyped(instance_data);
	}

	public InstanceHandle_t register_instance_w_timestamp(CmpSigProcDataFormat instance_data, Time_t source_timestamp){
		return register_instance_w_timestamp_untyped(instance_data, source_timestamp);
	}

	public InstanceHandle_t register_instance_w_params(CmpSigProcDataFormat instance_data, WriteParams_t params){
		return register_instance_w_params_untyped(instance_data, params);
	}

	public void unregister_instance(CmpSigProcDataFormat instance_data, InstanceHandle_t handle){
		unregister_instance_untyped(instance_data, handle);
	}

	public void unregister_instance_w_timestamp(CmpSigProcDataFormat instance_data, InstanceHandle_t handle, Time_t source_timestamp){
		unregister_instance_w_timestamp_untyped(instance_data, handle, source_timestamp);
	}

	public void unregister_instance_w_params(CmpSigProcDataFormat instance_data, WriteParams_t params){
		unregister_instance_w_params_untyped(instance_data, params);
	}

	/**
	 * Under the DDS API the handle may be one from register_instance or the nil handle, in which
	 * case the middleware derives the instance from the sample.
	 */
	public void write(CmpSigProcDataFormat instance_data, InstanceHandle_t handle){
		write_untyped(instance_data, handle);
	}

	public void write_w_timestamp(CmpSigProcDataFormat instance_data, InstanceHandle_t handle, Time_t source_timestamp){
		write_w_timestamp_untyped(instance_data, handle, source_timestamp);
	}

	/**
	 * The _w_params variants take their instance handle and timestamp inside params instead of as
	 * separate arguments.
	 */
	public void write_w_params(CmpSigProcDataFormat instance_data, WriteParams_t params){
		write_w_params_untyped(instance_data, params);
	}

	/**
	 * Marks the instance as disposed for readers; unregister_instance only ends this writer's
	 * interest in it.
	 */
	public void dispose(CmpSigProcDataFormat instance_data, InstanceHandle_t instance_handle){
		dispose_untyped(instance_data, instance_handle);
	}

	public void dispose_w_timestamp(CmpSigProcDataFormat instance_data, InstanceHandle_t instance_handle, Time_t source_timestamp){
		dispose_w_timestamp_untyped(instance_data, instance_handle, source_timestamp);
	}

	public void dispose_w_params(CmpSigProcDataFormat instance_data, WriteParams_t params){
		dispose_w_params_untyped(instance_data, params);
	}

	/**
	 * Fills key_holder with the key of the instance identified by handle; it writes into the
	 * argument rather than returning a value.
	 */
	public void get_key_value(CmpSigProcDataFormat key_holder, InstanceHandle_t handle){
		get_key_value_untyped(key_holder, handle);
	}

	public InstanceHandle_t lookup_instance(CmpSigProcDataFormat key_holder){
		return lookup_instance_untyped(key_holder);
	}


	// --- Constructors: -----------------------------------------------

	CmpSigProcDataFormatDataWriter(long native_writer, DataWriterListener listener, int mask, TypeSupportImpl type){
		// native_writer is the handle of the underlying native writer, passed straight to the base
		// class.
		super(native_writer, listener, mask, type);
	}

}
