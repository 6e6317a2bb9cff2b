/*
 * Base for the member screen tests. Before each test it starts a SickSenseServer, points the app's
 * API at it through the doctorme.api.base_url system property, ensures the own member and stores
 * its id. After each test it stops the server and clears the property. synced polls the user table
 * until the server's reply has stored an access token on the member.
 */
package com.jallavik.android.doctorme.activity;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import app.core.AppPreferences;
import app.data.UserRepository;

import com.jallavik.android.doctorme.model.User;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import server.SickSenseServer;

import static org.robolectric.Shadows.shadowOf;

/** The member screens' tests: the own member, the SickSense stand-in the app talks to, network allowed. */
abstract class OwnMemberAndServer {
    final Application app = RuntimeEnvironment.getApplication();
    final AppPreferences prefs = new AppPreferences(app);
    final UserRepository users = new UserRepository(app);
    SickSenseServer server;
    long me;

    @Before
    public void ownMemberAndServer() throws Exception {
        server = SickSenseServer.start(0);
        // A system property lives in the JVM, not in the per-test application, so it is cleared
        // after each test to keep later tests off a stopped server.
        System.setProperty("doctorme.api.base_url", server.getBaseUrl());
        me = users.ensureUser();
        prefs.setMyUserId(me);
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("doctorme.api.base_url");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run until the stand-in server's answer has been stored with the member. */
    User synced(long id) throws InterruptedException {
        // Up to 300 rounds of idling plus a 10 ms sleep, about 3 s of real time. The answer comes
        // over the network, and idling lets the main-thread work that stores it run.
        for (int i = 0; i < 300; i++) {
            idle();
            User user = users.getUserByUid(id);
            // The access token is present only once the server's answer has been stored with the
            // member.
            if (user.getAccessToken() != null) {
                return user;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("not synced");
    }
}
