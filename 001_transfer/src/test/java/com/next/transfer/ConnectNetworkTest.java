/*
 * Checks that, with no active network, both the send and receive buttons on the main screen open
 * ConnectNetworkActivity. That screen's settings button must then launch the system Wi-Fi
 * settings, and its back button must finish it.
 */
package com.next.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.next.transfer.business.controller.activity.connectnetwork.ConnectNetworkActivity;
import com.next.transfer.business.controller.activity.main.MainActivity;
import com.next.transfer.business.tool.datastorage.MMKVUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;

/** Without Wi-Fi, send and receive lead to the network screen, which opens the Wi-Fi settings. */
public class ConnectNetworkTest extends AppTestBase {

    @Test
    public void withoutWifiSendAndReceiveAskForANetwork() throws Exception {
        MMKVUtil.setUpdateDate(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // This clears the active network, so a check of the active network sees no connected
        // Wi-Fi.
        setWifi(false);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.btn_send);
        // getNextStartedActivity takes the intent off the queue, so the receive click below is
        // checked on its own.
        assertEquals(ConnectNetworkActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.btn_receive);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ConnectNetworkActivity.class.getName(), intent.getComponent().getClassName());

        // The network screen is built from the receive button's intent, as it would be after a
        // real launch.
        ConnectNetworkActivity activity = Robolectric.buildActivity(ConnectNetworkActivity.class, intent).setup().get();
        click(activity, R.id.btn_setting);
        // The settings button's intent is matched by its action only, with no component named.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        click(activity, R.id.btn_back);
        assertTrue(activity.isFinishing());
    }
}
