/*
 * Runs the app once under Robolectric on a 360x780 dp xxhdpi screen. It grants storage, camera and
 * notification permissions, launches MainActivity and lets the main looper run. It then prints
 * every visible, non-empty text of the window and of each dialog still showing. The window is
 * drawn into a bitmap, each showing dialog is drawn over it against the bottom edge, and the
 * picture is saved as a PNG. GraphicsMode NATIVE makes the drawing produce real pixels.
 */
package com.next.transfer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.next.transfer.business.controller.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The start (README): Robolectric is the app's host. It creates BaseApplication (TestBaseApplication binds
 * TransferService), grants what a user would grant, launches MainActivity, prints the texts on screen and
 * of the dialogs shown, and writes target/start.png. Not part of the test run (no Test in its name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so its permission checks during creation already
        // see them granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir("sdcard");

        // setup() runs the activity through create, start, resume and visible; idling the main
        // looper then runs work posted during those steps, such as dialogs shown from a post.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        View root = activity.getWindow().getDecorView();
        System.out.println("== screen: " + activity.getClass().getSimpleName());
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, which follows the configured screen:
        // for example, 360 dp at xxhdpi (3x) gives 1080 px of width.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // getShownDialogs also keeps dialogs dismissed since they were shown, so only those still
        // showing are printed and drawn.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            System.out.println("== dialog");
            View decor = dialog.getWindow().getDecorView();
            printTexts(decor);
            canvas.save();
            // Moves the origin down by the height difference so the dialog sits on the bottom
            // edge: a 600 px dialog on a 2340 px screen is drawn from y=1740. save/restore undoes
            // the shift before the next dialog.
            canvas.translate(0, root.getHeight() - decor.getHeight());
            decor.draw(canvas);
            canvas.restore();
        }
        // The path is relative to the working directory; if the target folder does not exist, the
        // stream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: target/start.png");
    }

    /**
     * Depth-first walk in child order; a view that is not VISIBLE is skipped together with its
     * whole subtree, and TextViews with empty text print nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
