/*
 * Turns downloaded zip bytes into a border resource. parse reads conf.json through readConf and
 * takes the colour and width from it. It then finds or builds the library entry and has the
 * resource manager store the bytes. Last, it copies the stored entry's name, icon and folder into
 * the border. Any failure before the save returns null with nothing stored.
 */
package unnamed;

import android.graphics.Color;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.border.TBorderRes;
import com.calmedex.model.res.TResInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

/**
 * Reads a downloaded border pack, a zip of conf.json ({"name", "color": "#RRGGBB", "width": share
 * of the shorter side}), icon.png and maybe frame.png, and keeps it with the library's downloads
 * under the library's entry for it (or the pack's name).
 */
public class BorderParser {

    /** The border, or null when the data is no readable pack (then nothing is kept). */
    public static TBorderRes parse(byte[] data, int resId) {
        JSONObject conf = readConf(data);
        if (conf == null) {
            return null;
        }
        TBorderRes border = new TBorderRes();
        try {
            // A missing colour falls back to white; a malformed one makes parseColor throw, and
            // the whole pack is refused.
            border.color = Color.parseColor(conf.optString("color", "#FFFFFF"));
        } catch (IllegalArgumentException e) {
            return null;
        }
        // A missing width keeps the default that TBorderRes already holds.
        border.widthRatio = (float) conf.optDouble("width", border.widthRatio);
        // An entry the library already lists keeps its own name and icon; otherwise a bare entry
        // is made from the id and the pack's name.
        TResInfo res = OnlineResManager.getInstance().findListed(EOnlineResType.BORDER, resId);
        if (res == null) {
            res = new TResInfo();
            res.resId = resId;
            res.name = conf.optString("name");
        }
        TResInfo stored = OnlineResManager.getInstance().saveDownloaded(EOnlineResType.BORDER, res, data);
        // A failed save also yields null, so no border is returned without a stored entry behind
        // it.
        if (stored == null) {
            return null;
        }
        border.resId = resId;
        border.name = stored.name;
        border.icon = stored.icon;
        border.folderName = stored.folderName;
        File frame = new File(stored.folderName, "frame.png");
        // The frame is optional: without frame.png the border is colour only.
        border.frameImage = frame.exists() ? frame.getAbsolutePath() : null;
        return border;
    }

    /** A pack's conf.json, or null when the data is no zip that holds one. */
    public static JSONObject readConf(byte[] zip) {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            // Scans entries in order and stops at the first one named exactly conf.json; one
            // inside a subfolder doesn't match.
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                if (entry.getName().equals("conf.json")) {
                    ByteArrayOutputStream text = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // read returns -1 at the end of the entry, which ends the loop.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        text.write(buffer, 0, n);
                    }
                    return new JSONObject(new String(text.toByteArray(), StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            // not a pack
        }
        // Reached on a bad zip, an I/O error, invalid JSON or a zip with no conf.json.
        return null;
    }
}
