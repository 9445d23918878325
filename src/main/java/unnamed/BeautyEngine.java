/*
 * Wraps a NativeEngine and turns Java-side parameters into native calls for beauty effects,
 * filters, tints, edits and strokes. A static block tries once, when the class is loaded, to load
 * the native library. The resulting flag decides whether the constructor creates a NativeEngine
 * and whether most methods forward their call or do nothing. Edit items are flattened into EditOp
 * records by buildParams and its fill helpers, then wrapped in an EditRequest or a StrokeParams
 * whose flags select how the native side applies them. Stroke methods clear every mode with
 * configureStroke, turn one mode on, then hand off to commitStroke, which stores the two result
 * flags in public fields.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Point;

import java.util.ArrayList;

/**
 * 美颜引擎 - 包装 NativeEngine 的图像处理入口
 *
 * 本地库未加载时，大部分调用直接忽略。
 */
public class BeautyEngine {

    /**
     * 本地库是否加载成功
     */
    private static boolean loaded = false;
    static  {
        // Catching Exception and Error separately means a failed load, such as an
        // UnsatisfiedLinkError, leaves loaded false instead of failing class initialisation. The
        // flag is static, so every instance shares the one result.
        try {
            System.loadLibrary("fotobeautyengine");
            loaded = true;
        } catch (Exception ex) {
            loaded = false;
        }
        catch (Error err) {
            loaded = false;
        }
    }

    /**
     * 本地引擎实例, 本地库未加载时为 null
     */
    NativeEngine nativeEngine = null;
    /**
     * 最近一次笔触处理返回的结果标志
     */
    public boolean hasFaces;
    /**
     * Both flags are overwritten by each commitStroke call and keep their values until the next
     * stroke. Before any stroke they are false.
     */
    public boolean hasFaceRegion;

    /**
     * 构造美颜引擎对象
     */
    public BeautyEngine() {

        // nativeEngine stays null exactly when the library did not load, which is why the guarded
        // methods test loaded before touching it.
        if (loaded) {
            nativeEngine = new NativeEngine(true);
        }
        else {
            nativeEngine = null;
        }
    }

    /**
     * 设置资源管理器与初始图像
     *
     * @param assets 资源管理器
     * @param bitmap 初始图像
     */
    public void setAssets(AssetManager assets, Bitmap bitmap) {

        if (loaded) {
            nativeEngine.setAssets(assets, bitmap);
        }
    }

    /**
     * 准备图像处理所用的资源
     *
     * @param assets 资源管理器
     * @param bitmap 图像
     */
    public void prepareAssets(AssetManager assets, Bitmap bitmap) {

        if (loaded) {
            nativeEngine.prepareAssets(assets, bitmap);
        }
    }

    /**
     * 设置图像处理区域
     *
     * @param start 起点
     * @param end 终点
     */
    public void setRegion(FacePoint start, FacePoint end) {

        if (loaded) {
            nativeEngine.setRegion(start, end);
        }
    }

    /**
     * @return 人脸数量, 本地库未加载时为 0
     */
    public int getFaceCount() {

        // Returns 0 without calling into the engine when the library is missing, so callers see
        // that case as no faces found.
        return loaded ? nativeEngine.getFaceCount() : 0;
    }

    /**
     * 设置脸部处理参数
     *
     * @param parms 脸部处理参数
     */
    public void setParams(FaceCollection parms) {

        if (loaded) {
            nativeEngine.setParams(parms);
        }
    }

    /**
     * 设置当前的图像处理模式
     *
     * @param mode 图像处理模式
     */
    public void setMode(int mode) {

        if (loaded) {
            nativeEngine.setMode(mode);
        }
    }

    /**
     * 应用效果
     *
     * @param type 效果类型
     * @param effect 效果参数
     */
    public void applyEffect(FaceConfig type, EffectConfig effect) {

        if (loaded) {
            nativeEngine.applyEffect(type, effect);
        }
    }

    /**
     * 释放引擎实例
     */
    public void release() {

        // The garbage collection request runs before the native engine is freed, and also when the
        // library never loaded. The field is not cleared afterwards.
        System.gc();

        if (loaded) {
            nativeEngine.free();
        }
    }

    /**
     * 设置图像
     *
     * @param bitmap 图像
     */
    public void setBitmap(Bitmap bitmap) {

        if (loaded) {
            nativeEngine.setBitmap(bitmap);
        }
    }

    /**
     * 设置美颜参数, 以 FaceConfig.TYPE_A 应用
     */
    public void applyBeautyParams(boolean enabled, float value1, float value2, float value5, float value4, float value6) {

        if (loaded) {
            // A fresh BeautyParams is built on each call, and value3 is always 0. The arguments
            // come in the order value5, value4, value6, but each goes to the setter of its own
            // name, so applyBeautyParams(true, a, b, c, d, e) sets value1=a, value2=b, value5=c,
            // value4=d and value6=e.
            BeautyParams params = new BeautyParams();

            params.setEnabled(enabled);

            params.setValue1(value1);
            params.setValue2(value2);

            params.setValue3(0F);
            params.setValue5(value5);
            params.setValue6(value6);
            params.setValue4(value4);

            nativeEngine.applyEffect(FaceConfig.TYPE_A, params);
        }
    }

    /**
     * 设置磨皮参数
     *
     * @param level 磨皮强度
     */
    public void applySmooth(float level) {

        // A new SmoothParams is built on each call, so no level from an earlier call carries over.
        if (loaded) {
            SmoothParams params = new SmoothParams();

            params.setLevel(level);

            nativeEngine.applySmoothParams(params);
        }
    }

    /**
     * 设置肤色参数
     *
     * @param enabled 是否启用
     * @param type    肤色类型
     */
    public void applyColor(Boolean enabled, ColorType type) {

        if (loaded) {
            ColorParams params = new ColorParams();

            params.setEnabled(enabled);
            params.setType(type);

            nativeEngine.applyColorParams(params);
        }
    }

    /**
     * 设置滤镜参数
     *
     * @param parms 滤镜参数
     */
    public void setFilter(FilterParams parms) {

        // setFilter, setLookup, setCurve, setTone, setSaturation, setSharpen, setVignette and
        // setGrain all forward their argument to the same setFilterParams call, so the native side
        // receives no hint of which method was used.
        if (loaded) {
            nativeEngine.setFilterParams(parms);
        }
    }

    /**
     * 设置滤镜参数
     *
     * @param parms 滤镜参数
     */
    public void setLookup(FilterParams parms) {

        if (loaded) {
            nativeEngine.setFilterParams(parms);
        }
    }

    /**
     * 设置滤镜参数
     *
     * @param parms 滤镜参数
     */
    public void setCurve(FilterParams parms) {

        if (loaded) {
            nativeEngine.setFilterParams(parms);
        }
    }

    /**
     * 设置滤镜参数
     *
     * @param parms 滤镜参数
     */
    public void setTone(FilterParams parms) {

        if (loaded) {
            nativeEngine.setFilterParams(parms);
        }
    }

    /**
     * 设置滤镜参数
     *
     * @param parms 滤镜参数
     */
    public void setSaturation(FilterParams parms) {

        if (loaded) {
            nativeEngine.setFilterParams(parms);
        }
    }

    /**
     * 设置滤镜参数
     *
     * @param parms 滤镜参数
     */
    public void setSharpen(FilterParams parms) {

        if (loaded) {
            nativeEngine.setFilterParams(parms);
        }
    }

    /**
     * 设置滤镜参数
     *
     * @param parms 滤镜参数
     */
    public void setVignette(FilterParams parms) {

        if (loaded) {
            nativeEngine.setFilterParams(parms);
        }
    }

    /**
     * 设置滤镜参数
     *
     * @param parms 滤镜参数
     */
    public void setGrain(FilterParams parms) {

        if (loaded) {
            nativeEngine.setFilterParams(parms);
        }
    }

    /**
     * 设置覆盖层参数
     *
     * @param parms 覆盖层参数
     */
    public void setOverlay(OverlayParams parms) {

        if (loaded) {
            nativeEngine.setOverlayParams(parms);
        }
    }

    /**
     * 设置色调参数
     *
     * @param red 红色分量
     * @param green 绿色分量
     * @param blue 蓝色分量
     */
    public void setTint(float red, float green, float blue) {

        // The channels are passed as given, with no clamping. BeautyFilterHelper calls this with
        // 1, 0, 0.
        if (loaded) {
            TintParams parms = new TintParams();

            parms.setRed(red);
            parms.setGreen(green);
            parms.setBlue(blue);

            nativeEngine.setTintParams(parms);
        }
    }

    /**
     * 引擎是否发现人脸
     *
     * @return 是否有人脸, 本地库未加载时为 false
     */
    public boolean hasFace() {

        return loaded ? nativeEngine.hasFace() : false;
    }

    /**
     * 设置效果配置
     *
     * @param effect 效果参数
     */
    public void setTransform(EffectConfig effect) {

        if (loaded) {
            nativeEngine.setTransform(effect);
        }
    }

    /**
     * 设置是否生效
     *
     * @param enabled 是否生效
     */
    public void setEnabled(boolean enabled) {

        if (loaded) {
            nativeEngine.setEnabled(enabled);
        }
    }

    /**
     * 设置贴图
     *
     * @param detect    检测结果
     * @param id        素材ID
     */
    public void setTexture(FaceDetectResult detect, int id) {

        if (loaded) {
            nativeEngine.setTexture(detect, id);
        }
    }

    /**
     * 填写编辑命令: 位置、两个值、名称, 再按名称数量追加值
     *
     * @param parms 编辑命令
     * @param item  编辑内容
     * @param flag  命令标志
     */
    private void fillFaceParams(EditOp parms, EditItem item, boolean flag) {

        // Layout for the base face types: floats are x, y, then values in order. With one name
        // they are x, y, v0, v1, v2 (5 floats). With two or more names they are x, y, v0 to v5 (8
        // floats), and only the first two names are copied. values therefore needs at least 3 or 6
        // entries and names at least one, or get throws IndexOutOfBoundsException.
        parms.setType(item.type);
        parms.setFlag(flag);

        parms.floats().add(item.position.x);
        parms.floats().add(item.position.y);

        parms.floats().add(item.values.get(0));
        parms.floats().add(item.values.get(1));
        parms.strings().add(item.names.get(0));

        if (item.names.size() >= 2) {
            parms.strings().add(item.names.get(1));

            parms.floats().add(item.values.get(2));
            parms.floats().add(item.values.get(3));
            parms.floats().add(item.values.get(4));
            parms.floats().add(item.values.get(5));

        } else {
            parms.floats().add(item.values.get(2));
        }
    }

    /**
     * 填写编辑命令: 位置、五个值、名称, 再按名称数量追加值
     *
     * @param parms 编辑命令
     * @param item  编辑内容
     * @param flag  命令标志
     */
    private void fillFaceParamsExt(EditOp parms, EditItem item, boolean flag) {

        // Same scheme with five leading values. One name gives x, y, v0 to v5 (8 floats), and two
        // or more names give x, y, v0 to v8 (11 floats), so values needs at least 6 or 9 entries.
        parms.setType(item.type);
        parms.setFlag(flag);

        parms.floats().add(item.position.x);
        parms.floats().add(item.position.y);

        parms.floats().add(item.values.get(0));
        parms.floats().add(item.values.get(1));
        parms.floats().add(item.values.get(2));
        parms.floats().add(item.values.get(3));
        parms.floats().add(item.values.get(4));

        parms.strings().add(item.names.get(0));

        if (item.names.size() >= 2) {
            parms.strings().add(item.names.get(1));

            parms.floats().add(item.values.get(5));
            parms.floats().add(item.values.get(6));
            parms.floats().add(item.values.get(7));
            parms.floats().add(item.values.get(8));

        } else {
            parms.floats().add(item.values.get(5));
        }
    }

    /**
     * 填写点编辑命令: 每个名称对应四个值, 标志固定为 true
     *
     * @param parms 编辑命令
     * @param item  编辑内容
     * @param flag  未使用
     */
    private void fillPointParams(EditOp parms, EditItem item, boolean flag) {

        // The type and flag arguments are replaced: type is always TYPE_K and flag is always true.
        // No position is written. Each name i takes values 4i to 4i+3, so names n0 and n1 produce
        // floats v0 to v7 and strings n0, n1, and values must hold at least four entries per name.
        parms.setType(EditType.TYPE_K);
        parms.setFlag(true);

        for (int i = 0; i < item.names.size(); i++) {

            int index = i * 4;

            parms.floats().add(item.values.get(index));
            parms.floats().add(item.values.get(index + 1));

            parms.floats().add(item.values.get(index + 2));
            parms.floats().add(item.values.get(index + 3));

            parms.strings().add(item.names.get(i));
        }
    }

    /**
     * 按编辑类型构建编辑命令
     *
     * @param item 编辑内容
     * @param flag 命令标志
     * @return 命令体
     */
    private EditOp buildParams(EditItem item, boolean flag) {

        EditOp parms = new EditOp();

        if (item.type == EditType.TYPE_C) {
            fillFaceParamsExt(parms, item, flag);
        }
        else if (item.type == EditType.TYPE_B) {
            fillFaceParamsExt(parms, item, flag);
        }
        else if (item.type == EditType.TYPE_D) {
            fillFaceParamsExt(parms, item, flag);
        }
        else if (item.type == EditType.TYPE_E) {
            fillFaceParamsExt(parms, item, flag);
        }
        else if (item.type == EditType.TYPE_A) {
            fillFaceParams(parms, item, flag);
        }
        else if (item.type == EditType.TYPE_G) {
            fillFaceParams(parms, item, flag);
        }
        else if (item.type == EditType.TYPE_J) {
            fillFaceParams(parms, item, flag);
        }
        else if (item.type == EditType.TYPE_K) {
            fillPointParams(parms, item, flag);
        }
        else if (item.type == EditType.TYPE_F) {

            parms.setType(EditType.TYPE_F);
            parms.setFlag(flag);

            parms.floats().add(item.values.get(0));
            parms.floats().add(item.values.get(1));
            parms.floats().add(item.values.get(2));
            parms.floats().add(item.values.get(3));
            parms.floats().add(item.values.get(4));
            parms.floats().add(item.values.get(5));
            parms.floats().add(item.values.get(6));
            parms.floats().add(item.values.get(7));
            parms.floats().add(item.values.get(8));
        }
        else if (item.type == EditType.TYPE_H) {

            parms.setType(item.type);
            parms.setFlag(flag);

            parms.floats().add(item.values.get(0));
            parms.floats().add(item.values.get(1));
            parms.floats().add(item.values.get(2));
            parms.floats().add(item.values.get(3));
            parms.floats().add(item.values.get(4));
            parms.floats().add(item.values.get(5));
        }
        else if (item.type == EditType.TYPE_I) {

            parms.setType(EditType.TYPE_I);
            parms.setFlag(flag);

            parms.floats().add(item.values.get(0));
            parms.floats().add(item.values.get(1));
            parms.floats().add(item.values.get(2));
            parms.floats().add(item.values.get(3));
            parms.floats().add(item.values.get(4));
            parms.floats().add(item.values.get(5));
        }

        return parms;
    }

    /**
     * 重置调整的参数
     */
    public void resetParams() {

        // This method and the edit methods below call nativeEngine directly, so they expect the
        // native library to have loaded; the stroke methods check it (commitStroke). A reset is
        // a request with no operations, exclusive and multiple on, preview off.
        EditRequest view = new EditRequest();

        view.setExclusive(true);
        view.setMultiple(true);
        view.setPreview(false);

        nativeEngine.applyEditRequest(view);
    }

    /**
     * 处理单条编辑内容
     *
     * @param item 编辑内容
     */
    public void applyEdit(EditItem item) {

        // A one-operation request that sets only exclusive on and multiple and preview off.
        // Strength, direction and opacity stay at whatever EditRequest starts with.
        EditRequest view = new EditRequest();

        view.setExclusive(true);
        view.setMultiple(false);
        view.setPreview(false);

        EditOp parms = buildParams(item, true);
        view.operations().add(parms);

        nativeEngine.applyEditRequest(view);
    }

    /**
     * 处理多条编辑内容
     *
     * @param items    多个编辑内容
     * @param strength 调整强度
     */
    public void applyEditList(ArrayList<EditItem> items, float strength,
                              boolean preview, float opacity) {

        // Differs from applyEditListInverse only in forward being true; both mark the request
        // non-exclusive and multiple. An empty list still sends a request, just with no
        // operations.
        EditRequest view = new EditRequest();

        view.setStrength(strength);
        view.setForward(true);
        view.setExclusive(false);
        view.setMultiple(true);
        view.setPreview(preview);
        view.setOpacity(opacity);

        // Every item is built with flag true, and the operations keep the list's order.
        for (EditItem item : items) {

            EditOp parms = buildParams(item, true);
            view.operations().add(parms);
        }

        nativeEngine.applyEditRequest(view);
    }

    /**
     * 处理多条编辑内容 - 反向
     *
     * @param items    多个编辑内容
     * @param strength 调整强度
     */
    public void applyEditListInverse(ArrayList<EditItem> items, float strength,
                                      boolean preview, float opacity) {

        EditRequest view = new EditRequest();

        view.setStrength(strength);
        view.setForward(false);
        view.setExclusive(false);
        view.setMultiple(true);
        view.setPreview(preview);
        view.setOpacity(opacity);

        for (EditItem item : items) {

            EditOp parms = buildParams(item, true);
            view.operations().add(parms);
        }

        nativeEngine.applyEditRequest(view);
    }

    /**
     * 处理单条编辑内容
     *
     * @param item     单个编辑内容
     * @param strength 调整强度
     */
    public void applySingleEdit(EditItem item, float strength,
                                boolean preview, float opacity) {

        // Sets the same fields as the list version, but multiple is false and exactly one
        // operation is added. applySingleEditInverse differs only in forward being false.
        EditRequest view = new EditRequest();

        view.setStrength(strength);
        view.setForward(true);
        view.setExclusive(false);
        view.setMultiple(false);
        view.setPreview(preview);
        view.setOpacity(opacity);

        EditOp parms = buildParams(item, true);
        view.operations().add(parms);

        nativeEngine.applyEditRequest(view);
    }

    /**
     * 处理单条编辑内容 - 反向
     *
     * @param item     单个编辑内容
     * @param strength 调整强度
     */
    public void applySingleEditInverse(EditItem item, float strength,
                                        boolean preview, float opacity) {

        EditRequest view = new EditRequest();

        view.setStrength(strength);
        view.setForward(false);
        view.setExclusive(false);
        view.setMultiple(false);
        view.setPreview(preview);
        view.setOpacity(opacity);

        EditOp parms = buildParams(item, true);
        view.operations().add(parms);

        nativeEngine.applyEditRequest(view);
    }

    /**
     * 在指定区域内应用笔触
     */
    public void applyMaskRegion(ArrayList<EditItem> items, float strength, Point startPoint,
                                Point endPoint, PartType part) {

        // configureStroke must run before setRegionMode, since it clears every mode. The integer
        // Point coordinates are copied into new FacePoint objects, so the Point arguments are only
        // read.
        StrokeParams region = new StrokeParams();

        configureStroke(region, strength);
        region.setRegionMode(true);

        FacePoint start = new FacePoint();
        start.setX(startPoint.x);
        start.setY(startPoint.y);

        FacePoint end = new FacePoint();
        end.setX(endPoint.x);
        end.setY(endPoint.y);

        region.setStart(start);
        region.setEnd(end);
        region.setPart(part);

        commitStroke(region, items);
    }

    /**
     * 应用笔触
     *
     * @param items    多个编辑内容
     * @param strength 调整强度
     */
    public void applyStrokes(ArrayList<EditItem> items, float strength) {

        // Each stroke entry point builds a new StrokeParams and differs from the others only in
        // the one mode turned on after the reset.
        StrokeParams stroke = new StrokeParams();

        configureStroke(stroke, strength);
        stroke.setDefaultMode(true);

        commitStroke(stroke, items);
    }

    public void applyStrokesSoft(ArrayList<EditItem> items, float strength) {

        StrokeParams stroke = new StrokeParams();

        configureStroke(stroke, strength);
        stroke.setSoftMode(true);

        commitStroke(stroke, items);
    }

    public void applyStrokesHard(ArrayList<EditItem> items, float strength) {

        StrokeParams stroke = new StrokeParams();

        configureStroke(stroke, strength);
        stroke.setHardMode(true);

        commitStroke(stroke, items);
    }

    public void applyStrokesAlt(ArrayList<EditItem> items, float strength) {

        StrokeParams stroke = new StrokeParams();

        configureStroke(stroke, strength);
        stroke.setAltMode(true);

        commitStroke(stroke, items);
    }

    /**
     * 初始化笔触: 关闭所有模式并设置强度
     *
     * @param stroke   笔触参数
     * @param strength 调整强度
     */
    private void configureStroke(StrokeParams stroke, float strength) {

        // All five modes are written false explicitly rather than relying on StrokeParams
        // defaults. Calling this after a mode setter would undo that mode.
        stroke.setRegionMode(false);
        stroke.setDefaultMode(false);
        stroke.setSoftMode(false);
        stroke.setHardMode(false);
        stroke.setAltMode(false);

        stroke.setStrength(strength);
    }

    /**
     * 提交笔触并记录返回的结果标志
     */
    private void commitStroke(StrokeParams stroke, ArrayList<EditItem> items) {

        // Operations are built before the library check, so an item with too few values or names
        // throws here even when the native engine is absent.
        for (EditItem i : items) {

            EditOp params = buildParams(i, true);
            stroke.operations().add(params);
        }

        // The adjust steps crash here without the native library (nativeEngine is null): the
        // stroke is then left undone and both flags stay false.
        if (loaded) {
            nativeEngine.applyStroke(stroke);
        }

        // The flags are read from the stroke after applyStroke returns, so they report whatever
        // the stroke object holds at that point, not values computed in Java.
        hasFaces = stroke.hasFaces();
        hasFaceRegion = stroke.hasFaceRegion();
    }
}
