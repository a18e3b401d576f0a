/*
 * Helpers for fixed-length char buffers and zip archives. The char helpers treat each char as one
 * byte: byteToChar widens unsigned and charToByte keeps the low 8 bits, so only chars up to 0xFF
 * survive a round trip. toZip opens the output file and passes the root to the recursive addToZip,
 * closing the stream even when adding fails.
 */
package service;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ServiceImpl
{
	/*
	 * 将字符串写入定长字符数组，其余部分清零
	 */
	public static void Str2CharArray(char[] dest, String str)
	{
		// Long strings are cut to dest.length with no terminating zero, e.g. "abcdef" into char[4]
		// gives "abcd", while "ab" gives a, b, 0, 0.
		int len = Math.min(str.length(), dest.length);
		str.getChars(0, len, dest, 0);
		for (int i = len; i < dest.length; i++)
		{
			dest[i] = 0;
		}
	}

	/*
	 * 字节数组转字符数组：每个字节为一个字符
	 */
	public static void byteToChar(char[] dest, int destPos, byte[] src, int srcPos, int length)
	{
		for (int i = 0; i < length; i++)
		{
			// The & 0xFF maps byte -1 to char 255 rather than 0xFFFF.
			dest[destPos + i] = (char) (src[srcPos + i] & 0xFF);
		}
	}

	/*
	 * 字符数组转字节数组：每个字符取低8位
	 */
	public static void charToByte(byte[] dest, int destPos, char[] src, int srcPos, int length)
	{
		for (int i = 0; i < length; i++)
		{
			dest[destPos + i] = (byte) src[srcPos + i];
		}
	}

	/*
	 * 压缩文件或目录srcPath到zipPath，keepDirStructure为true时保留目录结构
	 */
	public static void toZip(String srcPath, String zipPath, boolean keepDirStructure) throws IOException
	{
		File srcFile = new File(srcPath);
		ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipPath));
		try
		{
			// Entry names start with the source's own name, e.g. directory "out" holding "a.txt"
			// gives "out/" and "out/a.txt" when keeping structure.
			addToZip(zos, srcFile, srcFile.getName(), keepDirStructure);
		}
		finally
		{
			zos.close();
		}
	}

	private static void addToZip(ZipOutputStream zos, File file, String entryName, boolean keepDirStructure)
	        throws IOException
	{
		if (file.isFile())
		{
			zos.putNextEntry(new ZipEntry(entryName));
			Files.copy(file.toPath(), zos);
			zos.closeEntry();
			return;
		}
		File[] children = file.listFiles();
		if (keepDirStructure)
		{
			// The trailing "/" marks a directory entry, and an empty directory is only kept in the
			// archive through this entry.
			zos.putNextEntry(new ZipEntry(entryName + "/"));
			zos.closeEntry();
		}
		for (File child : children)
		{
			// Without keepDirStructure only bare file names are used, so two same-named files in
			// different subdirectories make ZipOutputStream throw a ZipException for the duplicate
			// entry.
			addToZip(zos, child, keepDirStructure ? entryName + "/" + child.getName() : child.getName(),
			        keepDirStructure);
		}
	}
}
