package com.fenvonix.app.youhui;

import static org.junit.Assert.assertTrue;

import com.fenvonix.app.youhui.server.ApiServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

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

    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer within 5 s", System.currentTimeMillis() < end);
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }
}
