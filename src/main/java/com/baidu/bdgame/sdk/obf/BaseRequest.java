/*
 * Sends every SDK call over HTTP and turns the reply into one listener callback. Subclasses pick
 * the path, command and body fields, and may override buildParams, onLoginResult and onResponse.
 * execute wraps the body with the command, posts it, and reads Status, Message and Body. For login
 * statuses it stores a session, then lets onResponse set the data.
 */
package com.baidu.bdgame.sdk.obf;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts its command and body as JSON to the url under BDApiServer. The answer carries a status,
 * a message and a JSON body. A login answer to a request with a login type becomes the current
 * session before onResponse fills the data that the listener gets.
 */
public class BaseRequest {
    private static final String KEY_API_SERVER = "BDApiServer";

    private final Context context;
    private final String url;
    private final RequestParams params;
    /**
     * Zero means not a login call; only a nonzero value lets execute save a session from the
     * answer.
     */
    private int loginType;
    private short command;

    public BaseRequest(Context context, String url, RequestParams params) {
        this.context = context;
        this.url = url;
        this.params = params;
    }

    public Context getContext() {
        return context;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setCommand(short command) {
        this.command = command;
    }

    /**
     * The default body is the params map as a JSON object; JsonRequest replaces it with the
     * caller's own object.
     */
    protected JSONObject buildParams(RequestParams params) throws JSONException {
        return new JSONObject(params.getFields());
    }

    /**
     * Fills only the access token from the answer body; an absent token becomes an empty string
     * through JsonUtils.
     */
    protected ResultPair<Boolean, String> onLoginResult(Session session, JSONObject json) {
        session.setAccessToken(JsonUtils.getString(json, "AccessToken"));
        return new ResultPair<Boolean, String>(true, null);
    }

    /**
     * The default hands the raw answer body to the listener as its data.
     */
    protected boolean onResponse(RequestParams params, int status,
                                 ResultPair<String, Object> result, JSONObject json) {
        result.second = json;
        return true;
    }

    protected String missingFieldMessage(String field) {
        return "missing field " + field;
    }

    @SuppressWarnings("unchecked")
    public <T> void execute(ResultListener<T> listener) {
        int status;
        // first holds the server message and second the data; both stay null unless the answer or
        // onResponse fills them.
        ResultPair<String, Object> result = new ResultPair<String, Object>(null, null);
        try {
            JSONObject request = new JSONObject();
            request.put("Command", command);
            request.put("Body", buildParams(params));
            JSONObject answer = post(request);
            // getInt and getJSONObject throw when Status or Body is missing, which lands in the
            // catch as CODE_FAILED; a missing Message becomes an empty string.
            status = answer.getInt("Status");
            result.first = JsonUtils.getString(answer, "Message");
            JSONObject body = answer.getJSONObject("Body");
            // The session is built and saved before onResponse, so it is already SessionManager's
            // current session when onResponse runs. A rejected login reports CODE_FAILED with the
            // handler's message and skips onResponse.
            if (loginType != 0 && isLoginStatus(status)) {
                Session session = new Session();
                ResultPair<Boolean, String> login = onLoginResult(session, body);
                if (!login.first) {
                    listener.onResult(ResultListener.CODE_FAILED, login.second, null);
                    return;
                }
                SessionManager.getInstance().saveSession(context, session);
            }
            onResponse(params, status, result, body);
        } catch (IOException | JSONException e) {
            status = ResultListener.CODE_FAILED;
            result = new ResultPair<String, Object>(e.toString(), null);
        }
        // The server's status passes straight through as the code; CODE_FAILED also marks local
        // errors. The data cast is unchecked.
        listener.onResult(status, result.first, (T) result.second);
    }

    private static boolean isLoginStatus(int status) {
        return status == GameSdkFacade.CODE_LOGIN_OK || status == GameSdkFacade.CODE_LOGIN_OK_ALT
                || status == GameSdkFacade.CODE_LOGIN_REFRESH
                || status == GameSdkFacade.CODE_LOGIN_REFRESH_ALT;
    }

    /**
     * Writes the request as UTF-8 JSON and reads the reply with the \A delimiter, so next()
     * returns the whole stream as one token.
     */
    private JSONObject post(JSONObject request) throws IOException, JSONException {
        URL target = new URL(ManifestReader.getString(context, KEY_API_SERVER) + url);
        HttpURLConnection conn = (HttpURLConnection) target.openConnection();
        try {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            OutputStream out = conn.getOutputStream();
            out.write(request.toString().getBytes("UTF-8"));
            out.close();
            Scanner in = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
            return new JSONObject(in.next());
        } finally {
            conn.disconnect();
        }
    }
}
