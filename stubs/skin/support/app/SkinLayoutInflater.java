// Part of the skin-support stand-in (skin.support, not served): says which attributes of which views are
// skinned and sets a colour on them. SkinCompatManager.addInflater takes these.
package skin.support.app;

import android.content.res.ColorStateList;
import android.view.View;

public interface SkinLayoutInflater {
    /** 该控件的属性 attr（如 "background"）是否由本 inflater 换肤 */
    boolean isSkinAttr(View view, String attr);

    /** 把皮肤颜色设到控件的该属性上 */
    void applyColor(View view, String attr, ColorStateList color);
}
