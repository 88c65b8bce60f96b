/*
 * Tests of the touch-screen compiler, each starting from a new plant file and a COLOR touch
 * record. The first test builds the root page from the single root compatibility row and adds a
 * KNX switch widget. It stores the page and its widgets, invokes each widget's compiler method by
 * reflection with one fixed signature, stores the tables, and reads the page table back out of the
 * static sparse ROM. The second test calls the private ROM initialisation and generates the image
 * table once per compression mode. Compiler state is static, so work is bracketed by
 * TouchInfoAll.start/end, and compressionMode is restored and clear() called in a finally block.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.db.table.Impianto;
import crs.etpro.db.tableUtil.IImpiantoDao;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.TouchCellsRecord;
import crs.etpro.etbase.sistemi.record.TouchCompatibilitaRecord;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.record.TouchPagine_widgetsRecord;
import crs.etpro.etbase.sistemi.record.TouchRecord;
import crs.etpro.etbase.sistemi.record.TouchStandardIconsRecord;
import crs.etpro.etbase.sistemi.record.TouchTemplateRecord;
import crs.etpro.etbase.sistemi.table.TouchPagineTable;
import crs.etpro.etbase.sistemi.table.TouchPagine_widgetsTable;
import crs.etpro.etbase.sistemi.table.TouchTable;
import crs.etpro.modules.db.PlantFileManager;
import crs.etpro.modules.db.PlantFiles;
import crs.etpro.modules.db.Utils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import javax.swing.JProgressBar;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * A colour touch screen gets its home page from the shipped compatibility and template rows, a KNX
 * switch is put on it, and the page is compiled into the device tables (pages, KNX, strings, fonts)
 * as the window's compile does, by the compiler method each widget type names.
 */
public class TouchCompileTest {

    @Test
    public void homePageWithKnxSwitchIsCompiledIntoTables() throws Exception {
        PlantFileManager.getInstance().createNewPlant(PlantFiles.newPlantFile("touch"));
        Impianto plant = new Impianto();
        plant.setName("Home");
        // insertWithAutoKey returns the new plant key, which the touch record is created under.
        int idImpianto = Utils.findDBFactory().getTypedDao(IImpiantoDao.class).insertWithAutoKey(plant);

        TouchTable tblTouch = new TouchTable();
        TouchRecord recTouch = tblTouch.createRecord(idImpianto, "Hall", "COLOR", false);
        TouchLang lang = TouchLang.getInstance();
        // The same cell list is handed to page creation and to both widget-template calls below.
        List<TouchCellsRecord> cells = TouchScreen.getLavagnaCells(recTouch, lang);

        // the root page, as the window builds it for a new touch screen
        List<TouchCompatibilitaRecord> roots = TouchScreen.getTblTouchCompatibilita().dbSelectByIdPadreSortPosizione(-1);
        // The query takes parent -1 and expects exactly one root row; its type and template shape
        // the page.
        assertEquals(1, roots.size());
        TouchCompatibilitaRecord root = roots.get(0);
        // The root row must be valid for this touch record before its type and template are used.
        assertTrue(root.isValid(recTouch));
        TouchPagineTable tblPagine = new TouchPagineTable();
        TouchPagine_widgetsTable tblWidgets = new TouchPagine_widgetsTable();
        TouchPagineRecord page = tblPagine.createRecord(recTouch.getObject().getIdTouch(), -1, null, null,
                root.getIdTipo(), recTouch.getObject().getDescrizione(), root, cells);
        page.addWidgets(TouchScreen.createWidgetFromTemplate(page.getIdPagina(), root.getIdTemplate(), recTouch, tblWidgets, cells, lang), recTouch);
        // The root template contributes exactly one widget to the page.
        assertEquals(1, page.getWidgetsList().size());

        // the KNX switch the palette offers, as its insert dialog returns it
        KnxValue knx = new KnxValue();
        knx.setTipo(KnxValue.TIPO_BOOLEAN);
        knx.setDatapointId("1.001");
        // The datapoint name is the first property listed for the boolean type, in the touch
        // language.
        knx.setDatapointName(KnxProperty.getPropertiesDatapoint(KnxValue.TIPO_BOOLEAN, lang).get(0).getValue());
        knx.setGruppoHex("0A01");
        // validate runs after every field is set, as the insert dialog would do before returning
        // the value.
        knx.validate(lang);
        // The KNX value is passed as a reference string built by RecordUtility, together with the
        // label "Lamp".
        page.addWidgets(TouchScreen.createWidgetFromTemplate(page.getIdPagina(), TouchTemplateRecord.TEMPLATE_ADD_KNX_PICCOLO,
                recTouch, tblWidgets, 2, cells, null, "Lamp", RecordUtility.getReference(knx), lang), recTouch);
        tblPagine.dbInsert(page);
        tblWidgets.dbInsertWidgets(page.getWidgetsList());
        // The root template gave one widget, so the KNX template accounts for the other two of the
        // three stored rows.
        assertEquals(3, tblWidgets.dbSelectByPagina(page.getIdPagina()).size());

        // Skins must be loaded before compiling, and compiling sits between TouchInfoAll.start()
        // and end().
        TouchScreen.SkinsTouchScreen.loadSkins();
        TouchInfoAll.start();
        PanelLavagna_COLOR lavagna = new PanelLavagna_COLOR();
        TouchCompiler compiler = TouchCompiler.getInstance(recTouch, lavagna);
        for (TouchPagine_widgetsRecord w : page.getWidgetsList()) {
            // The method name comes from the widget's type record. Every compiler method is looked
            // up with these seven parameter types, so a name without that signature makes
            // getMethod throw NoSuchMethodException.
            TouchCompiler.class.getMethod(w.getWidgetTypeRecord().getCompiler(), TouchRecord.class, TouchPagineRecord.class,
                    TouchPagine_widgetsRecord.class, TouchInfoCompiler.class, Integer.class, int.class, int.class)
                    .invoke(compiler, recTouch, page, w, TouchScreen.getInfoCompiler(w), -1, 1, 1);
        }
        // After storeTables, the static sparseBinaryRom holds the compiled tables that the
        // assertions read.
        compiler.storeTables(tblPagine, true, new JProgressBar());
        TouchInfoAll.end();

        assertNotNull(TouchCompiler.sparseBinaryRom);
        // the page table (at byte 12 of the table of tables) holds one page
        byte[] rom = TouchCompiler.sparseBinaryRom.getBytes(TouchCompiler.touch_rom_offset, 64);
        // The four bytes 12..15 are assembled little-endian, with & 0xFF preventing sign
        // extension. For example, bytes 0x50, 0, 0, 0 give 80. The result is an offset from
        // touch_rom_offset.
        int pages = (rom[12] & 0xFF) | (rom[13] & 0xFF) << 8 | (rom[14] & 0xFF) << 16 | (rom[15] & 0xFF) << 24;
        assertTrue(pages > 40);
        byte[] table = TouchCompiler.sparseBinaryRom.getBytes(TouchCompiler.touch_rom_offset + pages, 2);
        // The first two bytes at the page table are a little-endian count; one page reads as bytes
        // 1 and 0.
        assertEquals(1, table[0] | table[1] << 8);
    }

    @Test
    public void userSlideIsStoredUncompressedAndWithLzw() throws Exception {
        PlantFileManager.getInstance().createNewPlant(PlantFiles.newPlantFile("touchslide"));
        Impianto plant = new Impianto();
        plant.setName("Home");
        int idImpianto = Utils.findDBFactory().getTypedDao(IImpiantoDao.class).insertWithAutoKey(plant);
        TouchRecord recTouch = new TouchTable().createRecord(idImpianto, "Hall", "COLOR", false);
        TouchStandardIconsRecord icon = TouchScreen.getTouchStandardIconsRecord(3);
        TouchScreen.SkinsTouchScreen.loadSkins();
        // initializeDeviceRom is private, so it is made accessible and called by reflection once
        // per pass.
        Method init = TouchCompiler.class.getDeclaredMethod("initializeDeviceRom");
        init.setAccessible(true);
        TouchInfoAll.start();
        TouchInfoAll.setFlashSizeInfo(2);
        try {
            // a system icon and, as the user's slide, the same picture
            for (int mode : new int[] {TouchCompiler.COMPRESSION_NONE, TouchCompiler.COMPRESSION_LZ}) {
                // compressionMode is static, so it applies to this pass and must be put back in
                // the finally block.
                TouchCompiler.compressionMode = mode;
                TouchCompiler compiler = TouchCompiler.getInstance(recTouch, null);
                init.invoke(compiler);
                CompilerImageTable images = new CompilerImageTable();
                images.includeImage(icon, recTouch);
                // The user icon list points at the system icon's own file, so one picture is
                // stored twice.
                images.nameUserIcons = new File[] {new File(icon.getFilename(recTouch))};
                images.generate(compiler, TouchScreen.SkinsTouchScreen.getSkinProperties(recTouch.getObject().getSkinColor()), null);
                // Two offsets are expected: one for the included system icon and one for the user
                // slide.
                assertEquals(2, images.offsetsImagesTable.size());
                // Static compiler state is cleared before the next mode builds a fresh compiler.
                TouchCompiler.clear();
            }
        } finally {
            // RLL is set back even when an assertion fails, so later tests in the same JVM do not
            // keep the last mode.
            TouchCompiler.compressionMode = TouchCompiler.COMPRESSION_RLL;
            TouchCompiler.clear();
            TouchInfoAll.end();
        }
    }
}
