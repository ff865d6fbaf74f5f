// Stand-in for skin-support's SkinAppCompatViewInflater (skin.support.app, not served): skins
// android:background of any view and android:textColor of text views.
package skin.support.app;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

public class SkinAppCompatViewInflater implements SkinLayoutInflater {
    @Override
    public boolean isSkinAttr(View view, String attr) {
        return "background".equals(attr) || ("textColor".equals(attr) && view instanceof TextView);
    }

    @Override
    public void applyColor(View view, String attr, ColorStateList color) {
        if ("background".equals(attr)) {
            view.setBackgroundColor(color.getDefaultColor());
        } else {
            ((TextView) view).setTextColor(color);
        }
    }
}
