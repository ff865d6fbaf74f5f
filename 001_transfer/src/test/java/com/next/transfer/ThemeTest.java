/*
 * Checks skin switching end to end. The buttons on SettingThemeActivity and AboutActivity save the
 * chosen skin file name and recolour the open screens. Expected colours are read from each skin
 * pack's own colors.xml, and the blue button's from the app's resources. Another test reruns the
 * application's private skin setup before starting MainActivity, to show that the saved choice is
 * reapplied. Night qualifiers show that night mode forces the black pack and that returning to day
 * restores the defaults. Small helpers read a screen's root background colour, a text colour and
 * the light-status-bar flag.
 */
package com.next.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.next.transfer.business.controller.activity.about.AboutActivity;
import com.next.transfer.business.controller.activity.main.MainActivity;
import com.next.transfer.business.controller.activity.settingtheme.SettingThemeActivity;
import com.next.transfer.business.tool.datastorage.MMKVUtil;
import com.next.transfer.frame.controller.BaseApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import skin.support.SkinCompatManager;

/** Themes from SettingThemeActivity and About; saved and applied at the next start; night mode -> black. */
public class ThemeTest extends AppTestBase {

    @Test
    public void themeScreenLoadsEachPackAndBlueRestoresTheDefault() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.btn_about);
        AboutActivity about = startNext(main, AboutActivity.class);
        click(about, R.id.btn_theme_more);
        SettingThemeActivity theme = startNext(about, SettingThemeActivity.class);

        // The two arrays are paired by index: btn_theme_4 is black, btn_theme_1 green, btn_theme_2
        // yellow and btn_theme_3 red. The second element of each pair is the pack folder whose
        // colors.xml holds the expected colours.
        int[] buttons = {R.id.btn_theme_4, R.id.btn_theme_1, R.id.btn_theme_2, R.id.btn_theme_3};
        String[][] packs = {{"black", "002_black"}, {"green", "003_green"}, {"yellow", "005_yellow"}, {"red", "004_red"}};
        for (int i = 0; i < buttons.length; i++) {
            String name = packs[i][0], pack = packs[i][1];
            click(theme, buttons[i]);
            // The saved value is the theme name plus ".skin"; for example, green gives
            // "green.skin".
            assertEquals(name + ".skin", MMKVUtil.getThemeAssets());
            // the screen behind and the one in front both take the pack's colours
            assertEquals(name, packColor(pack, "mainBackground"), rootColor(main));
            assertEquals(name, packColor(pack, "normal_text"), textColor(main, R.id.tv_title));
            assertEquals(name, packColor(pack, "mainBackground"), rootColor(theme));
            // black alone has light text on the status bar
            assertEquals(name, !"black".equals(name), lightStatusBar(main));
        }

        // btn_theme_0 goes back to the built-in look, so the expected colours come from the app's
        // own R.color values, not from a pack.
        click(theme, R.id.btn_theme_0);
        assertEquals("blue.skin", MMKVUtil.getThemeAssets());
        assertEquals(ContextCompat.getColor(app, R.color.mainBackground), rootColor(main));
        assertEquals(ContextCompat.getColor(app, R.color.normal_text), textColor(main, R.id.tv_title));
        assertTrue(lightStatusBar(main));
    }

    @Test
    public void aboutGreenAndBlueButtonsSwitchTheTheme() throws Exception {
        AboutActivity about = start(AboutActivity.class);
        click(about, R.id.btn_theme_1);
        assertEquals("green.skin", MMKVUtil.getThemeAssets());
        assertEquals(packColor("003_green", "mainBackground"), rootColor(about));
        assertEquals(packColor("003_green", "normal_text"), textColor(about, R.id.btn_back));

        click(about, R.id.btn_theme_0);
        assertEquals("blue.skin", MMKVUtil.getThemeAssets());
        assertEquals(ContextCompat.getColor(app, R.color.mainBackground), rootColor(about));
        assertEquals(ContextCompat.getColor(app, R.color.normal_text), textColor(about, R.id.btn_back));
    }

    @Test
    public void theSavedThemeIsAppliedAtTheNextStart() throws Exception {
        // Picks red on a freshly started theme screen; the choice is saved before the simulated
        // restart below.
        click(start(SettingThemeActivity.class), R.id.btn_theme_3);   // red

        // Next start: the skin manager starts without a skin of its own, so only the app's saved choice can
        // bring red back; BaseApplication.onCreate would also bind the service again, so run just its skin setup.
        SkinCompatManager.getInstance().restoreDefaultTheme();
        // initSkin is private and declared on BaseApplication, so it is looked up there and made
        // accessible. It is then invoked on the running TestBaseApplication instance.
        Method initSkin = BaseApplication.class.getDeclaredMethod("initSkin");
        initSkin.setAccessible(true);
        initSkin.invoke(BaseApplication.getInstance());

        MainActivity main = start(MainActivity.class);
        assertEquals(packColor("004_red", "mainBackground"), rootColor(main));
        assertEquals(packColor("004_red", "normal_text"), textColor(main, R.id.tv_title));
    }

    @Test
    @Config(qualifiers = "night")
    public void nightModeAtStartAppliesBlack() throws Exception {
        // the saved theme is still the default blue
        MainActivity main = start(MainActivity.class);
        // Even with blue saved, the night qualifier must give the black pack's colours.
        assertEquals(packColor("002_black", "mainBackground"), rootColor(main));
        assertEquals(packColor("002_black", "normal_text"), textColor(main, R.id.tv_title));
        assertTrue(!lightStatusBar(main));
    }

    @Test
    public void nightAndBackToDayWithOnlyTheMainScreenOpen() throws Exception {
        // The controller is kept so the same screen can be recreated; main.get() is read after
        // each recreate because the controller then holds a new activity instance.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // the screen asks Android to recreate it; Robolectric leaves that part to the test
        RuntimeEnvironment.setQualifiers("+night");
        main.configurationChange().recreate();
        idle();
        assertEquals(packColor("002_black", "mainBackground"), rootColor(main.get()));
        // the app goes on, still listening to the transfer service
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent("com.next.transfer.Broadcast.FILE_RECEIVE")));

        // "+notnight" leaves the other qualifiers as they are and switches back to day, which must
        // restore the default background.
        RuntimeEnvironment.setQualifiers("+notnight");
        main.configurationChange().recreate();
        idle();
        assertEquals(ContextCompat.getColor(app, R.color.mainBackground), rootColor(main.get()));
    }

    /**
     * Pops the next intent that `from` started, checks that it names `type`, then builds that
     * activity from the same intent so its extras arrive. Each call consumes one started intent.
     */
    private static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The colour `name` in the colors.xml the skin pack is built from (pack folders under the project root). */
    private static int packColor(String pack, String name) throws Exception {
        // The path is relative to the working directory; for example, pack "004_red" reads
        // 004_red/src/main/res/values/colors.xml.
        String xml = new String(Files.readAllBytes(Paths.get(pack, "src/main/res/values/colors.xml")), StandardCharsets.UTF_8);
        // Matches the first `name="X">#value<`; for `name="mainBackground">#FF0000<`, group 1 is
        // "#FF0000". The quote before the name keeps a longer name ending in X from matching.
        // Color.parseColor accepts #RRGGBB or #AARRGGBB.
        Matcher m = Pattern.compile("name=\"" + name + "\">(#\\w+)<").matcher(xml);
        assertTrue(pack + " " + name, m.find());
        return Color.parseColor(m.group(1));
    }

    private static int rootColor(Activity activity) {
        // Child 0 of the content frame is the root of the screen's layout. Its background must be
        // a ColorDrawable, otherwise the cast throws.
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return ((ColorDrawable) root.getBackground()).getColor();
    }

    private static int textColor(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    private static boolean lightStatusBar(Activity activity) {
        // The flag asks for dark status-bar icons; the black pack is expected to clear it.
        return (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }
}
