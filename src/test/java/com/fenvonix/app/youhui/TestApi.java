package com.fenvonix.app.youhui;

import static org.junit.Assert.assertTrue;

import com.fenvonix.app.youhui.server.ApiServer;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

public final class TestApi {
    public static final ApiServer SERVER;
    public static final String ADDRESS;

    static {
        try {
            SERVER = new ApiServer();
            ADDRESS = SERVER.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("youhui.api.host", ADDRESS);
    }

    /** MainActivity as the launcher leaves it, once the home tab has laid out its feed (the products go into that row). */
    public static ActivityController<MainActivity> main() throws InterruptedException {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> main.get().findViewById(R.id.rv_tab_home_product) != null);
        return main;
    }

    /** Runs the main looper, its clock moving on as on a device (frames, animations), until done. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer within 15 s", System.currentTimeMillis() < end);
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }
}
