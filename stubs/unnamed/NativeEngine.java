package unnamed;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.FaceDetector;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Stand-in for the native "fotobeautyengine" library (face detection, face landmarks and makeup
 * rendering), which can't be had. Faces are found by Android's own android.media.FaceDetector
 * (under Robolectric that detector has no native part and finds no face); the landmarks are
 * worked out from each face's eye midpoint and eye distance. Makeup is drawn as plain soft
 * shapes in the item's colour where each part sits on the face. The beauty effects of the native
 * library (smoothing, tone, filters, strokes) are not rebuilt: their calls are taken and leave the
 * picture as it is.
 */
public class NativeEngine {
    static final int MAX_FACES = 4;
    /** Where each part is drawn: centre x, centre y, radius x, radius y, in eye distances from the point between the eyes; x != 0 is drawn on both sides. */
    static final EnumMap<MakeUpType, float[]> PLACES = new EnumMap<>(MakeUpType.class);

    static {
        PLACES.put(MakeUpType.LIP, new float[] {0f, 1.0f, 0.42f, 0.16f});
        PLACES.put(MakeUpType.BROW, new float[] {0.5f, -0.42f, 0.3f, 0.06f});
        PLACES.put(MakeUpType.LASH, new float[] {0.5f, -0.1f, 0.26f, 0.05f});
        PLACES.put(MakeUpType.LINE, new float[] {0.5f, -0.05f, 0.24f, 0.03f});
        PLACES.put(MakeUpType.SHADOW, new float[] {0.5f, -0.2f, 0.28f, 0.12f});
        PLACES.put(MakeUpType.DOUBLE_LID, new float[] {0.5f, -0.15f, 0.25f, 0.03f});
        PLACES.put(MakeUpType.CONTACT, new float[] {0.5f, 0f, 0.09f, 0.09f});
        PLACES.put(MakeUpType.FOUNDATION, new float[] {0f, 0.45f, 1.05f, 1.35f});
        PLACES.put(MakeUpType.HIGHLIGHT, new float[] {0f, 0.3f, 0.12f, 0.5f});
        PLACES.put(MakeUpType.BLUSH, new float[] {0.75f, 0.6f, 0.28f, 0.2f});
        PLACES.put(MakeUpType.GLITTER, new float[] {0.5f, -0.22f, 0.22f, 0.08f});
        PLACES.put(MakeUpType.FACE_PAINT, new float[] {0.8f, 0.9f, 0.15f, 0.15f});
    }

    final FaceCollection faces = new FaceCollection();
    final LinkedHashMap<EditType, Layer> layers = new LinkedHashMap<>();
    int selected = -1;
    boolean fastMode;
    float strength = 1f;

    static class Layer {
        EditItem item;
        float alpha;
        float size;
    }

    public NativeEngine() {
    }

    public NativeEngine(boolean withFaces) {
    }

    /** Finds the faces; none is selected and no makeup is on until told. */
    public synchronized void detectFaces(AssetManager assets, Bitmap bitmap) {
        faces.clear();
        layers.clear();
        selected = -1;
        int w = bitmap.getWidth() & ~1;
        Bitmap rgb = Bitmap.createBitmap(w, bitmap.getHeight(), Bitmap.Config.RGB_565);
        new Canvas(rgb).drawBitmap(bitmap, 0, 0, null);
        FaceDetector.Face[] found = new FaceDetector.Face[MAX_FACES];
        int n = new FaceDetector(w, rgb.getHeight(), MAX_FACES).findFaces(rgb, found);
        PointF mid = new PointF();
        for (int i = 0; i < n; i++) {
            found[i].getMidPoint(mid);
            float d = found[i].eyesDistance();
            FaceDetectResult face = new FaceDetectResult();
            face.leftEye.set(mid.x - d / 2, mid.y);
            face.rightEye.set(mid.x + d / 2, mid.y);
            face.mouth.set(mid.x, mid.y + d);
            face.face.set(mid.x - d, mid.y - d, mid.x + d, mid.y + d * 1.8f);
            faces.add(face);
        }
    }

    /** Finds the faces again in a changed picture, keeping the selected one. */
    public synchronized void reloadFaceData(AssetManager assets, Bitmap bitmap) {
        int keep = selected;
        detectFaces(assets, bitmap);
        selected = keep < faces.size() ? keep : -1;
    }

    public synchronized void setFastMode(boolean fast) {
        fastMode = fast;
    }

    public synchronized int getFaceCount() {
        return faces.size();
    }

    public synchronized boolean hasFace() {
        return !faces.isEmpty();
    }

    public synchronized FaceCollection getFaces() {
        FaceCollection copy = new FaceCollection();
        copy.addAll(faces);
        return copy;
    }

    public synchronized void selectFace(int index) {
        selected = index >= 0 && index < faces.size() ? index : -1;
    }

    public synchronized void getFaceResult(FaceDetectResult result, int index) {
        if (index >= 0 && index < faces.size()) {
            result.set(faces.get(index));
        }
    }

    /** DEFAULT takes all makeup off the selected face; other presets are not rebuilt. */
    public synchronized void applyEffect(FaceConfig config, EffectConfig effect) {
        if (config == FaceConfig.DEFAULT) {
            layers.clear();
        }
    }

    /** How strongly all layers are put on, 0 to 1. */
    public synchronized void setStrength(float strength) {
        this.strength = strength;
    }

    /**
     * Puts one part on the face at the given opacity; size is how soft its edge is, in eye
     * distances. replace=false keeps a layer of that type already there.
     */
    public synchronized void renderItem(EditItem item, float alpha, boolean replace, float size) {
        if (item.type == null || (!replace && layers.containsKey(item.type))) {
            return;
        }
        Layer layer = new Layer();
        layer.item = item;
        layer.alpha = alpha;
        layer.size = size;
        layers.put(item.type, layer);
    }

    /** Draws the makeup of the selected face onto the picture. */
    public synchronized void applyTo(Bitmap target) {
        if (selected < 0) {
            return;
        }
        FaceDetectResult face = faces.get(selected);
        float d = face.rightEye.x - face.leftEye.x;
        float mx = (face.leftEye.x + face.rightEye.x) / 2, my = (face.leftEye.y + face.rightEye.y) / 2;
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (Layer layer : layers.values()) {
            float[] p = PLACES.get(layer.item.type);
            if (p == null || layer.alpha <= 0) {
                continue;
            }
            List<String> names = layer.item.names;
            List<Float> values = layer.item.values;
            int color = !names.isEmpty() && names.get(0).startsWith("#") ? Color.parseColor(names.get(0)) : Color.RED;
            float ratio = values.size() >= 3 ? values.get(1) : 1f;
            paint.setColor(color);
            paint.setAlpha((int) (255 * Math.min(1f, layer.alpha * strength)));
            paint.setMaskFilter(layer.size > 0 ? new BlurMaskFilter(Math.max(1f, d * layer.size * p[3]), BlurMaskFilter.Blur.NORMAL) : null);
            for (int side = p[0] == 0 ? 1 : -1; side <= 1; side += 2) {
                RectF oval = new RectF(mx + side * p[0] * d - p[2] * d * ratio, my + p[1] * d - p[3] * d * ratio,
                        mx + side * p[0] * d + p[2] * d * ratio, my + p[1] * d + p[3] * d * ratio);
                canvas.drawOval(oval, paint);
                if (layer.item.type == MakeUpType.LIP && values.size() >= 3 && values.get(0) != 1f) {
                    // shine (0) and moist (2) lipstick finishes: a light gloss on the lower lip
                    Paint gloss = new Paint(Paint.ANTI_ALIAS_FLAG);
                    gloss.setColor(Color.WHITE);
                    gloss.setAlpha(values.get(0) == 0f ? 110 : 60);
                    canvas.drawOval(new RectF(oval.centerX() - oval.width() / 6, oval.centerY(), oval.centerX() + oval.width() / 6, oval.bottom - oval.height() / 6), gloss);
                }
            }
        }
    }

    // The native beauty engine's calls (BeautyEngine): faces are kept, the effects are not rebuilt.

    public synchronized void setAssets(AssetManager assets, Bitmap bitmap) {
        detectFaces(assets, bitmap);
        selectFace(0);
    }

    public void prepareAssets(AssetManager assets, Bitmap bitmap) {
        setAssets(assets, bitmap);
    }

    public synchronized void setParams(FaceCollection params) {
        faces.clear();
        faces.addAll(params);
        selectFace(0);
    }

    /** Writes the engine's current picture of the face into the bitmap. */
    public void setBitmap(Bitmap bitmap) {
        applyTo(bitmap);
    }

    public synchronized void free() {
        faces.clear();
        layers.clear();
        selected = -1;
    }

    public synchronized void applyStroke(StrokeParams stroke) {
        stroke.faces = hasFace();
        stroke.faceRegion = hasFace() && stroke.regionMode;
    }

    public void setRegion(FacePoint start, FacePoint end) {
    }

    public void setMode(int mode) {
    }

    public void applySmoothParams(SmoothParams params) {
    }

    public void applyColorParams(ColorParams params) {
    }

    public void setFilterParams(FilterParams params) {
    }

    public void setOverlayParams(OverlayParams params) {
    }

    public void setTintParams(TintParams params) {
    }

    public void setTransform(EffectConfig effect) {
    }

    public void setEnabled(boolean enabled) {
    }

    public void setTexture(FaceDetectResult detect, int id) {
    }

    public void applyEditRequest(EditRequest request) {
    }
}

/** Parameters of an engine effect. */
class EffectConfig {
}

class BeautyParams extends EffectConfig {
    boolean enabled;
    final float[] values = new float[6];

    void setEnabled(boolean enabled) { this.enabled = enabled; }
    void setValue1(float v) { values[0] = v; }
    void setValue2(float v) { values[1] = v; }
    void setValue3(float v) { values[2] = v; }
    void setValue4(float v) { values[3] = v; }
    void setValue5(float v) { values[4] = v; }
    void setValue6(float v) { values[5] = v; }
}

class SmoothParams {
    float level;

    void setLevel(float level) { this.level = level; }
}

enum ColorType {
    NATURAL, WHITE, ROSY
}

class ColorParams {
    Boolean enabled;
    ColorType type;

    void setEnabled(Boolean enabled) { this.enabled = enabled; }
    void setType(ColorType type) { this.type = type; }
}

class FilterParams {
}

class OverlayParams {
}

class TintParams {
    float red, green, blue;

    void setRed(float v) { red = v; }
    void setGreen(float v) { green = v; }
    void setBlue(float v) { blue = v; }
}

/** One operation of an edit request: the part, a flag, and its numbers and names. */
class EditOp {
    EditType type;
    boolean flag;
    final ArrayList<Number> floats = new ArrayList<>();
    final ArrayList<String> strings = new ArrayList<>();

    void setType(EditType type) { this.type = type; }
    void setFlag(boolean flag) { this.flag = flag; }
    ArrayList<Number> floats() { return floats; }
    ArrayList<String> strings() { return strings; }
}

class EditRequest {
    float strength, opacity;
    boolean forward, exclusive, multiple, preview;
    final ArrayList<EditOp> operations = new ArrayList<>();

    void setStrength(float v) { strength = v; }
    void setOpacity(float v) { opacity = v; }
    void setForward(boolean v) { forward = v; }
    void setExclusive(boolean v) { exclusive = v; }
    void setMultiple(boolean v) { multiple = v; }
    void setPreview(boolean v) { preview = v; }
    ArrayList<EditOp> operations() { return operations; }
}

/** A brush stroke of edit operations; the engine answers whether it found faces and a face region. */
class StrokeParams {
    float strength;
    boolean regionMode, defaultMode, softMode, hardMode, altMode, faces, faceRegion;
    FacePoint start, end;
    PartType part;
    final ArrayList<EditOp> operations = new ArrayList<>();

    void setStrength(float v) { strength = v; }
    void setRegionMode(boolean v) { regionMode = v; }
    void setDefaultMode(boolean v) { defaultMode = v; }
    void setSoftMode(boolean v) { softMode = v; }
    void setHardMode(boolean v) { hardMode = v; }
    void setAltMode(boolean v) { altMode = v; }
    void setStart(FacePoint p) { start = p; }
    void setEnd(FacePoint p) { end = p; }
    void setPart(PartType p) { part = p; }
    ArrayList<EditOp> operations() { return operations; }
    boolean hasFaces() { return faces; }
    boolean hasFaceRegion() { return faceRegion; }
}
