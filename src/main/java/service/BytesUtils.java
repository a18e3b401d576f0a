/*
 * Converts between primitives and byte arrays in big-endian order, each call through a new
 * ByteBuffer, whose default order is big-endian. Reads take an absolute index and throw
 * IndexOutOfBoundsException when fewer bytes than the type's size remain there. C type sizes come
 * from Struc and are converted from bits to bytes.
 */
package service;

import EvteRo.Struc;

import java.nio.ByteBuffer;

/*
 * 字节数组与基本类型的转换，统一为大端序
 */
public class BytesUtils
{
	public static byte[] shortToBytes(short value)
	{
		return ByteBuffer.allocate(2).putShort(value).array();
	}

	public static byte[] intToBytes(int value)
	{
		return ByteBuffer.allocate(4).putInt(value).array();
	}

	public static short getShort(byte[] bytes, int index)
	{
		return ByteBuffer.wrap(bytes).getShort(index);
	}

	public static int getInt(byte[] bytes, int index)
	{
		return ByteBuffer.wrap(bytes).getInt(index);
	}

	public static int getInt(byte[] bytes)
	{
		return getInt(bytes, 0);
	}

	public static long getLong(byte[] bytes, int index)
	{
		return ByteBuffer.wrap(bytes).getLong(index);
	}

	public static long getLong(byte[] bytes)
	{
		return getLong(bytes, 0);
	}

	public static float getFloat(byte[] bytes, int index)
	{
		return ByteBuffer.wrap(bytes).getFloat(index);
	}

	public static double getDouble(byte[] bytes, int index)
	{
		return ByteBuffer.wrap(bytes).getDouble(index);
	}

	/*
	 * C类型所占字节数
	 */
	public static int getSizeByType(String varType)
	{
		// Dividing by 8 turns the bit count into bytes and rounds down, e.g. 32 gives 4.
		return Struc.getVarSizeByType(varType) / 8;
	}

	/*
	 * 从index处读取bits位（整字节）的无符号值
	 */
	public static long getVarValue(byte[] bytes, int index, int bits)
	{
		long value = 0L;
		for (int i = 0; i < bits / 8; i++)
		{
			// Example: bytes {0x01, 0xFF} at index 0 with bits 16 give 0x01, then 0x01FF = 511;
			// the & 0xFF stops 0xFF from sign-extending to -1. A remainder of bits below 8 is
			// dropped, and past 64 bits the earliest bytes shift out.
			value = (value << 8) | (bytes[index + i] & 0xFF);
		}
		return value;
	}
}
