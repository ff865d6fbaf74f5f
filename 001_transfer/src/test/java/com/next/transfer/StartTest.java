/*
 * Starts MainActivity with the stored privacy answer reset and drives the first-run welcome
 * dialog. It also checks that the bound transfer service is listening on port 6602. One test
 * agrees through a separate agreement dialog, which closes both dialogs and stores the privacy
 * code from resources. The other ticks the welcome dialog's checkbox, which stores 1.
 */
package com.next.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.next.transfer.business.controller.activity.main.MainActivity;
import com.next.transfer.business.tool.datastorage.MMKVUtil;
import com.next.transfer.frame.Factory;
import com.next.transfer.business.tool.transfer.TransferServiceManager;

import org.junit.Test;

import java.net.Socket;

/** The app starts to the main screen; a first run asks for the privacy agreement. */
public class StartTest extends AppTestBase {

    @Test
    public void firstRunShowsWelcomeAndAgreeingStoresThePrivacyCode() throws Exception {
        // A stored 0 makes this start behave as a first run, so the welcome dialog is shown.
        MMKVUtil.setAgreePrivacy(0);
        MainActivity activity = start(MainActivity.class);
        // the transfer server of the bound service is listening
        assertTrue(((TransferServiceManager) Factory.getInstance().getTool("TransferServiceManager")).getBinder() != null);
        // Opening the socket throws if nothing listens on local port 6602, which fails the test.
        new Socket("127.0.0.1", 6602).close();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_quick_no_dir).getVisibility());

        Dialog welcome = shownDialog();
        // Without the checkbox ticked, the button leaves the welcome dialog open.
        click(welcome, R.id.btn_welcome);   // not agreed yet: stays
        assertTrue(welcome.isShowing());
        click(welcome, R.id.tv_privacy);    // opens the agreement
        Dialog agreement = shownDialog();
        assertTrue(agreement != welcome);
        click(agreement, R.id.btn_agree);
        assertTrue(!agreement.isShowing() && !welcome.isShowing());
        // The agreement path stores the number in the privacy_code string, while the checkbox path
        // below stores 1.
        assertEquals(Integer.parseInt(activity.getString(R.string.privacy_code)), MMKVUtil.getAgreePrivacy());
    }

    @Test
    public void checkingTheBoxThenAgreeingClosesTheWelcome() {
        MMKVUtil.setAgreePrivacy(0);
        start(MainActivity.class);
        Dialog welcome = shownDialog();
        click(welcome, R.id.checkbox_privacy);
        click(welcome, R.id.btn_welcome);
        assertTrue(!welcome.isShowing());
        assertEquals(1, MMKVUtil.getAgreePrivacy());
    }
}
