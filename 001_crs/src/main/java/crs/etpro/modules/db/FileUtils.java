package crs.etpro.modules.db;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class FileUtils
{
	public static List<File> loadFiles(final String directory, final String fileExtension)
	{
		List<File> files = new ArrayList<File>();
		FileExtensionFilter fileFilter = new FileExtensionFilter(fileExtension);
		File dir = new File(directory);
		// list returns null when the path is not a readable directory, which makes the loop throw.
		String[] fileList = dir.list(fileFilter);

		for (int i = 0; i < fileList.length; i++)
		{
			String filename = fileList[i];
			// This file name is always skipped even though it has the extension.
			if (!filename.equals("simple_device.xml"))
			{					
				File file = new File(directory, fileList[i]);
				files.add(file);
			}
		}
		
		return files;
	}
}
