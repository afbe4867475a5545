/*
 * Stand-in for the game SDK's servers, which cannot be had here: one JDK HTTP server on this
 * machine's port 18080, the BDApiServer address in the manifest and the default statistics
 * address. It keeps the statistics it is sent, and answers each request command of
 * com.baidu.bdgame.sdk.obf with a status from GameSdkFacade's codes and a body computed from the
 * request. Accounts are kept per access token in memory; payments are never made, so every
 * recharge and order stays unpaid. Tests and examples start it in-process.
 */
package com.bridetra.stub;

import com.baidu.bdgame.sdk.obf.GameSdkFacade;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class StandInServer implements HttpHandler {
    public static final int PORT = 18080;
    private static HttpServer server;

    public static final List<JSONObject> statistics = Collections.synchronizedList(new ArrayList<JSONObject>());
    private final Map<String, JSONObject> accounts = new HashMap<String, JSONObject>();

    public static synchronized void start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            server.createContext("/", new StandInServer());
            server.start();
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            JSONObject request = new JSONObject(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
            System.out.println("stand-in server: " + exchange.getRequestURI() + " " + request);
            JSONObject answer = new JSONObject();
            if (exchange.getRequestURI().getPath().equals("/stats")) {
                statistics.add(request);
            } else {
                answer = answer(request.getInt("Command"), request.getJSONObject("Body"));
            }
            byte[] bytes = answer.toString().getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        } catch (JSONException e) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
        }
    }

    private synchronized JSONObject answer(int command, JSONObject body) throws JSONException, IOException {
        JSONObject data = new JSONObject();
        int status;
        JSONObject account = accounts.get(body.optString("AccessToken"));
        if (account == null) {
            account = new JSONObject();
        }
        switch (command) {
            case 44:
            case 48:
            case 46:
                String userName = body.optString("UserName");
                String accountId = command == 46 ? body.optString("AccountID")
                        : userName.isEmpty() ? "" : UUID.nameUUIDFromBytes(userName.getBytes("UTF-8")).toString();
                if (!accountId.isEmpty()) {
                    data.put("AccountID", accountId);
                }
                data.put("AutoLoginSign", UUID.randomUUID().toString());
                data.put("AccessToken", UUID.randomUUID().toString());
                accounts.put(data.getString("AccessToken"), new JSONObject().put("AccountID", accountId));
                status = GameSdkFacade.CODE_LOGIN_OK;
                break;
            case 50:
            case 70:
            case 71:
            case 72:
            case 73:
            case 74:
            case 75:
            case 78:
                Iterator<String> keys = body.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (!key.endsWith("Password") && !key.equals("AccessToken")) {
                        account.put(key, body.get(key));
                    }
                }
                data = account;
                status = GameSdkFacade.CODE_BIND_START;
                break;
            case 77:
                account.remove("PhoneNumber");
                status = GameSdkFacade.CODE_BIND_START_ALT;
                break;
            case 76:
                status = GameSdkFacade.CODE_SMS_SEND;
                break;
            case 79:
            case 80:
                status = GameSdkFacade.CODE_LOGOUT;
                break;
            case 81:
            case 82:
                data = account;
                status = GameSdkFacade.CODE_QUERY;
                break;
            case 60:
            case 64:
            case 65:
            case 66:
                data.put("OrderID", UUID.randomUUID().toString()).put("Paid", false);
                status = GameSdkFacade.CODE_PAY_START;
                break;
            case 61:
            case 62:
            case 63:
                data.put("OrderID", body.optString("OrderID")).put("Serial", body.optString("Serial"))
                        .put("Paid", false);
                status = GameSdkFacade.CODE_PAY_RESULT;
                break;
            default:
                data = body;
                status = GameSdkFacade.CODE_QUERY;
        }
        return new JSONObject().put("Status", status).put("Message", "OK").put("Body", data);
    }
}
