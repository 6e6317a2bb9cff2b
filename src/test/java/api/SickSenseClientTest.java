/*
 * Robolectric tests that run SickSenseClient against a SickSenseServer on a local port, with the
 * base URL passed through a system property. A test registers the local user over HTTP, stores the
 * returned account as the app does, and then checks both the server's records and the local user
 * table. send turns Retrofit's asynchronous callback into a return value by idling the main looper
 * until a result arrives. The last test checks the Gson factory that removes a "response" wrapper.
 */
package api;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import app.data.ReportDatabaseHelper;
import app.data.UserRepository;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jallavik.android.doctorme.model.Report;
import com.jallavik.android.doctorme.model.SymptomItem;
import com.jallavik.android.doctorme.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import server.SickSenseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's SickSense client against the in-process stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SickSenseClientTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private SickSenseServer server;
    private UserRepository users;
    private User user;
    /**
     * It is static because the static send helper's callback sets it. It holds the thread check of
     * the latest onResponse only, and nothing resets it between tests.
     */
    private static boolean calledOnMainThread;

    @Before
    public void setUp() throws IOException {
        // The base URL is read back from the running server, so the property can only be set after
        // start. Each test builds its client afterwards.
        server = SickSenseServer.start(0);
        System.setProperty("doctorme.api.base_url", server.getBaseUrl());
        users = new UserRepository(context);
        // ensureUser's result is the key by which getUser loads the local user.
        user = users.getUser(users.ensureUser());
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the property keeps this server's URL out of later tests.
        System.clearProperty("doctorme.api.base_url");
    }

    /** Registers the user and stores the account as the app's registration callbacks do. */
    private User.Model register(SickSenseClient client) throws Exception {
        // The cast follows send's contract: a Response on success, whose body is the unwrapped
        // User.Model.
        User.Model model = (User.Model) ((Response<?>) send(cb -> client.registerUser("42", user, cb))).body();
        // 42 mirrors the "42" passed to registerUser.
        user.setUuid(42L);
        user.setSicksenseId(model.id);
        user.setAccountEmail(model.email);
        user.setVerified(model.isVerified);
        user.setAccessToken(model.accessToken);
        user.setUserId(model.sicksenseId);
        // updateAccount writes these fields to the user row, which the first test then reads back
        // column by column.
        users.updateAccount(user);
        return model;
    }

    @Test
    public void registeredAccountIsStoredAndReportsGoWithItsToken() throws Exception {
        // A Buddhist-era year: 2530 minus 543 is 1987, the value the server must receive.
        user.setBirthYear("2530");
        SickSenseClient client = new SickSenseClient(context);
        User.Model model = register(client);

        assertEquals("1987", server.getUser(model.id).get("birthYear"));
        // The row is read straight from SQLite, so the check doesn't depend on UserRepository's
        // own reader.
        Cursor row = new ReportDatabaseHelper(context).getReadableDatabase()
                .rawQuery("SELECT * FROM user WHERE _id = ?", new String[]{user.getId().toString()});
        row.moveToFirst();
        assertEquals((long) model.id, row.getLong(row.getColumnIndex("uid")));
        assertEquals(42, row.getLong(row.getColumnIndex("uuid")));
        assertEquals((long) model.sicksenseId, row.getLong(row.getColumnIndex("sicksense_id")));
        assertEquals(model.accessToken, row.getString(row.getColumnIndex("accessToken")));
        assertEquals("42@survey.example", row.getString(row.getColumnIndex("email")));
        assertEquals(0, row.getInt(row.getColumnIndex("verified")));
        row.close();

        Report report = report(false);
        report.setSymptoms(new ArrayList<>(Arrays.asList(new SymptomItem("fever"))));
        // The user is reloaded from the database, so the request carries the stored access token
        // rather than the in-memory one.
        Response<?> reply = (Response<?>) send(cb -> client.submitReport(report, users.getUser(user.getId()), cb));

        Map<String, Object> stored = server.getReports().get(0);
        assertEquals(Arrays.asList("fever"), stored.get("symptoms"));
        // 1456801200000 ms is 03:00 UTC on 2016-03-01, which the client writes in +0700 as 10:00.
        assertEquals("2016-03-01T10:00:00+0700", stored.get("startedAt"));
        assertEquals(model.sicksenseId, ((Report.Model) reply.body()).sicksenseId);
        // send idles the main looper to deliver the callback. This checks that the last response
        // arrived on the main thread.
        assertTrue(calledOnMainThread);
    }

    @Test
    public void wrongTokenOrUserIsRefusedAndUnreachableServerFails() throws Exception {
        SickSenseClient client = new SickSenseClient(context);
        User.Model model = register(client);
        // The code "female-teen" comes back from the server as gender "female".
        user.setCode("female-teen");
        Response<?> updated = (Response<?>) send(cb -> client.updateUser(model.id, user, cb));
        assertEquals("female", ((User.Model) updated.body()).gender);

        // model.id + 1 is a user id that this token doesn't own, so the server answers 403.
        Response<?> otherUser = (Response<?>) send(cb -> client.updateUser(model.id + 1, user, cb));
        // An unknown token makes the next report fail with 401, with no body and no stored report.
        user.setAccessToken("not-a-token");
        Response<?> report = (Response<?>) send(cb -> client.submitReport(report(true), user, cb));
        assertEquals(403, otherUser.code());
        assertEquals(401, report.code());
        assertNull(report.body());
        assertTrue(server.getReports().isEmpty());

        server.stop();
        // With the server stopped, the connection fails, and send returns the IOException that
        // onFailure received.
        assertTrue(send(cb -> client.submitReport(report(true), user, cb)) instanceof IOException);
    }

    @Test
    public void responseIsUnwrappedAtAnyLevel() {
        // ResponseUnwrapFactory is an inner class, so it needs an outer ServiceFactory instance,
        // hence new ServiceFactory().new.
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new ServiceFactory().new ResponseUnwrapFactory()).create();
        // The wrapper is removed at the top level, a plain object passes unchanged, and a wrapped
        // nested field is unwrapped too.
        assertEquals(7L, (long) gson.fromJson("{\"response\":{\"id\":7}}", User.Model.class).id);
        assertEquals(7L, (long) gson.fromJson("{\"id\":7}", User.Model.class).id);
        assertEquals("a", gson.fromJson("{\"symptoms\":{\"response\":[\"a\"]}}", Report.Model.class).symptoms.get(0));
    }

    private static Report report(boolean fine) {
        Report report = new Report(fine);
        // The start time is fixed so the startedAt text can be asserted. createdAt is the current
        // time and is never checked.
        report.setStartedDate(new Date(1456801200000L));
        report.setCreatedAt(new Date());
        return report;
    }

    private interface Request {
        void send(Callback callback) throws IOException;
    }

    /** Sends through the client and returns what its callback got: the Response or the failure. */
    private static Object send(Request request) throws Exception {
        // A one-element array lets the anonymous callback store its result for the caller.
        Object[] result = new Object[1];
        request.send(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                calledOnMainThread = Looper.myLooper() == Looper.getMainLooper();
                result[0] = response;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                result[0] = t;
            }
        });
        // Up to 500 rounds of idling the main looper and sleeping 10 ms, about 5 seconds. If
        // nothing arrives, send returns null.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result[0];
    }
}
