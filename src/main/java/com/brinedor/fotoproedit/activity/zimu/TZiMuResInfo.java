/*
 * Describes one caption style and builds it in one of two ways. local takes every value from code
 * and marks the style RES. fromDownloaded reads zimu.json from a downloaded material's folder and
 * marks the style NETWORK. Keys missing from zimu.json fall back to the same values the fields
 * start with.
 */
package com.brinedor.fotoproedit.activity.zimu;

import android.graphics.Color;

import com.brinedor.fotoproedit.model.FontInfo;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;

import unnamed.ServerUrlProvider;

/**
 * A caption style: its text to start from and how long a text may be, its font, colours (text,
 * outline, the band behind it) and where it sits (the text's baseline as a share of the photo's
 * height, its size as a share of the height). A downloaded style is a zip holding zimu.json with
 * these under the same names (the font as {"name", "url", "size", "resId"}, its url whole or a
 * path on the material server) and icon.png.
 */
public class TZiMuResInfo extends TResInfo {
    public String text;
    public int maxLen = 20;
    public FontInfo fontInfo;
    public int textColor = Color.WHITE;
    public int outlineColor = Color.BLACK;
    public int bgColor = Color.TRANSPARENT;
    public float position = 0.88f;
    public float textSize = 0.08f;

    public static TZiMuResInfo local(int resId, String name, String text, FontInfo font, int textColor,
                                     int outlineColor, int bgColor, float position, float textSize) {
        TZiMuResInfo info = new TZiMuResInfo();
        info.resId = resId;
        info.name = name;
        info.text = text;
        info.fontInfo = font;
        info.textColor = textColor;
        info.outlineColor = outlineColor;
        info.bgColor = bgColor;
        info.position = position;
        info.textSize = textSize;
        info.setResType(EResType.RES);
        return info;
    }

    /** The style a downloaded caption material describes, or null when its zimu.json can't be read. */
    public static TZiMuResInfo fromDownloaded(TResInfo res) {
        // Any failure ends in null: a missing or unreadable file, bad JSON, or a colour that
        // Color.parseColor rejects. The list view skips such a material.
        try {
            JSONObject conf = new JSONObject(new String(Files.readAllBytes(new File(res.folderName, "zimu.json").toPath()),
                    StandardCharsets.UTF_8));
            TZiMuResInfo info = new TZiMuResInfo();
            info.resId = res.resId;
            info.name = res.name;
            info.icon = res.icon;
            info.folderName = res.folderName;
            info.setResType(EResType.NETWORK);
            info.text = conf.optString("text", res.name);
            info.maxLen = conf.optInt("maxLen", 20);
            // Colours are "#RRGGBB" or "#AARRGGBB" strings; the band defaults to "#00000000",
            // which is fully transparent.
            info.textColor = Color.parseColor(conf.optString("textColor", "#FFFFFF"));
            info.outlineColor = Color.parseColor(conf.optString("outlineColor", "#000000"));
            info.bgColor = Color.parseColor(conf.optString("bgColor", "#00000000"));
            info.position = (float) conf.optDouble("position", 0.88);
            info.textSize = (float) conf.optDouble("textSize", 0.08);
            JSONObject font = conf.optJSONObject("font");
            if (font != null) {
                // A downloaded font gets no file name here, only its shown name and where to fetch
                // it.
                info.fontInfo = new FontInfo(null, font.optString("name"));
                String url = font.optString("url", null);
                // a font of the same server may be named by its path there
                info.fontInfo.url = url == null || url.startsWith("http") ? url : ServerUrlProvider.getServerUrl() + url;
                info.fontInfo.size = font.optString("size", null);
                // An absent resId reads as 0.
                info.fontInfo.resId = font.optInt("resId");
            }
            return info;
        } catch (Exception e) {
            return null;
        }
    }
}
