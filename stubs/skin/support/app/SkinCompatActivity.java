// Stand-in for skin-support's SkinCompatActivity (skin.support.app, not served): creates the views through
// AppCompat, records their attributes that name a @color resource (as the added inflaters decide) and sets the
// current skin's colour of the same name on them, now and whenever the skin changes or is restored.
package skin.support.app;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.LayoutInflaterCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;

public class SkinCompatActivity extends AppCompatActivity {
    private static final String[] PREFIXES = {"android.widget.", "android.view.", "android.webkit.", "android.app."};

    /** 控件 -> 它可换肤的属性；控件不再使用后随 GC 移除 */
    private final Map<View, List<SkinAttr>> skinViews = new WeakHashMap<>();

    private static class SkinAttr {
        final SkinLayoutInflater inflater;
        final String attr;
        final int resId;

        SkinAttr(SkinLayoutInflater inflater, String attr, int resId) {
            this.inflater = inflater;
            this.attr = attr;
            this.resId = resId;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 必须在 super.onCreate 之前，否则 AppCompat 先装上它自己的 Factory
        LayoutInflaterCompat.setFactory2(getLayoutInflater(), new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                return createSkinView(parent, name, context, attrs);
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return createSkinView(null, name, context, attrs);
            }
        });
        super.onCreate(savedInstanceState);
        SkinCompatManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SkinCompatManager.getInstance().removeActivity(this);
    }

    /**
     * 把当前皮肤的颜色设到记录的所有控件上（恢复默认时为应用自带的颜色）
     */
    public void applySkin() {
        for (Map.Entry<View, List<SkinAttr>> entry : new ArrayList<>(skinViews.entrySet())) {
            applySkin(entry.getKey(), entry.getValue());
        }
    }

    private View createSkinView(View parent, String name, Context context, AttributeSet attrs) {
        View view = getDelegate().createView(parent, name, context, attrs);
        if (view == null) {
            // AppCompat 不认识的控件：自定义控件按全类名，系统控件按包名前缀
            LayoutInflater inflater = getLayoutInflater();
            String[] prefixes = name.indexOf('.') != -1 ? new String[]{null} : PREFIXES;
            for (String prefix : prefixes) {
                try {
                    view = inflater.createView(context, name, prefix, attrs);
                    break;
                } catch (ClassNotFoundException e) {
                    // 试下一个前缀；都找不到时交给 LayoutInflater（如 fragment 标签）
                }
            }
            if (view == null) return null;
        }
        List<SkinAttr> list = new ArrayList<>();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            int resId = attrs.getAttributeResourceValue(i, 0);
            if (resId == 0 || !"color".equals(context.getResources().getResourceTypeName(resId))) continue;
            String attr = attrs.getAttributeName(i);
            for (SkinLayoutInflater skinInflater : SkinCompatManager.getInstance().getInflaters()) {
                if (skinInflater.isSkinAttr(view, attr)) {
                    list.add(new SkinAttr(skinInflater, attr, resId));
                    break;
                }
            }
        }
        if (!list.isEmpty()) {
            skinViews.put(view, list);
            // 默认皮肤时 XML 已设好应用自带的颜色
            if (SkinCompatManager.getInstance().getSkinResources() != null) applySkin(view, list);
        }
        return view;
    }

    private void applySkin(View view, List<SkinAttr> list) {
        for (SkinAttr skinAttr : list) {
            ColorStateList color = SkinCompatResources.getColorStateList(view.getContext(), skinAttr.resId);
            skinAttr.inflater.applyColor(view, skinAttr.attr, color);
        }
    }
}
