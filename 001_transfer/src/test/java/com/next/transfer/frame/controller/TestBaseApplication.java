package com.next.transfer.frame.controller;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;

import com.next.transfer.business.tool.transfer.service.TransferService;
import com.next.transfer.frame.Factory;

import org.robolectric.Robolectric;
import org.robolectric.TestLifecycleApplication;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.util.Map;

/**
 * Robolectric starts this instead of BaseApplication (same package, "Test" prefix). Robolectric does not
 * create bound services, so this creates the real TransferService and hands its binder to the bind that
 * TransferServiceManager makes in BaseApplication.onCreate, as Android would.
 */
public class TestBaseApplication extends BaseApplication implements TestLifecycleApplication {
    private ServiceController<TransferService> transferService;

    @Override
    public void onCreate() {
        // the service reads its cache folder when created: the tests' storage folder (AppTestBase) comes first
        String storage = System.getProperty("test.storage");
        if (storage != null) {
            ShadowEnvironment.setExternalStorageDirectory(Paths.get(storage));
        }
        // a new process, with storage granted on an earlier run: the Factory's tools (open screens, cached media
        // lists) start anew, and the preload reads storage
        ((Map<?, ?>) ReflectionHelpers.getField(Factory.getInstance(), "toolMap")).clear();
        shadowOf(this).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(this, TransferService.class);
        transferService = Robolectric.buildService(TransferService.class, intent).create();
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(this, TransferService.class), transferService.get().onBind(intent));
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        // frees port 6602 for the next test
        transferService.destroy();
    }
}
