package crs.etpro.model.knx.dpt;

import java.io.IOException;
import java.io.InputStream;

import org.w3c.dom.Document;

/**
 * Generic parser of {@link Document} from a various source.  
 * E.g., a file, a stream, an archived part of a file.  
 * Implementations will need to retrieve specific instances of <br/>
 * {@link DocumentBuilderFactory} and {@link DocumentBuilder} 
 * for the applied source.
 */
public interface IDomParser {
	
	/**
	 * Parses a {@link Document} for a particular file using DOM Parser.
	 * @param fileStream stream of the XML file to be read.
	 * @return {@link Document} object representing the parsed Document.
	 * @throws IOException if any error occurs reading the file.
	 * @throws DPTypeException if any error occurs extracting or 
	 * read a file from the stream.
	 */
	public Document parse(InputStream fileStream) 
			throws IOException, DPTypeException;
}
