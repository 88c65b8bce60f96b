package crs.etpro.modules.db;

import java.io.File;
import java.io.FilenameFilter;

/** Filename filter accepting names ending with a given extension. */
class FileExtensionFilter implements FilenameFilter
{
	private String m_extension;
	

	public FileExtensionFilter(String extension)
	{
		this.m_extension = extension;
	}
	

	@Override
	public boolean accept(File dir, String name)
	{
		// Case-sensitive suffix match, so ".XML" files are not accepted.
		return name.endsWith(this.m_extension);
	}

}
