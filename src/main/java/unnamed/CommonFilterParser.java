/*
 * Turns a downloaded filter zip into a filter description that the render engine can run.
 * parseFilterFromZip writes the bytes to the filter cache and unzips them into
 * download_filter_<resid>. It then reads that folder's conf.json and hands the parsed object to
 * parseFilterInfo, which fills the common fields and calls parseProcessSteps to turn the "process"
 * array into an ordered list of render steps. The folder name built from resid must match in all
 * three places, because step images are resolved relative to it and resolveInFolder rejects any
 * name that points outside it. Failures end in a null result or a skipped step rather than a
 * thrown exception.
 */
package unnamed;

import android.graphics.Color;
import android.util.Log;

import com.calmedex.ResourceOnlineLibrary.FileManager;
import com.calmedex.ResourceOnlineLibrary.filter.TCommonFilterInfo;
import com.calmedex.ResourceOnlineLibrary.filter.TFilterGroup;
import com.calmedex.imagelib.filter.TImageFilterInfo;
import com.calmedex.piprender.renderengine.filters.BlendMode;
import com.calmedex.piprender.renderengine.filters.ImageFilterFactory.TYPE;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonFilterParser
{
    /**
     * Returns null unless the bytes are non-null, resid is positive, extraction succeeds, and
     * conf.json exists and parses. For resid 42 the config is read from
     * <cache>/download_filter_42/conf.json. Read and parse errors are logged or swallowed, not
     * rethrown.
     */
    public static TImageFilterInfo parseFilterFromZip(byte[] result, int resid)
    {
        TImageFilterInfo filterInfo = null;
        if (result != null)
        {
            if (resid > 0)
            {
                // This must run first, because conf.json and every image named by the steps exist
                // only after the archive is extracted.
                boolean unzipSuccess = saveZipToFolder(result, resid);
                if (unzipSuccess)
                {

                    String jsonString = null;
                    String folderFilePath = FileManager.getInstance().getFilterFileCache()
                            .getDirPath();
                    String destDirName = String.format("download_filter_%d", resid);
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

                        Log.v("TParseCommonFilterUtils",
                                "TParseCommonFilterUtilsparseinfoWithData jsonString" + jsonString);

                        JSONObject jsonObject = null;
                        // An unreadable file leaves jsonString null, and an empty one leaves it
                        // empty, so parsing is skipped. Malformed JSON is swallowed below, which
                        // leaves jsonObject null and the result null.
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
                            filterInfo = parseFilterInfo(jsonObject, resid);
                        }
                    }

                }
            }

        }
        return filterInfo;
    }

    /**
     * Returns null for a null json, a resid of 0, or a group other than lomo, beauty, art or
     * style. The folder name comes from the resid argument, while resId is taken from the config's
     * "id", so the two can differ. If a read throws partway through, the catch falls through and
     * the object filled so far is returned.
     */
    public static TImageFilterInfo parseFilterInfo(JSONObject json, int resid)
    {
        TCommonFilterInfo filterInfo = null;
        if (json != null && resid != 0)
        {
            try
            {
                if (json != null)
                {
                    filterInfo = new TCommonFilterInfo();
                    filterInfo.folderName = String.format("download_filter_%d", resid);
                    filterInfo.resId = JsonUtils.getInt(json, "id");

                    String group = JsonUtils.optString(json, "group");
                    if (group.equals("lomo"))
                    {
                        filterInfo.group = TFilterGroup.kLOMO;
                    }
                    else if (group.equals("beauty"))
                    {
                        filterInfo.group = TFilterGroup.kBEAUTY;
                    }
                    else if (group.equals("art"))
                    {
                        filterInfo.group = TFilterGroup.kART;
                    }
                    else if (group.equals("style"))
                    {
                        filterInfo.group = TFilterGroup.kSTYLE;
                    }
                    else
                    {
                        // An unknown group rejects the whole filter, even when its other fields
                        // are valid.
                        return null;
                    }
                    if (json.has("name_en"))
                    {
                        filterInfo.name_en = JsonUtils.optString(json, "name_en");
                    }
                    if (json.has("name_cn"))
                    {
                        filterInfo.name_cn = JsonUtils.optString(json, "name_cn");
                    }
                    if (json.has("name_tw"))
                    {
                        filterInfo.name_zh = JsonUtils.optString(json, "name_tw");
                    }
                    // The English name doubles as the display name and the filter name; the
                    // Chinese variants are only stored.
                    filterInfo.name = filterInfo.name_en;
                    filterInfo.filterName = filterInfo.name;
                    filterInfo.small_iconUrl = JsonUtils.optString(json, "iconUrl");
                    // The same icon URL is used for both the small icon and the filter icon.
                    filterInfo.filterIconName = filterInfo.small_iconUrl;
                    filterInfo.opacity = JsonUtils.getFloat(json, "alpha");
                    if (json.has("process"))
                    {
                        // Without a "process" array, parameters is left unset here.
                        filterInfo.parameters = parseProcessSteps(filterInfo,
                                JsonUtils.getJSONArray(json, "process"));
                    }

                }
                return filterInfo;
            }
            catch (Exception e)
            {

            }

        }
        return filterInfo;
    }

    /**
     * Walks the process array in order and builds one FilterStep for each recognised entry. Type
     * matching ignores case, and unknown types add nothing. A setblendmode entry is paired with
     * the entry after it: when that entry is drawimage, setrgbfillcolor or setgrayfillcolor and
     * yields a step, i is advanced so the partner is not visited again. A JSONException in one
     * entry is logged and only that entry is skipped. Returns null only for a null array, and an
     * empty list when nothing is recognised.
     */
    private static List<FilterStep> parseProcessSteps(TCommonFilterInfo filterInfo, JSONArray json)
    {
        if (json == null)
        {
            return null;
        }
        List<FilterStep> results = new ArrayList<FilterStep>();

        String folderFilePath = FileManager.getInstance().getFilterFileCache()
                .getDirPath();
        String destDirName = filterInfo.folderName;

        // The trailing slash matters, because resolveInFolder returns rootPath + name and image
        // paths are built by plain concatenation.
        String rootPath = folderFilePath + "/" + destDirName + "/";
        for (int i = 0; i < json.length(); i++)
        {
            FilterStep step = new FilterStep();
            try
            {
                JSONObject stepJson = (JSONObject) json.get(i);
                String type = JsonUtils.optString(stepJson, "type");
                if (type.toLowerCase().equals("colorlookup"))
                {
                    String lutImageName = JsonUtils.optString(stepJson, "url");
                    // A LUT name that does not resolve inside the filter folder drops the step, so
                    // the renderer is never given a path outside that folder.
                    String lutImagePath = resolveInFolder(rootPath, lutImageName);
                    if (lutImagePath != null)
                    {
                        step.type = TYPE.COLORLOOKUP;
                        step.values.put("mapImageStoragePath", lutImagePath);

                        results.add(step);
                    }
                }
                else if (type.toLowerCase().equals("colorcurve"))
                {
                    String lutImageName = JsonUtils.optString(stepJson, "url");
                    String lutImagePath = resolveInFolder(rootPath, lutImageName);
                    if (lutImagePath != null)
                    {
                        step.type = TYPE.COLORCURVE;
                        step.values.put("mapImageStoragePath", lutImagePath);

                        results.add(step);
                    }
                }
                else if (type.toLowerCase().equals("setblendmode"))
                {
                    // If setblendmode is the last entry, get(i + 1) throws JSONException; the
                    // catch below logs it, and no blend step is added.
                    JSONObject nextJson = (JSONObject) json.get(i + 1);
                    String nextType = JsonUtils.optString(nextJson, "type");
                    if (nextType.toLowerCase().equals("drawimage"))
                    {
                        String blendImageName = JsonUtils.optString(nextJson, "url");
                        String blendImagePath = resolveInFolder(rootPath, blendImageName);
                        if (blendImagePath != null)
                        {
                            step.type = TYPE.EXBLEND;
                            BlendMode blendMode = BlendModeParser.parseBlendMode(JsonUtils.optString(stepJson,
                                    "mode"));
                            // The mode is stored as its enum ordinal in string form, so its
                            // meaning depends on the declaration order of BlendMode.
                            step.values.put("blendModeStr", String.valueOf(blendMode.ordinal()));
                            step.values.put("blendImageStoragePath", blendImagePath);
                            // Image blends always use full opacity; only the fill-colour variants
                            // take their opacity from the config.
                            step.values.put("opacityStr", String.valueOf(1.0f));
                            results.add(step);
                            // Skips the drawimage entry just consumed. When the image does not
                            // resolve, i is not advanced, so that drawimage is visited on its own
                            // later and ignored.
                            i += 1;
                        }
                    }
                    else if (nextType.toLowerCase().equals("setrgbfillcolor"))
                    {
                        float red = JsonUtils.getFloat(nextJson, "red");
                        float green = JsonUtils.getFloat(nextJson, "green");
                        float blue = JsonUtils.getFloat(nextJson, "blue");
                        float alpha = JsonUtils.getFloat(nextJson, "alpha");

                        // Components are 0–1 floats scaled to 0–255 and truncated; alpha 0.5 gives
                        // (int)127.5 = 127, and red 1.0 gives 255.
                        int color = Color.argb((int) (alpha * 255), (int) (255 * red),
                                (int) (255 * green), (int) (255 * blue));
                        step.type = TYPE.EXBLEND;
                        BlendMode blendMode = BlendModeParser.parseBlendMode(JsonUtils.optString(stepJson,
                                "mode"));
                        step.values.put("blendModeStr", String.valueOf(blendMode.ordinal()));
                        step.values.put("blendColorStr", String.valueOf(color));
                        step.values.put("opacityStr", String.valueOf(alpha));
                        results.add(step);
                        i += 1;
                    }
                    else if (nextType.toLowerCase().equals("setgrayfillcolor"))
                    {
                        float gray = JsonUtils.getFloat(nextJson, "gray");
                        float alpha = JsonUtils.getFloat(nextJson, "alpha");

                        // The single gray value fills all three channels; gray 0.2 gives (int)51.0
                        // = 51 for red, green and blue.
                        int color = Color.argb((int) (alpha * 255), (int) (255 * gray),
                                (int) (255 * gray), (int) (255 * gray));
                        step.type = TYPE.EXBLEND;
                        BlendMode blendMode = BlendModeParser.parseBlendMode(JsonUtils.optString(stepJson,
                                "mode"));
                        step.values.put("blendModeStr", String.valueOf(blendMode.ordinal()));
                        step.values.put("blendColorStr", String.valueOf(color));
                        step.values.put("opacityStr", String.valueOf(alpha));
                        results.add(step);
                        i += 1;
                    }
                }
                else if (type.toLowerCase().equals("drawimage"))
                {
                    // handled together with the preceding setblendmode step
                }
                else if (type.toLowerCase().equals("drawsourceimage"))
                {
                    step.type = TYPE.SIMPLE;
                    results.add(step);
                }
                else if (type.toLowerCase().equals("bloom"))
                {
                    step.type = TYPE.BLOOM;
                    results.add(step);
                }
                else if (type.toLowerCase().equals("gaussianblur"))
                {
                    step.type = TYPE.GAUSSIANBLUR;
                    // Config keys are renamed for the renderer here: radius becomes blurSize, and
                    // below min_input becomes minInput, max_output becomes maxOutput, and so on.
                    step.values.put("blurSize", JsonUtils.getFloat(stepJson, "radius"));
                    results.add(step);
                }
                else if (type.toLowerCase().equals("abcolor"))
                {
                    step.type = TYPE.ABAO;
                    results.add(step);
                }
                else if (type.toLowerCase().equals("erode"))
                {
                    step.type = TYPE.ERODE;
                    step.values.put("kSize", JsonUtils.getInt(stepJson, "kSize"));
                    results.add(step);
                }
                else if (type.toLowerCase().equals("levelcontrol"))
                {
                    step.type = TYPE.LEVELCONTROL;
                    step.values.put("minInput", JsonUtils.getFloat(stepJson, "min_input"));
                    step.values.put("gamma", JsonUtils.getFloat(stepJson, "gamma"));
                    step.values.put("maxInput", JsonUtils.getFloat(stepJson, "max_input"));
                    step.values.put("minOutput", JsonUtils.getFloat(stepJson, "min_output"));
                    step.values.put("maxOutput", JsonUtils.getFloat(stepJson, "max_output"));
                    results.add(step);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }

        return results;
    }

    /**
     * Returns rootPath + name only when the canonical form of name, taken relative to the
     * canonical root, lies strictly inside the root. For root /c/download_filter_7/, lut.png gives
     * /c/download_filter_7/lut.png, while ../x.png canonicalises outside the root and gives null.
     * A null name or an I/O error while resolving also gives null.
     */
    private static String resolveInFolder(String rootPath, String name)
    {
        if (name == null)
        {
            return null;
        }
        try
        {
            File base = new File(rootPath).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            // Appending the separator stops a sibling such as download_filter_70 from matching the
            // prefix of download_filter_7, and it rejects the root itself.
            if (target.getPath().startsWith(base.getPath() + File.separator))
            {
                return rootPath + name;
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the zip to <cache>/download_filter_<resid>.zip, extracts it into
     * <cache>/download_filter_<resid>, and returns whether both steps worked. If the empty zip
     * file cannot be created, it returns false before anything is written. The archive is deleted
     * only after a successful extraction, so it stays on disk after a failure.
     */
    private static boolean saveZipToFolder(byte[] result, int resid)
    {
        boolean success = true;
        String folderFilePath = FileManager.getInstance().getFilterFileCache().getDirPath();
        String destDirName = String.format("download_filter_%d", resid);
        String zipFilePath = folderFilePath + "/" + destDirName + ".zip";
        String destPath = folderFilePath + "/" + destDirName;

        Log.v("TParseCommonFilterUtils", "TParseCommonFilterUtils zipFilePath:" + zipFilePath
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

        Log.v("TParseCommonFilterUtils", "TParseCommonFilterUtils zipDatatoFile:" + success);
        if (success)
        {
            try
            {
                // Any exception from extraction counts as failure; files that were already
                // extracted are left in place.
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
     * Lines are concatenated with their line terminators dropped, so the result contains no
     * newlines. A missing file throws FileNotFoundException, which is an IOException.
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
