package crs.etpro.configure.controller;

/**
 * A PIN of the key reader: the PIN code stored at an index of the reader. Two PINs are the same
 * when both the index and the code match.
 */
public class PINKey extends Key {

    public PINKey(int keyIndex, String code) {
        super(code);
        setKeyIndex(keyIndex);
    }

    @Override
    public boolean equals(Object obj) {
        // Uses an exact class check rather than instanceof, so an instance of a subclass never
        // equals a PINKey.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final PINKey other = (PINKey) obj;
        return getKeyIndex() == other.getKeyIndex()
                && (m_code == null ? other.m_code == null : m_code.equals(other.m_code));
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 31 * hash + getKeyIndex();
        // A null code hashes as 0, matching equals, which treats two null codes as equal.
        hash = 31 * hash + (m_code != null ? m_code.hashCode() : 0);
        return hash;
    }
}
