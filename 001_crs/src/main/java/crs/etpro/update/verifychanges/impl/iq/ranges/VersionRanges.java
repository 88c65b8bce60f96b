/*
 * Holds a list of version ranges and tells whether a version lies in any of them. parse builds one
 * range per line of text and skips lines that fail to parse.
 */
package crs.etpro.update.verifychanges.impl.iq.ranges;

import crs.etpro.update.Version;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.openide.util.Exceptions;

public class VersionRanges {
	private List<VersionRange> versionRanges;

	public VersionRanges(List<VersionRange> versionRanges) {
		this.versionRanges = versionRanges;
	}

	public VersionRanges(VersionRange... versionRanges) {
		// Arrays.asList gives a fixed-size list backed by the argument array.
		this.versionRanges = Arrays.asList(versionRanges);
	}

	/**
	 * Returns true at the first range that contains the version, and false when the list is empty.
	 */
	public boolean contains(Version version) {
		for (VersionRange versionRange : versionRanges) {
			if (versionRange.contains(version)) {
				return true;
			}
		}
		return false;
	}

	public static VersionRanges parse(String string) {
		BufferedReader bufferedReader = new BufferedReader(new StringReader(string));
		List<VersionRange> ranges = new LinkedList<VersionRange>();
		try {
			String line = bufferedReader.readLine();
			while (line != null) {
				try {
					ranges.add(VersionRange.parse(line));
				} catch (InvalidRangeException ex) {
					// A bad line is logged and skipped, so a partly invalid text still yields
					// every range that parsed.
					Exceptions.printStackTrace(ex);
				}
				line = bufferedReader.readLine();
			}
		} catch (IOException ex) {
			// An IOException ends the loop and is only logged; the ranges read so far are still
			// returned.
			Exceptions.printStackTrace(ex);
		}
		return new VersionRanges(ranges);

	}
}
