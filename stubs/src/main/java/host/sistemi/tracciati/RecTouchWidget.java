// Stand-in for a legacy XML record (outside code no registry serves): the fields the import reads.
package host.sistemi.tracciati;

import host.xml.HostRecord;

public class RecTouchWidget extends HostRecord {
    public int idPagina;
    public int widgetIndex;
    public int widgetLinked = -1;
    public int idWidgetType;
    public int nPage;
    public int nCell;
    public int x;
    public int y;
    public int width;
    public int height;
    public String caption;
    public String font;
    public String ink;
    public String background;
    public int alignmentX;
    public int alignmentY;
    public int idIcon;
    public int idFeedback;
    public String data;
    public String reference;
}
