/*
 * Opens the more-paths screen from main and taps each of its seven buttons in turn. Each started
 * intent is built into whatever activity class it names, and that screen's title must equal the
 * string paired with the button. A last back press must finish the screen.
 */
package com.next.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.next.transfer.business.controller.activity.main.MainActivity;
import com.next.transfer.business.controller.activity.morepath.MorePathActivity;
import com.next.transfer.business.tool.datastorage.MMKVUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;

/** The more-paths screen opens the six media lists and the installed apps. */
public class MorePathTest extends AppTestBase {

    @Test
    public void eachButtonOpensItsList() throws Exception {
        // Stores today's day of month as the update date, as MediaFileTest does, so that main does
        // not start an update check.
        MMKVUtil.setUpdateDate(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        MainActivity main = start(MainActivity.class);
        click(main, R.id.btn_more);
        MorePathActivity more = Robolectric.buildActivity(MorePathActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The two arrays pair by index, so button i must show title i; btn_package is paired with
        // more_path_6, the title PackageTest expects on the installed-apps screen.
        int[] buttons = {R.id.btn_picture, R.id.btn_music, R.id.btn_video, R.id.btn_word, R.id.btn_apk,
                R.id.btn_zip, R.id.btn_package};
        int[] titles = {R.string.more_path_0, R.string.more_path_1, R.string.more_path_2, R.string.more_path_3,
                R.string.more_path_4, R.string.more_path_5, R.string.more_path_6};
        for (int i = 0; i < buttons.length; i++) {
            click(more, buttons[i]);
            Intent intent = shadowOf(more).getNextStartedActivity();
            // the screen opened shows the list the button names
            Activity list = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            idle();
            assertEquals(more.getString(titles[i]), text(list.getWindow().getDecorView(), R.id.tv_title));
        }
        click(more, R.id.btn_back);
        assertTrue(more.isFinishing());
    }
}
