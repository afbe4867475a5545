/*
 * Keeps the logged-in session in memory and mirrors it into one SharedPreferences file, along with
 * per-mode lists of recorded values. saveSession replaces the in-memory session and writes it.
 * Most readers fall back to the stored copy when nothing is in memory. loadAccount uses the last
 * recorded mode to return that list's newest value.
 */
package com.baidu.bdgame.sdk.obf;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Holds the current session and keeps the stored session and the recorded values in the SDK's
 * preferences.
 */
public class SessionManager {
    public static final String PREFS = "bdgame_sdk";
    /**
     * A boolean flag that marks a stored session; loadSession returns null until storeSession sets
     * it.
     */
    private static final String KEY_SESSION = "Session";
    private static final String KEY_USER_NAME = "UserName";
    private static final String KEY_ACCESS_TOKEN = "AccessToken";
    private static final String KEY_LOGIN_TYPE = "LoginType";
    private static final String KEY_ACCOUNT_ID = "AccountID";
    private static final String KEY_AUTO_LOGIN_SIGN = "AutoLoginSign";
    /**
     * A prefix only: the mode number is appended, so mode 2 is stored under Records2.
     */
    private static final String KEY_RECORDS = "Records";
    private static final String KEY_LAST_MODE = "LastRecordMode";

    private static final SessionManager instance = new SessionManager();
    /**
     * Starts null; only saveSession sets it, so isReady stays false until a login is saved.
     */
    private Session currentSession;

    public static SessionManager getInstance() {
        return instance;
    }

    public Session getCurrentSession() {
        return currentSession;
    }

    public String getToken() {
        return currentSession == null ? null : currentSession.getAccessToken();
    }

    public boolean isReady() {
        return currentSession != null;
    }

    /**
     * Uses the in-memory session, else the stored one; valid means a session exists and its
     * credential has a nonempty auto-login sign.
     */
    public boolean isSessionValid(Context context) {
        Session session = currentSession != null ? currentSession : loadSession(context);
        return session != null && !TextUtils.isEmpty(session.getCredential().getAutoLoginSign());
    }

    /**
     * Puts the credential into the current session, or else into the stored one, and stores it.
     */
    public synchronized void saveCredential(Context context, LoginCredential credential) {
        // With no session anywhere, a fresh one is made, so the stored copy then has a credential
        // but a null user name and token.
        Session session = currentSession != null ? currentSession : loadSession(context);
        if (session == null) {
            session = new Session();
        }
        session.setCredential(credential);
        storeSession(context, session);
    }

    public synchronized void saveSession(Context context, Session session) {
        currentSession = session;
        storeSession(context, session);
    }

    /**
     * Reads only storage, not the in-memory session, and returns null when no session was ever
     * stored.
     */
    public UserRecord loadUserInfo(Context context) {
        Session session = loadSession(context);
        if (session == null) {
            return null;
        }
        return new UserRecord(session.getCredential().getLoginType(), session.getUserName());
    }

    /**
     * Values are kept per mode, newest first, each once.
     */
    public synchronized void recordValue(Context context, int mode, String value) {
        // Example: with list [a, b, c], recording b gives [b, a, c] and recording a new d gives
        // [d, a, b, c]; the list is never trimmed.
        List<String> values = loadValues(context, mode);
        values.remove(value);
        values.add(0, value);
        // Writes the list and remembers this mode as the last one in a single commit.
        getPrefs(context).edit().putString(KEY_RECORDS + mode, new JSONArray(values).toString())
                .putInt(KEY_LAST_MODE, mode).commit();
    }

    public List<UserRecord> queryList(Context context, int mode) {
        List<UserRecord> ret = new ArrayList<UserRecord>();
        for (String value : loadValues(context, mode)) {
            ret.add(new UserRecord(mode, value));
        }
        return ret;
    }

    public UserRecord loadAccount(Context context) {
        // Mode is -1 when nothing was recorded; that key holds no list, so the result is null.
        List<UserRecord> records = queryList(context, getPrefs(context).getInt(KEY_LAST_MODE, -1));
        return records.isEmpty() ? null : records.get(0);
    }

    public boolean checkFeature(Context context, int mode) {
        return !loadValues(context, mode).isEmpty();
    }

    private List<String> loadValues(Context context, int mode) {
        List<String> ret = new ArrayList<String>();
        try {
            // A missing key reads as an empty array; an unreadable one is logged, and any values
            // parsed before the error are kept.
            JSONArray values = new JSONArray(getPrefs(context).getString(KEY_RECORDS + mode, "[]"));
            for (int i = 0; i < values.length(); i++) {
                ret.add(values.getString(i));
            }
        } catch (JSONException e) {
            SdkLog.warn("SessionManager", "unreadable records: " + e);
        }
        return ret;
    }

    /**
     * Needs a session with a credential; login type, account ID and sign are written flat beside
     * the session fields in one commit.
     */
    private void storeSession(Context context, Session session) {
        LoginCredential credential = session.getCredential();
        getPrefs(context).edit().putBoolean(KEY_SESSION, true)
                .putString(KEY_USER_NAME, session.getUserName())
                .putString(KEY_ACCESS_TOKEN, session.getAccessToken())
                .putInt(KEY_LOGIN_TYPE, credential.getLoginType())
                .putString(KEY_ACCOUNT_ID, credential.getAccountId())
                .putString(KEY_AUTO_LOGIN_SIGN, credential.getAutoLoginSign()).commit();
    }

    /**
     * Builds a new Session on each call, so edits to it reach storage only when saved; missing
     * strings come back null and the login type zero.
     */
    private Session loadSession(Context context) {
        SharedPreferences prefs = getPrefs(context);
        if (!prefs.getBoolean(KEY_SESSION, false)) {
            return null;
        }
        LoginCredential credential = new LoginCredential();
        credential.setLoginType(prefs.getInt(KEY_LOGIN_TYPE, 0));
        credential.setAccountId(prefs.getString(KEY_ACCOUNT_ID, null));
        credential.setAutoLoginSign(prefs.getString(KEY_AUTO_LOGIN_SIGN, null));
        Session session = new Session();
        session.setUserName(prefs.getString(KEY_USER_NAME, null));
        session.setAccessToken(prefs.getString(KEY_ACCESS_TOKEN, null));
        session.setCredential(credential);
        return session;
    }

    static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
