package crs.etpro.configure.controller;

import crs.utils.INullable;

/**
 * Generic key of the anti-intrusion system (badge, transponder or PIN): its code, its index in
 * the key reader and whether it was just read from the reader and is not stored yet.
 */
public abstract class Key implements INullable {

    protected String m_code;
    /**
     * The index stays 0 and isNew stays false until they are set.
     */
    private int m_keyIndex;
    private boolean m_isNew;

    /**
     * This form leaves the code null, so the key reports isNull true until setCode is called.
     */
    public Key() {
    }

    public Key(String code) {
        m_code = code;
    }

    public String getCode() {
        return m_code;
    }

    public void setCode(String code) {
        m_code = code;
    }

    public int getKeyIndex() {
        return m_keyIndex;
    }

    public void setKeyIndex(int keyIndex) {
        m_keyIndex = keyIndex;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setIsNew(boolean isNew) {
        m_isNew = isNew;
    }

    /**
     * A key without a code stands for no key.
     */
    @Override
    public boolean isNull() {
        return m_code == null;
    }

    @Override
    public String toString() {
        return String.format("code=%s keyIndex=%d isNew=%s ", m_code, m_keyIndex, m_isNew);
    }
}
