/*
 * A list of release notes parsed line by line from text, with a lookup of the notes for one app
 * and version. Lines that cannot be parsed are logged and dropped, so a partly bad text still
 * gives the valid notes.
 */
package crs.etpro.update.verifychanges.impl.iq.releasenote;

import crs.etpro.update.Version;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Logger;

import org.openide.util.Exceptions;

public class IqReleaseNotes {
	private final static Logger log = Logger.getLogger(IqReleaseNotes.class.getName());
	private List<IqReleaseNote> releaseNotes;

	public IqReleaseNotes(List<IqReleaseNote> releaseNotes) {
		this.releaseNotes = releaseNotes;
	}

	public static IqReleaseNotes empty() {
		// Uses a mutable empty list, so the result behaves like a parse of empty text.
		return new IqReleaseNotes(new LinkedList<IqReleaseNote>());
	}

	/**
	 * An IOException while reading stops the loop, and the notes parsed up to that point are
	 * returned.
	 */
	public static IqReleaseNotes parse(String string) {
		BufferedReader bufferedReader = new BufferedReader(new StringReader(string));
		List<IqReleaseNote> releaseNotes = new LinkedList<IqReleaseNote>();
		try {
			String line = bufferedReader.readLine();
			while (line != null) {
				try {
					releaseNotes.add(IqReleaseNote.parse(line));
				} catch (InvalidIqReleaseNote ex) {
					Exceptions.printStackTrace(ex);
				}
				line = bufferedReader.readLine();
			}
		} catch (IOException ex) {
			Exceptions.printStackTrace(ex);
		}
		return new IqReleaseNotes(releaseNotes);
	}

	/**
	 * Matches by exact product name and Version.equals. Several notes can match, differing only in
	 * lang or url, and the result is a new list that is empty when nothing matches.
	 */
	public List<IqReleaseNote> forAppVersion(String app, Version version) {
		List<IqReleaseNote> notesForAppVersion = new LinkedList<IqReleaseNote>();
		for (IqReleaseNote releaseNote : releaseNotes) {
			if (releaseNote.getProduct().equals(app) && releaseNote.getVersion().equals(version)) {
				notesForAppVersion.add(releaseNote);
			}
		}
		return notesForAppVersion;
	}

	/**
	 * Returns the backing list itself, so changes made through it also change what forAppVersion
	 * sees.
	 */
	protected List<IqReleaseNote> allReleaseNotes() {
		return releaseNotes;
	}
}
