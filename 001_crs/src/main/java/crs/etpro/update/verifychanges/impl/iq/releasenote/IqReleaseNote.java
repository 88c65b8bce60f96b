/*
 * Value object for one release note entry: product, version, language and URL. parse builds it
 * from a pipe-separated line. equals and hashCode compare all four fields, so notes can be matched
 * or kept in hash collections.
 */
package crs.etpro.update.verifychanges.impl.iq.releasenote;

import crs.etpro.update.Version;

public class IqReleaseNote {
	private String product;
	private Version version;
	private String lang;
	private String url;

	public IqReleaseNote(String product, Version version, String lang, String url) {
		this.product = product;
		this.version = version;
		this.lang = lang;
		this.url = url;
	}

	public String getLang() {
		return lang;
	}

	public String getProduct() {
		return product;
	}

	public String getUrl() {
		return url;
	}

	public Version getVersion() {
		return version;
	}

	public static IqReleaseNote parse(String line) throws InvalidIqReleaseNote {
		// The character class splits on '|', line feed or carriage return. For example
		// "App|1.2|en|u" gives four fields, and any fields past the fourth are ignored.
		String[] linedata = line.split("[\\|\\n|\\\r]");
		if (linedata.length < 4) {
			throw new InvalidIqReleaseNote("Not enough fields in release note line = " + line);
		} else {
			try {
				return new IqReleaseNote(linedata[0], Version.parseDotSeparated(linedata[1]), linedata[2], linedata[3]);
			} catch (Exception ex) {
				throw new InvalidIqReleaseNote("bad release note line = " + line, ex);
			}
		}
	}

	@Override
	public String toString() {
		return "IqReleaseNote{" + "product=" + product + ", version=" + version + ", lang=" + lang + ", url=" + url + '}';
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final IqReleaseNote other = (IqReleaseNote) obj;
		if ((this.product == null) ? (other.product != null) : !this.product.equals(other.product)) {
			return false;
		}
		// Versions are compared by reference first, so two null versions count as equal; otherwise
		// Version.equals decides.
		if (this.version != other.version && (this.version == null || !this.version.equals(other.version))) {
			return false;
		}
		if ((this.lang == null) ? (other.lang != null) : !this.lang.equals(other.lang)) {
			return false;
		}
		if ((this.url == null) ? (other.url != null) : !this.url.equals(other.url)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Multiplies by 37 over the same four fields that equals uses, counting null as 0, so
		// equal notes always get equal hashes.
		int hash = 7;
		hash = 37 * hash + (this.product != null ? this.product.hashCode() : 0);
		hash = 37 * hash + (this.version != null ? this.version.hashCode() : 0);
		hash = 37 * hash + (this.lang != null ? this.lang.hashCode() : 0);
		hash = 37 * hash + (this.url != null ? this.url.hashCode() : 0);
		return hash;
	}
}
