// Stand-in for skin-support's SkinCompatResources (skin.support.content.res, not served): a resource of the
// app is looked up BY NAME in the loaded skin pack, else the app's own is used.
package skin.support.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import skin.support.SkinCompatManager;

public class SkinCompatResources {

    public static int getColor(Context context, int resId) {
        int skinId = getSkinId(context, resId);
        if (skinId != 0) return SkinCompatManager.getInstance().getSkinResources().getColor(skinId, null);
        return ContextCompat.getColor(context, resId);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        int skinId = getSkinId(context, resId);
        if (skinId != 0) return SkinCompatManager.getInstance().getSkinResources().getColorStateList(skinId, null);
        return ContextCompat.getColorStateList(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        int skinId = getSkinId(context, resId);
        if (skinId != 0) return SkinCompatManager.getInstance().getSkinResources().getDrawable(skinId, null);
        return ContextCompat.getDrawable(context, resId);
    }

    /**
     * @return 皮肤包中同类型同名资源的 id，没有加载皮肤或皮肤包中没有时为 0
     */
    private static int getSkinId(Context context, int resId) {
        SkinCompatManager manager = SkinCompatManager.getInstance();
        Resources skin = manager == null ? null : manager.getSkinResources();
        if (skin == null) return 0;
        Resources app = context.getResources();
        return skin.getIdentifier(app.getResourceEntryName(resId), app.getResourceTypeName(resId), manager.getSkinPackageName());
    }
}
