/*
 * Builds the tables once from string specs: named colours, colour lists per part and shapes per
 * part. It then serves them to the makeup screens. applyFilter, applyImage and removeImage all go
 * through ensureValues and then layOut. So values always ends with the strength and has the length
 * that valueCount gives for the item's type and number of names. getLooks builds each one-key look
 * from LOOKS through the same path, and colour swatches are made on first use and cached by hex
 * text.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.brinedor.sketch.info.TTieZhiInfo;
import com.brinedor.sketch.info.TTieZhiListInfo;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;

/**
 * The makeup the app ships: colours and shapes for each part, one-key looks and decorations, and
 * the rules that fill an edit item from them. An edit item for a part carries its colour in
 * names[0] ("#rrggbb") and its shape's texture in names[1]; its values are the lipstick finish
 * (0 shine, 1 matte, 2 moist), the shape's size ratio, the beauty engine's settings for the part
 * (0 here) and, last, its strength (0 to 1): as many values as the engine reads for the part and
 * its number of names (see BeautyEngine.buildParams). Icons are assets under makeupiconres/,
 * named by the title they show.
 */
public class MakeUpDataManager {
    /** The strength a part starts with. */
    public static final float DEFAULT_STRENGTH = 0.6f;
    /**
     * Created eagerly, so the tables are filled once when the class loads.
     */
    private static final MakeUpDataManager instance = new MakeUpDataManager();

    /**
     * Every colour, keyed by title. The lists in colors hold these same objects, so a change to
     * one shows in every part that lists it.
     */
    private final HashMap<String, FilterInfo> colorsByTitle = new HashMap<>();
    /**
     * Parts never passed to colors() are absent here, for example SHADOW, GLITTER and DOUBLE_LID.
     * Their shapes name a colour title in label instead.
     */
    private final EnumMap<MakeUpType, ArrayList<FilterInfo>> colors = new EnumMap<>(MakeUpType.class);
    private final EnumMap<MakeUpType, ArrayList<ImageInfo>> shapes = new EnumMap<>(MakeUpType.class);
    /**
     * Swatches keyed by hex text. They are filled under getColorBitmap's lock and never removed.
     */
    private final HashMap<String, Bitmap> swatches = new HashMap<>();

    /** Looks: label, English, Simplified and Traditional Chinese names, icon, strength, then the layers as part:colour[:shape]. */
    private static final String[][] LOOKS = {
            {"natural", "Natural", "自然", "自然", "look_natural", "0.8", "FOUNDATION:Ivory", "LIP:Nude", "BLUSH:Peach:Round", "BROW:Brown:Soft", "LASH:Black:Natural"},
            {"party", "Party", "派对", "派對", "look_party", "0.9", "LIP:Red", "SHADOW:Smoky:Smoky", "LINE:Black:Wing", "LASH:Black:Long"},
            {"sweet", "Sweet", "甜美", "甜美", "look_sweet", "0.7", "LIP:Rose", "BLUSH:Pink:Sweep", "GLITTER:Gold:Stardust", "CONTACT:Hazel:Iris"},
    };

    MakeUpDataManager() {
        // Each entry is title:#hex. The title is also used as packageName, and the hex text goes
        // into hash.
        String[] table = {"Nude:#C98B7B", "Rose:#C2185B", "Red:#D32F2F", "Berry:#8E244D", "Ivory:#F3DDC8", "Beige:#E2B98F",
                "Honey:#C68E5F", "Pearl:#FFF4E6", "Gold:#F2D27A", "Silver:#CFD8DC", "Black:#111111", "Brown:#5D4037",
                "Dark:#3E2723", "Grey:#757575", "Peach:#FFAB91", "Pink:#F48FB1", "Coral:#FF7043", "Hazel:#8D6E63",
                "Blue:#42A5F5", "Green:#66BB6A", "Smoky:#424242", "Bronze:#A1662F", "Violet:#7E57C2", "Shade:#A1887F"};
        for (String entry : table) {
            FilterInfo info = new FilterInfo();
            info.title = entry.split(":")[0];
            info.packageName = info.title;
            info.hash = entry.split(":")[1];
            colorsByTitle.put(info.title, info);
        }
        // These calls must come after the table loop, because titles are looked up in
        // colorsByTitle; an unknown title would put null in the list.
        colors(MakeUpType.LIP, "Nude", "Rose", "Red", "Berry");
        colors(MakeUpType.FOUNDATION, "Ivory", "Beige", "Honey");
        colors(MakeUpType.HIGHLIGHT, "Pearl", "Gold");
        colors(MakeUpType.LASH, "Black", "Brown");
        colors(MakeUpType.LINE, "Black", "Brown", "Violet");
        colors(MakeUpType.BROW, "Brown", "Dark", "Grey");
        colors(MakeUpType.BLUSH, "Peach", "Pink", "Coral");
        colors(MakeUpType.CONTACT, "Hazel", "Blue", "Green");
        // Shape specs are title:colour:ratio. For example, "Long:Black:1.3" makes lash_long with
        // label Black and ratio 1.3.
        shapes(MakeUpType.LASH, "Natural:Black:1", "Long:Black:1.3");
        shapes(MakeUpType.LINE, "Thin:Black:0.8", "Wing:Black:1.3");
        shapes(MakeUpType.BROW, "Arch:Brown:1", "Straight:Dark:1.1", "Soft:Brown:0.9");
        shapes(MakeUpType.BLUSH, "Round:Peach:1", "Sweep:Coral:1.3");
        shapes(MakeUpType.SHADOW, "Smoky:Smoky:1", "Bronze:Bronze:1", "Violet:Violet:1.1");
        shapes(MakeUpType.GLITTER, "Stardust:Gold:1", "Frost:Silver:1.2");
        shapes(MakeUpType.DOUBLE_LID, "Double:Shade:1", "Deep:Shade:1.3");
        shapes(MakeUpType.CONTACT, "Iris:Hazel:1", "Big:Hazel:1.3");
    }

    public static MakeUpDataManager getInstance() {
        return instance;
    }

    /**
     * Builds a part's colour list in the order given, which is the order the part's colours are
     * offered in.
     */
    private void colors(MakeUpType type, String... titles) {
        ArrayList<FilterInfo> list = new ArrayList<>();
        for (String title : titles) {
            list.add(colorsByTitle.get(title));
        }
        colors.put(type, list);
    }

    private void shapes(MakeUpType type, String... specs) {
        ArrayList<ImageInfo> list = new ArrayList<>();
        for (String spec : specs) {
            String[] part = spec.split(":");
            ImageInfo info = new ImageInfo();
            info.iconName = part[0];
            // shapeName is the part's lowercase enum name, an underscore, then the lowercase
            // title. For example, DOUBLE_LID and "Deep" give double_lid_deep. name takes the same
            // text.
            info.shapeName = type.name().toLowerCase() + "_" + part[0].toLowerCase();
            info.name = info.shapeName;
            info.label = part[1];
            info.ratio = Float.parseFloat(part[2]);
            list.add(info);
        }
        shapes.put(type, list);
    }

    /** The one-key looks, made afresh on each call so that edits to one don't reach the list. */
    public ArrayList<FilterItem> getLooks(Context context) {
        ArrayList<FilterItem> looks = new ArrayList<>();
        for (int i = 0; i < LOOKS.length; i++) {
            String[] spec = LOOKS[i];
            FilterItem look = new FilterItem();
            // Ids start at 1 and follow the order of LOOKS.
            look.id = i + 1;
            look.label = spec[0];
            // FilterItem fields carry the look's data: colorHex holds the English name, labelZh
            // and fontPath the two Chinese names, and blendMode the icon.
            look.colorHex = spec[1];
            look.labelZh = spec[2];
            look.fontPath = spec[3];
            look.blendMode = spec[4];
            // The strength text must parse as a float, or NumberFormatException stops the whole
            // list.
            look.scale = Float.parseFloat(spec[5]);
            for (int j = 6; j < spec.length; j++) {
                String[] layer = spec[j].split(":");
                // valueOf throws for a part name that is not in MakeUpType.
                MakeUpType type = MakeUpType.valueOf(layer[0]);
                EditItem item = new EditItem();
                // Every layer is built with finish 0. Its colour title must be in the table,
                // because applyFilter reads color.title.
                fillEditItem(item, colorsByTitle.get(layer[1]), type, 0);
                if (layer.length > 2) {
                    // The shape title must exist for that part: findShape returns null for an
                    // unknown title, and applyImage reads the shape's fields.
                    applyImage(item, findShape(type, layer[2]), 0);
                }
                look.layers.add(item);
            }
            looks.add(look);
        }
        return looks;
    }

    ImageInfo findShape(MakeUpType type, String title) {
        // A linear search by title (iconName). type must have a shape list; LIP, for example, has
        // none.
        for (ImageInfo info : shapes.get(type)) {
            if (info.iconName.equals(title)) {
                return info;
            }
        }
        return null;
    }

    /** The colour of that title, whatever part it is for, or null. */
    public FilterInfo findColor(String title) {
        return title == null ? null : colorsByTitle.get(title);
    }

    /** The colours the part is offered in, or null when its shapes carry their own. */
    public ArrayList<FilterInfo> getColors(EditType type) {
        // A part never passed to colors() gives null, for example SHADOW.
        return colors.get(type);
    }

    /**
     * These accessors return the stored lists themselves, so a caller's changes reach every later
     * caller.
     */
    public ArrayList<FilterInfo> getFoundationColors() { return colors.get(MakeUpType.FOUNDATION); }
    public ArrayList<FilterInfo> getHighlightColors() { return colors.get(MakeUpType.HIGHLIGHT); }
    public ArrayList<FilterInfo> getLipColors() { return colors.get(MakeUpType.LIP); }
    public ArrayList<FilterInfo> getLashColors() { return colors.get(MakeUpType.LASH); }
    public ArrayList<FilterInfo> getLineColors() { return colors.get(MakeUpType.LINE); }
    public ArrayList<FilterInfo> getBrowColors() { return colors.get(MakeUpType.BROW); }
    public ArrayList<FilterInfo> getBlushColors() { return colors.get(MakeUpType.BLUSH); }
    public ArrayList<FilterInfo> getContactColors() { return colors.get(MakeUpType.CONTACT); }
    public ArrayList<ImageInfo> getLashShapes() { return shapes.get(MakeUpType.LASH); }
    public ArrayList<ImageInfo> getLineShapes() { return shapes.get(MakeUpType.LINE); }
    public ArrayList<ImageInfo> getBrowShapes() { return shapes.get(MakeUpType.BROW); }
    public ArrayList<ImageInfo> getBlushShapes() { return shapes.get(MakeUpType.BLUSH); }
    public ArrayList<ImageInfo> getShadowShapes() { return shapes.get(MakeUpType.SHADOW); }
    public ArrayList<ImageInfo> getGlitterShapes() { return shapes.get(MakeUpType.GLITTER); }
    public ArrayList<ImageInfo> getDoubleLidShapes() { return shapes.get(MakeUpType.DOUBLE_LID); }
    public ArrayList<ImageInfo> getContactShapes() { return shapes.get(MakeUpType.CONTACT); }

    /** Glasses: each a sticker over both eyes. */
    public ArrayList<TTieZhiListInfo> getDecorate1() {
        // Each decoration gets listId = type id × 100 + index; for example, a type id of 7 gives
        // 700 and 701.
        return decorations(MakeUpType.DECORATE_1, "Glasses", "Shades");
    }

    public ArrayList<TTieZhiListInfo> getDecorate2() {
        // No entries in this decoration group; a fresh empty list is returned each time.
        return new ArrayList<>();
    }

    public ArrayList<TTieZhiListInfo> getDecorate3() {
        return new ArrayList<>();
    }

    public ArrayList<TTieZhiListInfo> getDecorate4() {
        return new ArrayList<>();
    }

    /**
     * Builds one single-piece sticker list per name. Each list and its piece point at each other
     * through listInfo.
     */
    private ArrayList<TTieZhiListInfo> decorations(MakeUpType type, String... names) {
        ArrayList<TTieZhiListInfo> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            TTieZhiListInfo info = new TTieZhiListInfo();
            info.listId = type.getId() * 100 + i;
            info.typeId = type.getId();
            info.name = names[i];
            info.iconFile = "makeupiconres/" + names[i];
            TTieZhiInfo piece = new TTieZhiInfo();
            piece.TZListId = info.listId;
            piece.typeId = info.typeId;
            // The sticker file is makeupiconres/sticker_ plus the lowercase name, for example
            // makeupiconres/sticker_shades.
            piece.imageFile = "makeupiconres/sticker_" + names[i].toLowerCase();
            piece.width = 2.2f;
            piece.listInfo = info;
            info.infos.add(piece);
            list.add(info);
        }
        return list;
    }

    /** A small square of the colour, for the colour row. */
    public synchronized Bitmap getColorBitmap(String hash) {
        // synchronized guards the HashMap. The same Bitmap is returned on every call, so callers
        // share it and must not recycle it.
        Bitmap swatch = swatches.get(hash);
        if (swatch == null) {
            swatch = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
            // hash must be colour text that parseColor accepts, such as #C98B7B, or this throws
            // before anything is cached.
            swatch.eraseColor(Color.parseColor(hash));
            swatches.put(hash, swatch);
        }
        return swatch;
    }

    /** Makes the item a fresh layer of the type in that colour, at the starting strength. */
    public void fillEditItem(EditItem item, FilterInfo color, EditType type, int lipType) {
        // Names and values are emptied, so ensureValues rebuilds the defaults. For example, TYPE_A
        // with one name ends as [lipType, 1, 0.6].
        item.type = type;
        item.names.clear();
        item.values.clear();
        // colorHex carries the shape name (see applyImage), so clearing it removes any shape.
        item.colorHex = "";
        applyFilter(item, color, lipType, type);
    }

    /**
     * Puts the colour (and, for lips, the finish) on the item. An item without a type yet becomes
     * one of the given type; strength and shape stay as they were.
     */
    public void applyFilter(EditItem item, FilterInfo color, int lipType, EditType type) {
        if (item.type == null) {
            item.type = type;
        }
        // Guarantees that names[0] and values[0] to values[2] exist before the set calls below.
        ensureValues(item);
        item.fontName = color.title;
        // text is only set the first time, so later colour changes keep the first title, while
        // fontName always takes the new one.
        if (item.text == null) {
            item.text = color.title;
        }
        item.names.set(0, color.hash);
        // values[0] holds the lipstick finish for every part; callers for other parts pass 0.
        item.values.set(0, (float) lipType);
        layOut(item);
    }

    /** Puts the shape on the item: its texture name and size. */
    public void applyImage(EditItem item, ImageInfo shape, int lipType) {
        ensureValues(item);
        // colorHex also takes the shape name; fillEditItem and removeImage clear it.
        item.colorHex = shape.shapeName;
        // values[1] is the size ratio, for example 1.3 for a long lash.
        item.values.set(1, shape.ratio);
        // names[1] is replaced, never added twice, so an item carries at most one shape.
        if (item.names.size() > 1) {
            item.names.set(1, shape.name);
        } else {
            item.names.add(shape.name);
        }
        layOut(item);
    }

    /** Takes the shape off the item, back to the part's plain size. */
    public void removeImage(EditItem item, ImageInfo shape, int lipType) {
        ensureValues(item);
        item.colorHex = "";
        // A ratio of 1 is the plain size, and every name after the colour is removed.
        item.values.set(1, 1f);
        while (item.names.size() > 1) {
            item.names.remove(1);
        }
        layOut(item);
    }

    /** As many values as the engine reads for the item's part and names, the strength last. */
    static int valueCount(EditType type, int names) {
        // Types are grouped by how many values the engine reads. For example, TYPE_B with a shape
        // (two names) gives 9, and without one gives 6.
        if (type == EditType.TYPE_A || type == EditType.TYPE_G || type == EditType.TYPE_J) {
            return names > 1 ? 6 : 3;
        }
        if (type == EditType.TYPE_B || type == EditType.TYPE_C || type == EditType.TYPE_D || type == EditType.TYPE_E) {
            return names > 1 ? 9 : 6;
        }
        if (type == EditType.TYPE_F) {
            return 9;
        }
        if (type == EditType.TYPE_K) {
            // Four values per name, but never fewer than 3; for example, 3 names give 12.
            return Math.max(3, 4 * names);
        }
        // Any other type, including null, gives 3.
        return type == EditType.TYPE_H || type == EditType.TYPE_I ? 6 : 3;
    }

    private void layOut(EditItem item) {
        // The strength is taken off the end first, so padding or trimming never touches it, then
        // put back last. Example: a TYPE_B item with [0, 1, 0.6] and one name has count 6, so it
        // becomes [0, 1, 0, 0, 0] and then 0.6 is appended.
        float strength = item.values.remove(item.values.size() - 1);
        int count = valueCount(item.type, item.names.size());
        // Trimming drops values from the end. For example, removing a shape from a TYPE_B item
        // takes it from 9 values to 6, losing the shape's extra settings.
        while (item.values.size() > count - 1) {
            item.values.remove(item.values.size() - 1);
        }
        while (item.values.size() < count - 1) {
            item.values.add(0f);
        }
        item.values.add(strength);
    }

    private void ensureValues(EditItem item) {
        // An item with no names gets black, so names[0] always exists.
        if (item.names.isEmpty()) {
            item.names.add("#000000");
        }
        while (item.values.size() < 3) {
            // Missing slots are filled by position: finish 0 at index 0, ratio 1 at index 1,
            // DEFAULT_STRENGTH at index 2. For example, [0] becomes [0, 1, 0.6].
            item.values.add(item.values.size() == 1 ? 1f : item.values.size() == 0 ? 0f : DEFAULT_STRENGTH);
        }
    }
}
