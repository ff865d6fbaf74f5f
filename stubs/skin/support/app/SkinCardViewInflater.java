// Stand-in for skin-support's SkinCardViewInflater (skin.support.app, not served): skins
// app:cardBackgroundColor of CardView.
package skin.support.app;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.cardview.widget.CardView;

public class SkinCardViewInflater implements SkinLayoutInflater {
    @Override
    public boolean isSkinAttr(View view, String attr) {
        return view instanceof CardView && "cardBackgroundColor".equals(attr);
    }

    @Override
    public void applyColor(View view, String attr, ColorStateList color) {
        ((CardView) view).setCardBackgroundColor(color);
    }
}
