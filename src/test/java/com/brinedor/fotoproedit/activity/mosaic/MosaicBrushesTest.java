/*
 * Checks the mosaic brush list built by TMosaicFileManager. A cached JSON list, written through
 * FileManager under the MOSAIC type, is read back together with built-in asset brushes. New
 * downloads are added and persisted, and TMosaicViewCell shows library entries against the kept
 * list. All steps share the manager singleton and run in order in one test, since each later check
 * depends on the state the earlier ones leave.
 */
package com.brinedor.fotoproedit.activity.mosaic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.FileManager;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.TResInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import unnamed.ArchiveDefaultValue;

/** The mosaic brushes: the built-in ones (asset paths) and the downloaded ones kept in the mosaic cache. */
@RunWith(RobolectricTestRunner.class)
public class MosaicBrushesTest {
    @Test
    public void listsTheDefaultPenThenDownloadedThenBuiltInBrushesAndACellShowsOne() {
        // the cache's list: a brush with its icon, one without (dropped on reading)
        FileManager.getInstance().archiveFilterManger(EOnlineResType.MOSAIC,
                "[{\"resId\":7,\"icon\":\"/sdcard/7.png\",\"mPaintMode\":\"Paint_Array\"},{\"resId\":8,\"icon\":\"\"}]");
        TMosaicFileManager manager = TMosaicFileManager.getInstance();
        List<TMosaicResInfo> all = manager.getTotalInfoArray();
        // 21 entries: the default colour pen, then brush 7 from the cache (brush 8 is dropped for
        // its empty icon), then the 13 of mosaicArray and 6 more built-ins ending at index 20.
        assertEquals(1 + 1 + 13 + 6, all.size());
        assertEquals("mosaicRes/paintBrush/colorpen.png", all.get(0).icon);
        assertEquals(7, all.get(1).resId);
        assertEquals(TMosaicResInfo.MosaicMode.Paint_Array, all.get(1).mPaintMode);
        assertEquals("mosaicRes/paintBrush/res005.png", all.get(6).mSrcPath);
        assertEquals("mosaicRes/paintBrush/res007.png", all.get(7).mSrcPath); // no brush 6
        assertEquals("mosaicRes/paintBrush/icon012.png", all.get(12).icon);
        assertEquals("mosaicRes/paintBrush/paintBrushColor.png", all.get(15).mSrcPath);
        assertEquals("mosaicRes/paint3DBrush/3dbrush5.png", all.get(20).icon);
        assertNull(manager.getInfoByResId(8));
        assertEquals(13, manager.mosaicArray().size()); // frosted glass, plain mosaic, 11 shaped ones

        // a new download goes first and is written back; one already listed is not added again
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        TMosaicResInfo brush = new TMosaicResInfo();
        brush.resId = 9;
        brush.icon = "/sdcard/9.png";
        // Adding the same brush twice keeps one copy: the online list grows from one to two, with
        // 9 at the front.
        manager.addNewInfo(brush);
        manager.addNewInfo(brush);
        assertEquals(9, manager.getOnlineInfoArray().get(0).resId);
        assertEquals(2, manager.getOnlineInfoArray().size());
        // The JSON written back lists brush 9 before brush 7, matching the new order.
        String kept = (String) manager.getMosaicFileCache().get(TMosaicFileManager.ARCHIVEFILENAME, new ArchiveDefaultValue());
        assertTrue(kept, kept.indexOf("\"resId\":9") < kept.indexOf("\"resId\":7"));

        // a cell of the library's list shows a downloaded brush without badge and hands on the kept copy
        TMosaicViewCell cell = new TMosaicViewCell(CalmedexApplication.appContext);
        final List<TMosaicResInfo> picked = new ArrayList<TMosaicResInfo>();
        cell.setItemClickLisener(picked::add);
        TResInfo fromLibrary = new TResInfo();
        fromLibrary.resId = 9;
        // The cell matches the library entry to the kept brush by resId 9.
        cell.handleDateInfo(fromLibrary);
        assertEquals(View.INVISIBLE, cell.img_tip.getVisibility()); // downloaded: no badge
        cell.findViewById(com.calmedex.activity.R.id.FrameLayout_custom).performClick();
        assertSame(brush, picked.get(0)); // the kept brush, not the library's entry

        TResInfo other = new TResInfo();
        other.resId = 6;
        // Brush 6 is in no list, so the cell shows the download badge.
        cell.handleDateInfo(other);
        assertEquals(View.VISIBLE, cell.img_tip.getVisibility()); // to download
    }
}
