/*
 * Implements Registry with JNA's Advapi32Util. subkeysOf lists the child key names, and valueOf
 * reads a string value only after checking that the value exists.
 */
package crs.etpro.update.verifychanges.impl.iq.registry.jna;

import com.sun.jna.Platform;
import com.sun.jna.platform.win32.Advapi32Util;
import com.sun.jna.platform.win32.WinReg;

import crs.etpro.update.verifychanges.impl.iq.registry.Registry;
import crs.etpro.update.verifychanges.impl.iq.registry.UnexistingProperty;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Every lookup is made under HKEY_LOCAL_MACHINE. Other systems than Windows have no registry: there
 * no key has subkeys or values.
 */
public class JnaRegistry implements Registry {
	@Override
	public List<String> subkeysOf(String key) {
		if (!Platform.isWindows()) {
			return Collections.emptyList();
		}
		// Arrays.asList wraps the returned array as a fixed-size list.
		return Arrays.asList(Advapi32Util.registryGetKeys(WinReg.HKEY_LOCAL_MACHINE, key));
	}

	@Override
	public String valueOf(String key, String property) throws UnexistingProperty {
		// On other systems the platform test short-circuits before any registry call. The
		// existence check turns a missing value into UnexistingProperty instead of letting the
		// read fail.
		if (Platform.isWindows() && Advapi32Util.registryValueExists(WinReg.HKEY_LOCAL_MACHINE, key, property)) {
			return Advapi32Util.registryGetStringValue(WinReg.HKEY_LOCAL_MACHINE, key, property);
		} else {
			throw new UnexistingProperty(key, property);
		}
	}
}
