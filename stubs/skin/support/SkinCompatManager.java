// Stand-in for skin-support's SkinCompatManager (skin.support, not served): loads a skin pack from
// assets/skins/<name> as Android resources, remembers its name, and re-colours the open SkinCompatActivity screens.
package skin.support;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import skin.support.app.SkinCompatActivity;
import skin.support.app.SkinLayoutInflater;

public class SkinCompatManager {
    /** 皮肤包在 assets/skins/ 下 */
    public static final int SKIN_LOADER_STRATEGY_ASSETS = 0;

    private static final String TAG = "SkinCompatManager";
    private static final String KEY_SKIN_NAME = "skin-name";
    private static SkinCompatManager instance;

    private final Application application;
    private final SharedPreferences prefs;
    private final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    private final List<SkinCompatActivity> activities = new ArrayList<>();
    private String curSkinName = "";
    private Resources skinResources;
    private String skinPackageName;

    private SkinCompatManager(Application application) {
        this.application = application;
        this.prefs = application.getSharedPreferences("skin-support", Context.MODE_PRIVATE);
    }

    /**
     * Each call here builds a new instance, dropping the inflaters and activities already
     * registered. skin-support keeps and returns its first instance.
     */
    public static SkinCompatManager withoutActivity(Application application) {
        instance = new SkinCompatManager(application);
        return instance;
    }

    public static SkinCompatManager getInstance() {
        return instance;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    public List<SkinLayoutInflater> getInflaters() {
        return inflaters;
    }

    /**
     * 状态栏颜色、窗口背景不随皮肤变化：这个应用把两者都关掉，替身也就不给它们换肤
     */
    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        return this;
    }

    /**
     * The flag is ignored here; skin-support stores it to decide whether window backgrounds follow
     * the skin.
     */
    public SkinCompatManager setSkinWindowBackgroundEnable(boolean enable) {
        return this;
    }

    /**
     * 重新加载上次使用的皮肤（没有时保持默认）
     */
    public void loadSkin() {
        String name = prefs.getString(KEY_SKIN_NAME, "");
        if (!TextUtils.isEmpty(name)) loadSkin(name, SKIN_LOADER_STRATEGY_ASSETS);
    }

    /**
     * 加载 assets/skins/name；没有这个皮肤包时恢复默认皮肤
     */
    public void loadSkin(String name, int strategy) {
        // The strategy argument is ignored and the pack is always read from assets. All the work
        // runs synchronously on the calling thread, whereas skin-support picks a loader by
        // strategy and loads in a background task.
        File file = new File(application.getCacheDir(), "skins/" + name);
        try (InputStream in = application.getAssets().open("skins/" + name)) {
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            PackageInfo info = application.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
            AssetManager assets = AssetManager.class.newInstance();
            AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, file.getAbsolutePath());
            Resources appResources = application.getResources();
            Resources resources = new Resources(assets, appResources.getDisplayMetrics(), appResources.getConfiguration());
            skinPackageName = info.packageName;
            skinResources = resources;
        } catch (Exception e) {
            Log.w(TAG, "skin " + name + " not loaded: " + e);
            restoreDefaultTheme();
            return;
        }
        curSkinName = name;
        prefs.edit().putString(KEY_SKIN_NAME, name).apply();
        notifyActivities();
    }

    /**
     * 恢复应用自带的颜色
     */
    public void restoreDefaultTheme() {
        skinResources = null;
        skinPackageName = null;
        curSkinName = "";
        prefs.edit().putString(KEY_SKIN_NAME, "").apply();
        notifyActivities();
    }

    /**
     * @return 当前皮肤包名称，默认皮肤时为 ""
     */
    public String getCurSkinName() {
        return curSkinName;
    }

    /**
     * @return 已加载皮肤包的资源，默认皮肤时为 null
     */
    public Resources getSkinResources() {
        return skinResources;
    }

    public String getSkinPackageName() {
        return skinPackageName;
    }

    public void addActivity(SkinCompatActivity activity) {
        activities.add(activity);
    }

    public void removeActivity(SkinCompatActivity activity) {
        activities.remove(activity);
    }

    private void notifyActivities() {
        for (SkinCompatActivity activity : new ArrayList<>(activities)) {
            activity.applySkin();
        }
    }
}
