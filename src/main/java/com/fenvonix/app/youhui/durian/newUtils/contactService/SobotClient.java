/*
 * A lazily created singleton whose one action opens ContactServiceActivity and passes the given
 * address as the "address" extra.
 */
package com.fenvonix.app.youhui.durian.newUtils.contactService;

import android.content.Context;
import android.content.Intent;

import com.fenvonix.app.youhui.homepage.page.ContactServiceActivity;

public class SobotClient {
    private volatile static SobotClient instance;

    /**
     * The instance is created under double-checked locking. The volatile field lets other threads
     * see a fully built object, and the second null check stops two threads that both passed the
     * first check from each creating one.
     */
    public static SobotClient getInstance() {
        if (instance == null) {
            synchronized (SobotClient.class) {
                if (instance == null) {
                    instance = new SobotClient();
                }
            }
        }
        return instance;
    }

    public void startSobotMainActivity(Context context,String address) {
        Intent intent = new Intent(context, ContactServiceActivity.class);
        intent.putExtra("address",address);
        // NEW_TASK lets the start succeed when context is not an Activity, such as an application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
