/*
 * Holds a SAI key code together with its key type label, user type and use mode. Equality is
 * defined by a normalized code, so the 10-digit and 12-digit forms of one code compare equal.
 * KeyController's HashSet and subtractKeys rely on this, and NormalLoadKeyCommand fills keys
 * through the package-private setters.
 */
package crs.etpro.configure.controller;

/**
 * Specialization of Generic Key that contain a set of properties
 * as key type, useType and useMode.
 */
public class NormalKey extends Key {

    private String mKeyType;
    private String mUserType;
    private String mUseMode;

    public NormalKey() {
    }

    public NormalKey(String code, String keyType, String userType, String useMode) {
        super(code);
        mKeyType = keyType;
        mUserType = userType;
        mUseMode = useMode;
    }

    void setKeyType(String mKeyType) {
        this.mKeyType = mKeyType;
    }

    void setUseMode(String mUseMode) {
        this.mUseMode = mUseMode;
    }

    void setUserType(String mUserType) {
        this.mUserType = mUserType;
    }

    public String getKeyType() {
        return mKeyType;
    }

    public String getUserType() {
        return mUserType;
    }

    public String getUseMode() {
        return mUseMode;
    }

    /**
     * Sai key code can be either 10 or 12(master/slave key)
     * defined digits.
     * We need to normalized the code to be able to test equalities.
     */
    String normalizedCode() {
        // Only a length of exactly 12 is cut, to the first 10 digits, so "AABBCCDDEE01" gives
        // "AABBCCDDEE"; codes of any other length are returned unchanged.
        if (m_code.length() == 12) {
            return m_code.substring(0, 10);
        }
        return m_code;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Exact class comparison means a SpecialKey never equals a NormalKey, even with the same
        // code. Key type, user type and use mode play no part in equality.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final NormalKey other = (NormalKey) obj;
        if ((this.normalizedCode() == null) ? (other.normalizedCode() != null) : !this.normalizedCode().equals(other.normalizedCode())) {
            return false;
        }
        return true;
    }

    private boolean hasDifferentNormalizedCode(NormalKey other) {
        if (normalizedCode() == null) {
            return other.normalizedCode() != null;
        } else {
            return !normalizedCode().equals(other.normalizedCode());
        }
    }

    @Override
    public int hashCode() {
        int hash = 3;
        // Hashes only the normalized code, matching equals, so a 12-digit code and its 10-digit
        // prefix hash alike.
        hash = 19 * hash + (this.normalizedCode() != null ? this.normalizedCode().hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer(super.toString());
        sb.append(String.format("keyType=%s userType=%s useMode=%s ", mKeyType, mUserType, mUseMode));
        return sb.toString();
    }
}
