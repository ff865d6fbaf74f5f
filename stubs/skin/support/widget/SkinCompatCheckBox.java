// Stand-in for skin-support's SkinCompatCheckBox (skin.support.widget, not served): the check box the layouts
// use; its @color attributes are skinned like every view's by SkinCompatActivity.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class SkinCompatCheckBox extends AppCompatCheckBox {
    public SkinCompatCheckBox(Context context) {
        super(context);
    }

    public SkinCompatCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
