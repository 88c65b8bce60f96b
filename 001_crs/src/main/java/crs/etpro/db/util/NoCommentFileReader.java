package crs.etpro.db.util;

import com.ibatis.common.resources.Resources;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.Reader;
import java.nio.charset.Charset;

/**
 * Used to read sql script taken from file. It remove all characters after comment
 * string and new line. Then recontruct sql command for db.
 *
 */

public class NoCommentFileReader {
	/**
	 * Read sql script from Resource
	 */
	public  String readResource(final String resource) throws IOException {
		// Resources keeps the charset globally, so this also changes how every later Resources
		// reader in the process decodes files.
		Resources.setCharset(Charset.forName("UTF-8"));
	    Reader reader = Resources.getResourceAsReader(resource);
	    return readText(reader);
	}
	
	private String readText(Reader reader) throws IOException  {
		StringBuilder command = new StringBuilder();
		String line;
		LineNumberReader lineReader = new LineNumberReader(reader);
		
		while ((line = lineReader.readLine()) != null) {
			// A "--" or "//" inside a quoted SQL string also cuts the line here, since the cut
			// does not look at quotes.
			line = removeAllLineFrom("--", line);		// remove "--" comment
			line = removeAllLineFrom("//", line);		// remove "//" comment
			command.append(line);
			// The newline is re-added so statements that span lines keep their token separation
			// and line count.
			command.append('\n');
		}
		
		return command.toString();
	}

	private String removeAllLineFrom(String delimeter, String line) {
		int index = line.indexOf(delimeter);			// cut the line at the delimiter
		if (index >= 0) 
			return line.substring(0, index);
		
		return line;
	}
	

}
