/*
 * Robolectric tests that run GameSdkFacade calls against StandInServer and check their codes,
 * their data and the session they leave. setUp starts the server and saves a guest session without
 * a token, so each test begins outside any account; login replaces it with an account session when
 * a test needs a token. Each asynchronous answer is waited for with Answer.await, which also runs
 * the main looper; calls that take no listener are waited for by polling the session until it
 * shows the change.
 */
package com.baidu.bdgame.sdk.obf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.bridetra.stub.StandInServer;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Provides the application, the shadowed package manager and the main looper the tests rely on.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSdkFacadeTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        context = RuntimeEnvironment.getApplication();
        // Replacing the session here keeps a test from depending on whoever an earlier test left
        // logged in.
        SessionManager.getInstance().saveSession(context, guest(null));
    }

    /**
     * A null token makes a session that the token-gated calls refuse.
     */
    private static Session guest(String token) {
        LoginCredential credential = new LoginCredential();
        credential.setLoginType(GameSdkFacade.LOGIN_TYPE_GUEST);
        Session session = new Session();
        session.setAccessToken(token);
        session.setCredential(credential);
        return session;
    }

    /**
     * Fails the test unless the login answers CODE_LOGIN_OK; the answer's data is the LoginToken,
     * and the session the login leaves is the one later token-gated calls use.
     */
    private LoginToken login(String user) throws Exception {
        Answer<Object> answer = new Answer<Object>();
        GameSdkFacade.startAccountLogin(context, user, "secret", answer);
        assertEquals(GameSdkFacade.CODE_LOGIN_OK, answer.await().code);
        return (LoginToken) answer.data;
    }

    @Test
    public void platformTypeComesFromStoreThenManifestThenDefault() {
        // The shadow's mutable package info is what getPlatformType reads, so putting into this
        // bundle changes the manifest value without reinstalling.
        Bundle metaData = shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData;
        // With nothing stored and no meta-data, the default applies.
        assertEquals(GameSdkFacade.sDefaultPlatForm, GameSdkFacade.getPlatformType(context));
        metaData.putInt("BDPlatformType", GameSdkFacade.PLATFORM_REMOTE);
        assertEquals(GameSdkFacade.PLATFORM_REMOTE, GameSdkFacade.getPlatformType(context));
        // A value stored in SessionManager's preferences wins over the manifest: stored 1 reads as
        // PLATFORM_LOCAL while the meta-data still says PLATFORM_REMOTE.
        SessionManager.getPrefs(context).edit().putInt(PlatformTypeStore.KEY_PLATFORM_TYPE, 1).commit();
        assertEquals(GameSdkFacade.PLATFORM_LOCAL, GameSdkFacade.getPlatformType(context));
        // getConfiguredPlatformType skips the stored value and reads the manifest.
        assertEquals(GameSdkFacade.PLATFORM_REMOTE, GameSdkFacade.getConfiguredPlatformType(context));
        metaData.putInt("BDPlatformType", 5);
        // An unrecognised meta-data value gives the default, not the stored value.
        assertEquals(GameSdkFacade.sDefaultPlatForm, GameSdkFacade.getConfiguredPlatformType(context));
    }

    @Test
    public void loginsMakeTheSessionAndRecordTheUser() throws Exception {
        LoginToken token = login("alice");
        assertEquals("alice", token.getUserName());
        assertEquals(GameSdkFacade.LOGIN_TYPE_ACCOUNT, token.getLoginType());
        assertNotNull(token.getAlertMessage());
        Session session = SessionManager.getInstance().getCurrentSession();
        // The session's token is the one the login answered, and the user and account getters read
        // that session.
        assertEquals(token.getAccessToken(), SessionManager.getInstance().getToken());
        assertEquals(2, session.getCredential().getLoginType());
        assertTrue(GameSdkFacade.isSdkReady(context) && GameSdkFacade.isAccountActive(context));
        assertEquals("alice", GameSdkFacade.getCurrentUserInfo(context).getUserName());
        assertEquals(session.getCredential().getAccountId(), GameSdkFacade.getCurrentAccount(context).getAccountId());

        Answer<Object> auto = new Answer<Object>();
        // Auto-login reuses the sign that the first login stored in the credential.
        GameSdkFacade.startAutoLogin(context, "alice", session.getCredential().getAutoLoginSign(), auto);
        assertEquals(GameSdkFacade.CODE_LOGIN_OK, auto.await().code);
        // Logging in as bob after alice makes bob the newest account record: getUserInfoAsync
        // answers him, and the account-mode list holds bob first and alice second; entries past
        // index 1 are not checked.
        login("bob");
        Answer<UserRecord> user = new Answer<UserRecord>();
        GameSdkFacade.getUserInfoAsync(context, user);
        assertEquals("bob", user.await().data.getValue());
        Answer<List<UserRecord>> names = new Answer<List<UserRecord>>();
        GameSdkFacade.queryListAsync(context, GameSdkFacade.LOGIN_TYPE_ACCOUNT, names);
        assertEquals("bob", names.await().data.get(0).getValue());
        assertEquals("alice", names.data.get(1).getValue());
    }

    @Test
    public void loginWithoutAccountIdFailsAndKeepsTheSession() throws Exception {
        // Kept to check by identity (==) that the failed login left the very same session object
        // in place.
        Session before = SessionManager.getInstance().getCurrentSession();
        Answer<Object> answer = new Answer<Object>();
        // An empty user name is refused with the AccountID message.
        GameSdkFacade.startAccountLogin(context, "", "secret", answer);
        assertEquals(ResultListener.CODE_FAILED, answer.await().code);
        assertEquals("missing field AccountID", answer.message);
        assertTrue(before == SessionManager.getInstance().getCurrentSession());
    }

    @Test
    public void unreachableServerIsAFailure() throws Exception {
        // Points BDApiServer at a port with no listener, so the request fails to connect and the
        // failure message carries the exception's class name.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData.putString("BDApiServer", "http://127.0.0.1:1");
        Answer<Object> answer = new Answer<Object>();
        GameSdkFacade.startJsonRequest(context, new JSONObject(), answer);
        assertEquals(ResultListener.CODE_FAILED, answer.await().code);
        assertTrue(answer.message, answer.message.contains("ConnectException"));
    }

    @Test
    public void startTaskRunsOffTheMainThread() throws Exception {
        final Answer<Boolean> answer = new Answer<Boolean>();
        // startTask takes no listener, so the task reports through answer itself, with whether it
        // ran on the main looper as the data.
        GameSdkFacade.startTask(context, new SdkTask<Boolean>() {
            @Override
            public void run(Context context) {
                answer.onResult(0, null, Looper.myLooper() == Looper.getMainLooper());
            }
        });
        assertFalse(answer.await().data);
    }

    @Test
    public void requestsAreAnsweredWithTheServersStatusAndData() throws Exception {
        Answer<Object> json = new Answer<Object>();
        // The server echoes the Echo field back in the answered JSON.
        GameSdkFacade.startJsonRequest(context, new JSONObject().put("Echo", "hi"), json);
        assertEquals("hi", ((JSONObject) json.await().data).getString("Echo"));

        LoginToken token = login("carol");
        Answer<Object> bind = new Answer<Object>();
        // Bind answers CODE_BIND_START and recharge answers CODE_PAY_START; the recharge's OrderID
        // then feeds the status query and startAcTask.
        GameSdkFacade.startBindTask(context, token, "sign", bind);
        assertEquals(GameSdkFacade.CODE_BIND_START, bind.await().code);
        Answer<Object> recharge = new Answer<Object>();
        GameSdkFacade.startRechargeTask(context, "carol", "card", recharge);
        assertEquals(GameSdkFacade.CODE_PAY_START, recharge.await().code);
        String orderId = ((JSONObject) recharge.data).getString("OrderID");
        Answer<Object> query = new Answer<Object>();
        GameSdkFacade.startRechargeQuery(context, orderId, "card", query);
        assertEquals(GameSdkFacade.CODE_PAY_RESULT, query.await().code);
        // A fresh order reads as not paid.
        assertFalse(((JSONObject) query.data).getBoolean("Paid"));
        Answer<Object> ac = new Answer<Object>();
        GameSdkFacade.startAcTask(context, token, orderId, ac);
        assertEquals(orderId, ((JSONObject) ac.await().data).getString("OrderID"));
        Answer<QueryResult> serial = new Answer<QueryResult>();
        // The serial query echoes the serial it was given, unpaid.
        GameSdkFacade.startQueryTask(context, "s1", serial);
        assertEquals("s1", serial.await().data.getSerial());
        assertFalse(serial.data.isPaid());
        Answer<Object> order = new Answer<Object>();
        GameSdkFacade.startOrderTask(context, "s1", "card", order);
        assertEquals(GameSdkFacade.CODE_PAY_START, order.await().code);
    }

    @Test
    public void sessionIsSavedAndLogoutEmptiesItsSign() throws Exception {
        // The saved credential with a sign makes isSessionValid true, yet isAccountActive stays
        // false on the tokenless setUp session.
        LoginCredential credential = new LoginCredential();
        credential.setLoginType(GameSdkFacade.LOGIN_TYPE_ACCOUNT);
        credential.setAutoLoginSign("sign");
        GameSdkFacade.saveUserInfo(context, credential);
        assertTrue(GameSdkFacade.isSessionValid(context));
        assertFalse(GameSdkFacade.isAccountActive(context));

        Session session = guest("t");
        GameSdkFacade.persistSession(context, session);
        // persistSession takes no listener, so the test polls for up to 5 seconds until the given
        // session is current; on a timeout the assertions below fail instead.
        long end = System.currentTimeMillis() + 5000;
        while (SessionManager.getInstance().getCurrentSession() != session && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        // With token t the guest session counts as active, yet it has no user info or account to
        // return.
        assertTrue(GameSdkFacade.isAccountActive(context));
        assertNull(GameSdkFacade.getCurrentUserInfo(context));
        assertNull(GameSdkFacade.getCurrentAccount(context));

        credential.setAutoLoginSign("sign2");
        GameSdkFacade.saveSession(context, credential);
        end = System.currentTimeMillis() + 5000;
        // Polls until saveSession has put the new credential on the current session object.
        while (session.getCredential() != credential && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        assertTrue(GameSdkFacade.isSessionValid(context));
        Answer<Void> logout = new Answer<Void>();
        // Logout is awaited before checking that the session is no longer valid.
        GameSdkFacade.logoutAsync(context, logout);
        logout.await();
        assertFalse(GameSdkFacade.isSessionValid(context));
    }

    @Test
    public void recordsAreKeptPerModeNewestFirst() throws Exception {
        // Three records in mode 5, the last one empty; the newest answered is b, so the empty
        // value does not become the newest.
        GameSdkFacade.recordValue(context, 5, "a");
        GameSdkFacade.recordValue(context, 5, "b");
        GameSdkFacade.recordValue(context, 5, "");
        Answer<String> newest = new Answer<String>();
        GameSdkFacade.fetchByType(context, 5, newest);
        assertEquals("b", newest.await().data);
        // The fetch's listener runs on the main thread.
        assertTrue(newest.onMainThread);
        Answer<UserRecord> account = new Answer<UserRecord>();
        GameSdkFacade.getAccountAsync(context, account);
        assertEquals(5, account.await().data.getMode());
        Answer<Boolean> recorded = new Answer<Boolean>();
        // checkFeature answers true for a mode with records and false for mode 6, which has none
        // here.
        GameSdkFacade.checkFeature(context, 5, recorded);
        assertTrue(recorded.await().data);
        Answer<Boolean> other = new Answer<Boolean>();
        GameSdkFacade.checkFeature(context, 6, other);
        assertFalse(other.await().data);
    }

    @Test
    public void deviceIdIsKeptAndTokenIsTheSessions() throws Exception {
        // Both fetches start before either is awaited, so they may run together; both must answer
        // the same id.
        Answer<String> first = new Answer<String>();
        GameSdkFacade.fetchDeviceId(context, first);
        Answer<String> second = new Answer<String>();
        GameSdkFacade.fetchDeviceId(context, second);
        assertNotNull(first.await().data);
        assertEquals(first.data, second.await().data);
        LoginToken token = login("dave");
        Answer<String> fetched = new Answer<String>();
        // fetchToken answers the access token that dave's login left in the session.
        GameSdkFacade.fetchToken(context, fetched);
        assertEquals(token.getAccessToken(), fetched.await().data);
    }

    @Test
    public void tokenGatedCallsNeedATokenAndReachTheServer() throws Exception {
        // Before any login the setUp session has no token, so these calls return false.
        Answer<Void> none = new Answer<Void>();
        assertFalse(GameSdkFacade.startPhoneBind(context, "123", none));
        assertFalse(GameSdkFacade.startQuery(context, new Answer<AccountStatus>()));
        login("erin");
        // Only the answers that are awaited are checked; the others are started and left, and the
        // query below shows that their bindings reached the server.
        assertTrue(GameSdkFacade.startPhoneBind(context, "123", new Answer<Void>()));
        assertTrue(GameSdkFacade.startEmailBind(context, "e@x", "pw", new Answer<Void>()));
        assertTrue(GameSdkFacade.startRealNameVerify(context, "Erin", "id", "addr", new Answer<Void>()));
        Answer<AccountStatus> status = new Answer<AccountStatus>();
        assertTrue(GameSdkFacade.startQuery(context, status));
        // The query reports the phone, email and real name bound just above.
        assertEquals("123", status.await().data.getPhoneNumber());
        assertEquals("e@x", status.data.getEmail());
        assertEquals("Erin", status.data.getRealName());

        Answer<Void> sms = new Answer<Void>();
        assertTrue(GameSdkFacade.startSendSmsCode(context, "123", sms));
        // Sending an SMS code answers CODE_SMS_SEND with no data.
        assertEquals(GameSdkFacade.CODE_SMS_SEND, sms.await().code);
        assertNull(sms.data);
        assertTrue(GameSdkFacade.startModifyPassword(context, "pw", "pw2", new Answer<Void>()));
        assertTrue(GameSdkFacade.startResetPassword(context, "id", "pw3", new Answer<Void>()));
        assertTrue(GameSdkFacade.startPayRequest(context, "addr", "Erin", "123", "card", new Answer<Void>()));
        assertTrue(GameSdkFacade.startLinkAccount(context, "0000", "other", new Answer<Void>()));
        Answer<Void> unbind = new Answer<Void>();
        assertTrue(GameSdkFacade.startUnbind(context, "123", unbind));
        // Unbinding the phone answers CODE_BIND_START_ALT, and the account query then shows the
        // phone cleared while the email stays.
        assertEquals(GameSdkFacade.CODE_BIND_START_ALT, unbind.await().code);
        Answer<AccountStatus> account = new Answer<AccountStatus>();
        assertTrue(GameSdkFacade.startQueryAccount(context, account));
        assertEquals("", account.await().data.getPhoneNumber());
        assertEquals("e@x", account.data.getEmail());
    }

    @Test
    public void guestAndAccountSessionsOpenOppositeGates() throws Exception {
        // On frank's account session the guest-side calls return false, while switching account
        // and the alt game order are accepted.
        login("frank");
        assertFalse(GameSdkFacade.startLogoutQuery(context, "o1", new Answer<Void>()));
        assertFalse(GameSdkFacade.startGameOrder(context, "tag", "o1", null, new Answer<Object>()));
        Answer<Void> switched = new Answer<Void>();
        assertTrue(GameSdkFacade.startSwitchAccount(context, "pw", switched));
        assertEquals(GameSdkFacade.CODE_LOGOUT, switched.await().code);
        Answer<Object> alt = new Answer<Object>();
        assertTrue(GameSdkFacade.startGameOrderAlt(context, "tag", "o1", null, alt));
        assertEquals(GameSdkFacade.CODE_PAY_START, alt.await().code);

        LoginCredential credential = new LoginCredential();
        credential.setLoginType(GameSdkFacade.LOGIN_TYPE_GUEST);
        credential.setAccountId("guest-1");
        Answer<Object> guestLogin = new Answer<Object>();
        // startTokenTask with a guest credential logs in as a guest, after which the gates flip:
        // switch and alt order refuse, and the logout query and game order go through.
        GameSdkFacade.startTokenTask(context, "s1", credential, guestLogin);
        assertEquals(GameSdkFacade.CODE_LOGIN_OK, guestLogin.await().code);
        assertTrue(SessionManager.getInstance().getCurrentSession().isGuest());
        assertFalse(GameSdkFacade.startSwitchAccount(context, "pw", new Answer<Void>()));
        assertFalse(GameSdkFacade.startGameOrderAlt(context, "tag", "o1", null, new Answer<Object>()));
        Answer<Void> logout = new Answer<Void>();
        assertTrue(GameSdkFacade.startLogoutQuery(context, "o1", logout));
        assertEquals(GameSdkFacade.CODE_LOGOUT, logout.await().code);
        Answer<Object> order = new Answer<Object>();
        assertTrue(GameSdkFacade.startGameOrder(context, "tag", "o1", null, order));
        // The guest's game order reads as not paid.
        assertFalse(((JSONObject) order.await().data).getBoolean("Paid"));
    }
}
