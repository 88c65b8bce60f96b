/*
 * Holds one receivers group's configurator key, receivers index key and part, and audio index
 * offset; the constructor takes the key before the part.
 */
package crs.etpro.audio.controllers;

class ReceiversGroupData{
    int m_configuratorKey;
    int m_receiversIndexPart;
    int m_receiversIndexKey;
    int m_audioIndexOffset;

    public ReceiversGroupData(int configuratorKey, int receiversIndexKey, int receiversIndexPart, int audioIndexOffset) {
        super();
        m_configuratorKey = configuratorKey;
        m_receiversIndexPart = receiversIndexPart;
        m_receiversIndexKey = receiversIndexKey;
        m_audioIndexOffset = audioIndexOffset;
    }


    /**
     * For example, index part 5 with offset 1 gives group index 4.
     */
    public int getGroupIndex(){
        return m_receiversIndexPart - m_audioIndexOffset;
    }
}
