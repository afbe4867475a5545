/*
 * Static entry points that start server requests, reach the shared SessionManager and resolve the
 * platform type. Most request objects are wrapped in a RequestTask with the caller's listener and
 * given to a TaskRunner, which is started at once and returned as the TaskHandle. Operations that
 * need the current token go onto the RequestQueue singleton instead, and a boolean tells whether
 * anything was queued. Local session reads and writes run in a BackgroundTask, with listeners
 * passed through ListenerWrapper.wrap. The platform type falls back from a stored value to the
 * manifest and then to sDefaultPlatForm.
 */
package com.baidu.bdgame.sdk.obf;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public class GameSdkFacade
{
    private static final String KEY_BD_PLATFORM_TYPE = "BDPlatformType";
    /**
     * Fallback platform type. It is public and mutable, and getDefaultPlatformType returns it
     * without a range check, so it should stay one of the three PLATFORM_ values. Reading
     * PLATFORM_NONE before its declaration works because it is a compile-time constant, so this
     * starts at 0.
     */
    public static int sDefaultPlatForm = GameSdkFacade.PLATFORM_NONE;
    public static int sErrorPlatForm = GameSdkFacade.PLATFORM_REMOTE;

    /**
     * The only platform types that getPlatformType and getDefaultPlatformType let through; any
     * other value is replaced.
     */
    public final static int PLATFORM_NONE = 0;
    public final static int PLATFORM_LOCAL = 1;
    public final static int PLATFORM_REMOTE = 2;

    /**
     * Reply statuses. AccountLoginTask.onResponse records the user name and builds a token for
     * CODE_LOGIN_OK and CODE_LOGIN_REFRESH, but only builds a token for the two _ALT codes.
     */
    public static final int CODE_LOGIN_OK = 32100;
    public static final int CODE_LOGIN_OK_ALT = 32101;
    public static final int CODE_LOGIN_REFRESH = 42100;
    public static final int CODE_LOGIN_REFRESH_ALT = 42101;
    public static final int CODE_PAY_START = 33100;
    public static final int CODE_PAY_RESULT = 34100;
    public static final int CODE_PAY_RESULT_ALT = 34101;
    public static final int CODE_BIND_START = 41100;
    public static final int CODE_BIND_START_ALT = 41101;
    public static final int CODE_LOGOUT = 35100;
    public static final int CODE_EXIT = 36005;
    public static final int CODE_QUERY = 36100;

    public static final String TYPE_ONE = "1";
    public static final String TYPE_THREE = "3";
    public static final String TYPE_FOUR = "4";
    public static final String TYPE_FIVE = "5";

    public static final int CODE_SMS_SEND = 37103;
    public static final int CODE_SMS_VERIFY = 37100;
    public static final int CODE_SMS_VERIFY_ALT = 37101;

    /**
     * LOGIN_TYPE_ACCOUNT serves as the recordValue mode for account-login user names. It is also
     * the login type stored in their tokens.
     */
    public static final int LOGIN_TYPE_GUEST = 1;
    public static final int LOGIN_TYPE_ACCOUNT = 2;

    /**
     * Runs any SdkTask as given, with no RequestTask wrapper and no listener. The runner is
     * started before it is returned, so the handle refers to work already begun.
     */
    public static <T> TaskHandle startTask(Context context,
                                           SdkTask<T> task) {
        TaskRunner<T> ret = new TaskRunner<T>(context, task);
        ret.start();
        return ret;
    }

    /**
     * Prefers the stored platform type and reads the manifest only when the stored value is
     * outside 0 to 2. For example, a stored 5 is rejected and a manifest value of 1 is returned,
     * while a stored 2 is returned without reading the manifest.
     */
    public static int getPlatformType(Context context) {
        int platform = PlatformTypeStore.readPlatformType(context);
        switch (platform) {
            case PLATFORM_NONE:
            case PLATFORM_LOCAL:
            case PLATFORM_REMOTE:
                break;
            default:
                platform = getDefaultPlatformType(context);
        }
        return platform;
    }

    /**
     * 获取Manifest中配置的PlatformType
     */
    public static int getDefaultPlatformType(Context context) {
        // sDefaultPlatForm is passed as the reader's default. An out-of-range value such as 7 logs
        // a warning and is replaced by sDefaultPlatForm, which is 0 unless changed.
        int type = ManifestReader.getInt(context, KEY_BD_PLATFORM_TYPE,
                sDefaultPlatForm);
        switch (type) {
            case PLATFORM_NONE:
            case PLATFORM_LOCAL:
            case PLATFORM_REMOTE:
                break;
            default:
                SdkLog.warn("BaiduPlatformSDK", "Manifest: invalid " + KEY_BD_PLATFORM_TYPE
                        + " value, use default");
                type = sDefaultPlatForm;
        }
        return type;
    }

    public static void fetchByType(Context context,
                                   int type,
                                   ResultListener<String> listener) {
        // Gives a new fetcher the application context rather than the caller's context, along with
        // the wrapped listener.
        new StringValueFetcher().fetchWithType(
                context.getApplicationContext(), type, ListenerWrapper.wrap(listener));
    }

    /**
     * Reads only the manifest setting and skips the stored value that getPlatformType checks
     * first.
     */
    public static int getConfiguredPlatformType(Context context) {
        return getDefaultPlatformType(context);
    }

    /**
     * Password login with command 44. The runner starts before this returns, and results reach the
     * listener through the RequestTask.
     */
    public static TaskHandle startAccountLogin(Context context,
                                               String account,
                                               final String password,
                                               ResultListener<Object> listener) {
        AccountLoginTask task = AccountLoginTask.createLogin(
                context, account, password);

        RequestTask<Object> wrap = new RequestTask<Object>(context, task, listener);
        TaskRunner<Object> ret = new TaskRunner<Object>(context, wrap);
        ret.start();
        return ret;
    }

    /**
     * Sends a caller-built JSON request through JsonRequest, wrapped and started the same way as
     * the logins.
     */
    public static TaskHandle startJsonRequest(Context context,
                                              final JSONObject request,
                                              ResultListener<Object> listener) {
        JsonRequest task = JsonRequest.create(context, request);
        RequestTask<Object> wrap = new RequestTask<Object>(context, task, listener);
        TaskRunner<Object> ret = new TaskRunner<Object>(context, wrap);
        ret.start();
        return ret;
    }

    /**
     * Uses the same factory as startAccountLogin, so the access token goes in the Password field
     * with command 44. The account name is then recorded and stored as for a password login.
     */
    public static TaskHandle startUapLogin(Context context,
                                           String account,
                                           String accessToken,
                                           ResultListener<Object> listener) {
        AccountLoginTask task = AccountLoginTask.createLogin(context, account,
                accessToken);
        RequestTask<Object> wrap = new RequestTask<Object>(
                context, task, listener);
        TaskRunner<Object> ret = new TaskRunner<Object>(context, wrap);
        ret.start();
        return ret;
    }

    /**
     * Auto-login with a sign from an earlier reply, sent as UapAutoLoginSign with command 48.
     */
    public static TaskHandle startAutoLogin(Context context,
                                            String account,
                                            String autoSign,
                                            ResultListener<Object> listener) {
        AccountLoginTask task = AccountLoginTask.createAutoLogin(context, account,
                autoSign);
        RequestTask<Object> wrap = new RequestTask<Object>(
                context, task, listener);
        TaskRunner<Object> ret = new TaskRunner<Object>(context, wrap);
        ret.start();
        return ret;
    }

    /**
     * The bind, recharge, query, action, credential and order starters below all follow the same
     * steps: build the request, wrap it with the listener, start a TaskRunner and return it as the
     * handle.
     */
    public static TaskHandle startBindTask(Context context,
                                           LoginToken token,
                                           String sign,
                                           ResultListener<Object> listener) {
        BindRequest task = BindRequest.create(context, token, sign);
        RequestTask<Object> wrap = new RequestTask<Object>(
                context, task, listener);
        TaskRunner<Object> ret = new TaskRunner<Object>(context, wrap);
        ret.start();
        return ret;
    }

    public static TaskHandle startRechargeTask(Context context,
                                               String account,
                                               String channel,
                                               ResultListener<Object> listener) {
        // The account and channel are passed to the factory as given, with no empty check here.
        RechargeRequest task = RechargeRequest.create(context, account, channel);
        RequestTask<Object> wrap = new RequestTask<Object>(
                context, task, listener);
        TaskRunner<Object> ret = new TaskRunner<Object>(context, wrap);
        ret.start();
        return ret;
    }

    public static TaskHandle startRechargeQuery(Context context,
                                                String orderId,
                                                String channel,
                                                ResultListener<Object> listener) {
        // Same request class as startRechargeTask, built by its query factory from an order id.
        RechargeRequest task = RechargeRequest.createQuery(context, orderId, channel);
        RequestTask<Object> wrap = new RequestTask<Object>(
                context, task, listener);
        TaskRunner<Object> ret = new TaskRunner<Object>(context, wrap);
        ret.start();
        return ret;
    }

    public static TaskHandle startAcTask(Context context,
                                         LoginToken token,
                                         String orderId,
                                         ResultListener<Object> listener) {
        TokenActionRequest task = TokenActionRequest.create(context, token, orderId);
        RequestTask<Object> wrap = new RequestTask<Object>(
                context, task, listener);
        TaskRunner<Object> ret = new TaskRunner<Object>(context, wrap);
        ret.start();
        return ret;
    }

    public static TaskHandle startTokenTask(Context context,
                                            String serial,
                                            LoginCredential credential,
                                            ResultListener<Object> listener) {
        CredentialRequest task = CredentialRequest.create(context, serial, credential);
        RequestTask<Object> wrap = new RequestTask<Object>(
                context, task, listener);
        TaskRunner<Object> ret = new TaskRunner<Object>(context, wrap);
        ret.start();
        return ret;
    }

    public static TaskHandle startQueryTask(Context context,
                                            String serial,
                                            ResultListener<QueryResult> listener) {
        // Passes null as the third factory argument, and results are typed as QueryResult rather
        // than Object.
        QueryRequest task = QueryRequest.create(context, serial, null);
        RequestTask<QueryResult> wrap = new RequestTask<QueryResult>(
                context, task, listener);
        TaskRunner<QueryResult> ret = new TaskRunner<QueryResult>(context, wrap);
        ret.start();
        return ret;
    }

    public static TaskHandle startOrderTask(Context context,
                                            String serial,
                                            String channel,
                                            ResultListener<Object> listener) {
        // Passes null as the fourth factory argument.
        OrderRequest task = OrderRequest
                .create(context, serial, channel, null);
        RequestTask<Object> wrap = new RequestTask<Object>(
                context, task, listener);
        TaskRunner<Object> ret = new TaskRunner<Object>(context, wrap);
        ret.start();
        return ret;
    }

    /**
     * The context is not used; readiness comes only from the SessionManager singleton.
     */
    public static boolean isSdkReady(Context context) {
        return SessionManager.getInstance().isReady();
    }

    public static boolean isSessionValid(Context context) {
        return SessionManager.getInstance().isSessionValid(context);
    }

    /**
     * Runs saveUserInfo inside a BackgroundTask with a null listener, whereas saveUserInfo itself
     * does the work on the calling thread.
     */
    public static void saveSession(final Context context,
                                   final LoginCredential credential) {
        new BackgroundTask<Void>(new Callable<Void>() {

            @Override
            public Void call() throws Exception {
                saveUserInfo(context, credential);
                return null;
            }
        }, null).execute();
    }

    public static void saveUserInfo(Context context, LoginCredential credential) {
        SessionManager.getInstance().saveCredential(context, credential);
    }

    /**
     * Null or empty values are dropped here, so SessionManager never receives them.
     * AccountLoginTask calls this with LOGIN_TYPE_ACCOUNT to store user names.
     */
    public static void recordValue(Context context,
                                   int mode,
                                   String value) {
        if (!TextUtils.isEmpty(value)) {
            SessionManager.getInstance().recordValue(context, mode, value);
        }
    }

    /**
     * Loads the user record in a BackgroundTask and passes the result to the wrapped listener.
     */
    public static void getUserInfoAsync(final Context context,
                                        ResultListener<UserRecord> listener) {
        new BackgroundTask<UserRecord>(new Callable<UserRecord>() {
            @Override
            public UserRecord call() throws Exception {
                return SessionManager.getInstance().loadUserInfo(context);
            }
        }, ListenerWrapper.wrap(listener)).execute();
    }

    /**
     * Same steps as getUserInfoAsync, but with SessionManager.loadAccount.
     */
    public static void getAccountAsync(final Context context,
                                       ResultListener<UserRecord> listener) {
        new BackgroundTask<UserRecord>(new Callable<UserRecord>() {
            @Override
            public UserRecord call() throws Exception {
                return SessionManager.getInstance().loadAccount(context);
            }
        }, ListenerWrapper.wrap(listener)).execute();
    }

    /**
     * mode is passed to queryList unchanged.
     */
    public static void queryListAsync(final Context context,
                                      final int mode,
                                      ResultListener<List<UserRecord>> listener) {
        new BackgroundTask<List<UserRecord>>(
                new Callable<List<UserRecord>>() {
                    @Override
                    public List<UserRecord> call() throws Exception {
                        return SessionManager.getInstance().queryList(context, mode);
                    }
                }, ListenerWrapper.wrap(listener)).execute();
    }

    /**
     * Returns null both when there is no current session and when the session is a guest; only
     * non-guest sessions are converted.
     */
    public static UserInfo getCurrentUserInfo(Context context) {
        Session session = SessionManager.getInstance().getCurrentSession();
        if (session != null && !session.isGuest()) {
            return UserInfo.from(session);
        }
        return null;
    }

    /**
     * Token-gated pattern used through startLinkAccount. With a null or empty token, nothing is
     * queued, the listener is not used and false is returned. Otherwise the request goes onto the
     * shared RequestQueue, and true means only that it was queued, not that it succeeded.
     */
    public static boolean startPhoneBind(Context context,
                                         String phoneNumber,
                                         ResultListener<Void> listener) {
        boolean ret = false;
        String token = SessionManager.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            AccountUpdateRequest op = AccountUpdateRequest.createPhoneBind(context, token,
                    phoneNumber);
            RequestQueue.getInstance().enqueue(op,
                    ListenerWrapper.wrap(listener));
            ret = true;
        }
        return ret;
    }

    public static boolean startEmailBind(Context context,
                                         String email,
                                         String password,
                                         ResultListener<Void> listener) {
        boolean ret = false;
        String token = SessionManager.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            ProfileRequest op = ProfileRequest.createEmailBind(context, token,
                    email, password);
            RequestQueue.getInstance().enqueue(op,
                    ListenerWrapper.wrap(listener));
            ret = true;
        }
        return ret;
    }

    /**
     * startQuery and startQueryAccount both report an AccountStatus but build different requests:
     * StatusRequest here and AccountQueryRequest below.
     */
    public static boolean startQuery(Context context,
                                     ResultListener<AccountStatus> listener) {
        boolean ret = false;
        String token = SessionManager.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            StatusRequest op = StatusRequest.create(context, token);
            RequestQueue.getInstance().enqueue(op,
                    ListenerWrapper.wrap(listener));
            ret = true;
        }
        return ret;
    }

    public static boolean startSendSmsCode(Context context,
                                           String phoneNumber,
                                           ResultListener<Void> listener) {
        boolean ret = false;
        String token = SessionManager.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            SmsCodeRequest op = SmsCodeRequest.create(context, token,
                    phoneNumber);
            RequestQueue.getInstance().enqueue(op,
                    ListenerWrapper.wrap(listener));
            ret = true;
        }
        return ret;
    }

    /**
     * Both passwords go to the request factory as given; only the token is checked here.
     */
    public static boolean startModifyPassword(Context context,
                                              String oldPassword,
                                              String newPassword,
                                              ResultListener<Void> listener) {
        boolean ret = false;
        String token = SessionManager.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            AccountUpdateRequest op = AccountUpdateRequest.createPasswordChange(context, token,
                    oldPassword, newPassword);
            RequestQueue.getInstance().enqueue(op,
                    ListenerWrapper.wrap(listener));
            ret = true;
        }
        return ret;
    }

    public static boolean startRealNameVerify(Context context,
                                              String realName,
                                              String idNumber,
                                              String address,
                                              ResultListener<Void> listener) {
        boolean ret = false;
        String token = SessionManager.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            ProfileRequest op = ProfileRequest.createRealNameVerify(context, token,
                    realName, idNumber, address);
            RequestQueue.getInstance().enqueue(op,
                    ListenerWrapper.wrap(listener));
            ret = true;
        }
        return ret;
    }

    public static boolean startQueryAccount(Context context,
                                            ResultListener<AccountStatus> listener) {
        boolean ret = false;
        String token = SessionManager.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            AccountQueryRequest op = AccountQueryRequest.create(context, token);
            RequestQueue.getInstance().enqueue(op,
                    ListenerWrapper.wrap(listener));
            ret = true;
        }
        return ret;
    }

    public static boolean startUnbind(Context context,
                                      String phoneNumber,
                                      ResultListener<Void> listener) {
        boolean ret = false;
        String token = SessionManager.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            UnbindRequest op = UnbindRequest.create(context, token,
                    phoneNumber);
            RequestQueue.getInstance().enqueue(op,
                    ListenerWrapper.wrap(listener));
            ret = true;
        }
        return ret;
    }

    /**
     * Needs the current session's token even though the target account id is passed separately.
     */
    public static boolean startResetPassword(Context context,
                                             String accountId,
                                             String newPassword,
                                             ResultListener<Void> listener) {
        boolean ret = false;
        String token = SessionManager.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            AccountUpdateRequest op = AccountUpdateRequest.createPasswordReset(context, token,
                    accountId, newPassword);
            RequestQueue.getInstance().enqueue(op,
                    ListenerWrapper.wrap(listener));
            ret = true;
        }
        return ret;
    }

    /**
     * Only the token is checked. The address, name, mobile and card values go to the factory
     * unchecked.
     */
    public static boolean startPayRequest(Context context,
                                          String address,
                                          String userName,
                                          String mobile,
                                          String bankCard,
                                          ResultListener<Void> listener) {
        boolean ret = false;
        String token = SessionManager.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            ProfileRequest op = ProfileRequest.createPayInfo(context, token,
                    address, userName, mobile, bankCard);
            RequestQueue.getInstance().enqueue(op,
                    ListenerWrapper.wrap(listener));
            ret = true;
        }
        return ret;
    }

    public static boolean startLinkAccount(Context context,
                                           String captcha,
                                           String linkedTo,
                                           ResultListener<Void> listener) {
        boolean ret = false;
        String token = SessionManager.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            LinkAccountRequest op = LinkAccountRequest.create(context, token,
                    captcha, linkedTo);
            RequestQueue.getInstance().enqueue(op,
                    ListenerWrapper.wrap(listener));
            ret = true;
        }
        return ret;
    }

    /**
     * Same guard as getCurrentUserInfo, but returns an AccountInfo.
     */
    public static AccountInfo getCurrentAccount(Context context) {
        Session session = SessionManager.getInstance().getCurrentSession();
        if (session != null && !session.isGuest()) {
            return AccountInfo.from(session);
        }
        return null;
    }

    /**
     * False when there is no session; otherwise the session's own active flag.
     */
    public static boolean isAccountActive(Context context) {
        Session session = SessionManager.getInstance().getCurrentSession();
        if (session != null) {
            return session.isActive();
        }
        return false;
    }

    /**
     * Only a guest session can queue this, the reverse of startSwitchAccount. No session, a
     * non-guest session or a missing token all return false.
     */
    public static boolean startLogoutQuery(Context context,
                                           String orderId,
                                           ResultListener<Void> listener) {
        boolean ret = false;
        Session session = SessionManager.getInstance().getCurrentSession();
        if (session != null && session.isGuest()) {
            String token = SessionManager.getInstance().getToken();
            if (!TextUtils.isEmpty(token)) {
                SessionSwitchRequest op = SessionSwitchRequest.createLogoutQuery(context, token,
                        orderId);
                RequestQueue.getInstance().enqueue(op,
                        ListenerWrapper.wrap(listener));
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Non-guest sessions only, and the session must also have a token.
     */
    public static boolean startSwitchAccount(Context context,
                                             String password,
                                             ResultListener<Void> listener) {
        boolean ret = false;
        Session session = SessionManager.getInstance().getCurrentSession();
        if (session != null && !session.isGuest()) {
            String token = SessionManager.getInstance().getToken();
            if (!TextUtils.isEmpty(token)) {
                SessionSwitchRequest op = SessionSwitchRequest.createSwitch(context, token, password);
                RequestQueue.getInstance().enqueue(op,
                        ListenerWrapper.wrap(listener));
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Guest sessions only, while startGameOrderAlt covers non-guest ones. For a session that has a
     * token, exactly one of the pair queues a request.
     */
    public static boolean startGameOrder(Context context,
                                         String tag,
                                         String appOrderId,
                                         String extraInfo,
                                         ResultListener<Object> listener) {
        boolean ret = false;
        Session session = SessionManager.getInstance().getCurrentSession();
        if (session != null && session.isGuest()) {
            String token = SessionManager.getInstance().getToken();
            if (!TextUtils.isEmpty(token)) {
                GameOrderRequest op = GameOrderRequest.create(context, token, tag, appOrderId,
                        extraInfo);
                RequestQueue.getInstance().enqueue(op, ListenerWrapper.wrap(listener));
                ret = true;
            }
        }
        return ret;
    }

    public static boolean startGameOrderAlt(Context context,
                                            String tag,
                                            String appOrderId,
                                            String extraInfo,
                                            ResultListener<Object> listener) {
        boolean ret = false;
        Session session = SessionManager.getInstance().getCurrentSession();
        if (session != null && !session.isGuest()) {
            String token = SessionManager.getInstance().getToken();
            if (!TextUtils.isEmpty(token)) {
                GameOrderRequest op = GameOrderRequest.createAlt(context, token, tag,
                        appOrderId, extraInfo);
                RequestQueue.getInstance().enqueue(op, ListenerWrapper.wrap(listener));
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Runs SessionManager.checkFeature in a BackgroundTask with mode passed through unchanged.
     */
    public static void checkFeature(final Context context,
                                    final int mode,
                                    ResultListener<Boolean> listener) {
        new BackgroundTask<Boolean>(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return SessionManager.getInstance().checkFeature(context, mode);
            }
        }, ListenerWrapper.wrap(listener)).execute();
    }

    /**
     * Like fetchByType and fetchToken, this uses a new StringValueFetcher on each call, given the
     * application context.
     */
    public static void fetchDeviceId(Context context,
                                     ResultListener<String> listener) {
        new StringValueFetcher().fetchDeviceId(
                context.getApplicationContext(), ListenerWrapper.wrap(listener));
    }

    /**
     * Ends a login locally by blanking the stored auto-login sign and saving the whole session,
     * which leaves the sign empty for any later auto-login. No server request is made, and without
     * a current session nothing happens.
     */
    private static void logoutLocal(Context context) {
        Session session = SessionManager.getInstance().getCurrentSession();
        if (session != null) {
            session.getCredential().setAutoLoginSign("");
            SessionManager.getInstance().saveSession(context, session);
        }
    }

    /**
     * Runs logoutLocal in a BackgroundTask and reports through the wrapped listener.
     */
    public static void logoutAsync(final Context context,
                                   ResultListener<Void> listener) {
        new BackgroundTask<Void>(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                logoutLocal(context);
                return null;
            }
        }, ListenerWrapper.wrap(listener)).execute();
    }

    /**
     * Saves the given session in a BackgroundTask with a null listener.
     */
    public static void persistSession(final Context context,
                                      final Session session) {
        new BackgroundTask<Void>(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                SessionManager.getInstance().saveSession(context, session);
                return null;
            }
        }, null).execute();
    }

    public static void fetchToken(Context context,
                                  ResultListener<String> listener) {
        new StringValueFetcher().fetchToken(
                context.getApplicationContext(), ListenerWrapper.wrap(listener));
    }

}
