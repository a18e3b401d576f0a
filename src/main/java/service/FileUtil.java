/*
 * Copies one file into a directory under a new name, creating any missing directories first and
 * overwriting an existing target.
 */
package service;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtil
{
	/*
	 * 拷贝文件srcFile到目录destDir下，命名为destName
	 */
	public static void copyFile(String srcFile, String destDir, String destName) throws IOException
	{
		File dir = new File(destDir);
		// The result of mkdirs is ignored; if the directory still does not exist, Files.copy fails
		// with an IOException.
		dir.mkdirs();
		Files.copy(new File(srcFile).toPath(), new File(dir, destName).toPath(),
		        StandardCopyOption.REPLACE_EXISTING);
	}
}
