/*
 * Turns a downloaded free-rect collage style zip into a TPhotoFreeComposeStyleInfo.
 * parseFreeRectStyleFromZip writes and extracts the bytes into free_rect_style_<resid> under the
 * free-rect cache, then reads conf.json from there. It passes the parsed object to parseStyleInfo,
 * which copies the config fields and attaches share settings. The folder name derived from resid
 * links the style to its extracted files.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.RectF;
import android.util.Log;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.FileManager;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TPhotoFreeComposeStyleInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONObject;

public class FreeRectStyleParser
{
    /**
     * Returns null unless the data is non-null, resid is positive, extraction succeeds, and
     * conf.json exists and parses. For resid 9 the config is read from
     * <cache>/free_rect_style_9/conf.json.
     */
    public static TPhotoFreeComposeStyleInfo parseFreeRectStyleFromZip(byte[] result, int resid)
    {
        TPhotoFreeComposeStyleInfo styleInfo = null;
        if (result != null)
        {
            if (resid > 0)
            {
                boolean unzipSuccess = saveZipToFolder(result, resid);
                if (unzipSuccess)
                {

                    String jsonString = null;
                    String folderFilePath = FileManager.getInstance().getFreeRectStyleFileCache()
                            .getDirPath();
                    String destDirName = String.format("free_rect_style_%d", resid);
                    String jsonStr = folderFilePath + "/" + destDirName + "/conf.json";
                    File file = new File(jsonStr);
                    if (file.exists())
                    {

                        try
                        {
                            jsonString = readFileToString(jsonStr);
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }

                        JSONObject jsonObject = null;
                        if (jsonString != null && jsonString.length() > 0)
                        {
                            try
                            {
                                jsonObject = new JSONObject(jsonString);
                            }
                            catch (Exception ex)
                            {

                            }

                        }
                        if (jsonObject != null)
                        {
                            styleInfo = parseStyleInfo(jsonObject, resid);
                        }
                    }

                }
            }

        }
        return styleInfo;
    }

    /**
     * Returns null only for a null json or a resid of 0. resId comes from the config's "id", while
     * folderName uses the resid argument. Optional keys are read only when present, so absent ones
     * keep the values of a freshly constructed TPhotoFreeComposeStyleInfo.
     */
    public static TPhotoFreeComposeStyleInfo parseStyleInfo(JSONObject json, int resid)
    {
        TPhotoFreeComposeStyleInfo styleInfo = null;
        if (json != null && resid != 0)
        {
            if (json != null)
            {
                styleInfo = new TPhotoFreeComposeStyleInfo();
                styleInfo.setResType(EResType.NETWORK);
                styleInfo.folderName = String.format("free_rect_style_%d", resid);
                styleInfo.resId = JsonUtils.getInt(json, "id");
                styleInfo.name = JsonUtils.optString(json, "name");
                styleInfo.icon = JsonUtils.optString(json, "iconUrl");
                // The icon URL also serves as the frame image URL.
                styleInfo.photoFrameImageURL = styleInfo.icon;
                styleInfo.isRectBoolean = true;

                if (json.has("previewUrl"))
                {
                    styleInfo.previewUrl = JsonUtils.optString(json, "previewUrl");

                }

                if (json.has("price"))
                {

                    styleInfo.price = JsonUtils.getInt(json, "price");
                 
                }
                if (json.has("bgurl"))
                {

                    String bgurl = JsonUtils.optString(json, "bgurl");
                    // Empty strings are skipped, so an empty bgurl never overwrites the background
                    // image URL.
                    if (bgurl != null && !bgurl.equalsIgnoreCase(""))
                    {
                        styleInfo.backgroundImageURL = bgurl;
                       
                    }
                }
                if (json.has("fgurl"))
                {

                    String fgurl = JsonUtils.optString(json, "fgurl");
                    if (fgurl != null && !fgurl.equalsIgnoreCase(""))
                    {
                        styleInfo.forgroundFrameurl = fgurl;
                    }
                }

                if (json.has("margin"))
                {

                    JSONObject object = JsonUtils.getJSONObject(json, "margin");
                    int left = JsonUtils.getInt(object, "left");
                    int top = JsonUtils.getInt(object, "top");
                    int bottom = JsonUtils.getInt(object, "bottom");
                    int right = JsonUtils.getInt(object, "right");
                    // RectF takes left, top, right, bottom, so right is passed before bottom even
                    // though they are read the other way round.
                    styleInfo.margin = new RectF(left, top, right, bottom);
                }
                if (json.has("bgcolor"))
                {

                    JSONObject object = JsonUtils.getJSONObject(json, "bgcolor");
                    int r = JsonUtils.getInt(object, "R");
                    int g = JsonUtils.getInt(object, "G");
                    int b = JsonUtils.getInt(object, "B");
                    int a = JsonUtils.getInt(object, "A");

                    // Channels are integers used as given; A 255, R 255, G 0, B 0 gives opaque
                    // red.
                    int color = Color.argb(a, r, g, b);

                    styleInfo.backgroundColor = color;

                }

                if (json.has("otherAppStoreId"))
                {
                    styleInfo.otherAppStoreId = JsonUtils.optString(json, "otherAppStoreId");
               
                }
                if (json.has("bRetainFirst"))
                {
                    styleInfo.bRetainFirst = JsonUtils.getBoolean(json, "bRetainFirst");
                }  
                // Stamped at parse time, so it records when the zip was processed on this device.
                styleInfo.downloadTime = System.currentTimeMillis();
                if (json.has("expiredTime"))
                {
                    styleInfo.expiredTime = JsonUtils.getInt(json,
                            "expiredTime");
                }
                
                if (json.has("shareTag"))
                {
                    styleInfo.setShareTag(JsonUtils.optString(json, "shareTag"));
                }
                // Runs after folderName is set, because any share button info found is then bound
                // to this folder and to the free-rect collage resource type.
                ShareConfigParser.parseShareInfo(json, styleInfo);
                if(styleInfo.shareButtonInfo != null)
                {
                    styleInfo.shareButtonInfo.setFolderName(styleInfo.folderName);
                    styleInfo.shareButtonInfo.setEOnlineResType(EOnlineResType.FREE_RECT_COLLAGE_STYLE);
                }
           }
        }
        return styleInfo;
    }

    /**
     * Writes the zip to <cache>/free_rect_style_<resid>.zip and extracts it into
     * <cache>/free_rect_style_<resid>. Returns false if the file cannot be created, if writing
     * fails, or if extraction throws. The zip is deleted only after a successful extraction.
     */
    private static boolean saveZipToFolder(byte[] result, int resid)
    {
        boolean success = true;
        String folderFilePath = FileManager.getInstance().getFreeRectStyleFileCache().getDirPath();
        String destDirName = String.format("free_rect_style_%d", resid);
        String zipFilePath = folderFilePath + "/" + destDirName + ".zip";
        String destPath = folderFilePath + "/" + destDirName;

        Log.v("TParseFreeRectStyleUtils", "TParseFreeRectStyleUtils zipFilePath:" + zipFilePath
                + " folderFilePath" + destPath);
        File destFile = new File(zipFilePath);
        if (!destFile.exists())
        {
            try
            {
                destFile.createNewFile();
            }
            catch (IOException e)
            {
                e.printStackTrace();
                return false;
            }
        }
        success = ZipUtils.writeBytesToFile(result, zipFilePath);

        Log.v("TParseFreeRectStyleUtils", "TParseFreeRectStyleUtils zipDatatoFile:" + success);
        if (success)
        {
            try
            {
                ZipUtils.unzipFile(destFile, destPath);
            }
            catch (Exception e)
            {
                success = false;
            }
            if (success && destFile.exists())
            {
                destFile.delete();
            }
        }
        return success;
    }

    /**
     * Lines are concatenated with their terminators dropped. A missing file throws
     * FileNotFoundException.
     */
    public static String readFileToString(String fileName) throws IOException
    {
        FileReader fr = new FileReader(fileName);
        BufferedReader br = new BufferedReader(fr);
        StringBuffer sb = new StringBuffer();
        String line = null;

        while ((line = br.readLine()) != null)
        {
            sb.append(line);
        }

        br.close();
        fr.close();

        return sb.toString();
    }
}
