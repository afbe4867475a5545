/*
 * Builds the account-login requests and turns their replies into session state and a login token.
 * One of two static factories creates an anonymous subclass. Its buildBody supplies the JSON body,
 * which buildParams passes on unchanged, and the factory stores the user name in accountName.
 * onLoginResult checks the reply and puts a credential into the Session. onResponse then switches
 * on the reply status and, for the four login codes, sets a LoginToken as result.second.
 */
package com.baidu.bdgame.sdk.obf;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AccountLoginTask extends BaseRequest {
    /**
     * User name given to the factory. When it is null or empty, the session, record and token name
     * updates below are skipped.
     */
    private String accountName;
    
    /**
     * Private, so instances come only from the two factories. Because the class is abstract, each
     * instance is an anonymous subclass fixed to one body shape.
     */
    private AccountLoginTask(Context context, String url, RequestParams extra) {
        super(context, url, extra);
    }
    
    /**
     * Sends the name and password exactly as given. The params argument handed to buildBody is not
     * read.
     */
    public static AccountLoginTask createLogin(final Context context,
            final String userName, final String password) {
        AccountLoginTask ret = new AccountLoginTask(context, ApiUrls.LOGIN,
                RequestParams.create()) {
            @Override
            protected JSONObject buildBody(RequestParams params)
                    throws JSONException {
                JSONObject ret = new JSONObject();
                ret.put("UserName", userName);
                ret.put("Password", password);
                return ret;
            }
        };
        // Both factories use the account login type and keep userName in accountName for the result
        // handlers. They differ in command (44 here, 48 for auto-login) and in the field sent with
        // the name.
        ret.setLoginType(GameSdkFacade.LOGIN_TYPE_ACCOUNT);
        ret.setCommand((short) 44);
        ret.accountName = userName;
        return ret;
    }
    
    /**
     * The sign is sent in the UapAutoLoginSign field in place of a password, and the reply goes
     * through the same handlers as a password login.
     */
    public static AccountLoginTask createAutoLogin(
            final Context context, final String userName,
            final String autoLoginSign) {
        AccountLoginTask ret = new AccountLoginTask(context, ApiUrls.LOGIN,
                RequestParams.create()) {
            
            @Override
            protected JSONObject buildBody(RequestParams params)
                    throws JSONException {
                JSONObject ret = new JSONObject();
                ret.put("UserName", userName);
                ret.put("UapAutoLoginSign", autoLoginSign);
                return ret;
            }
        };
        ret.setLoginType(GameSdkFacade.LOGIN_TYPE_ACCOUNT);
        ret.setCommand((short) 48);
        ret.accountName = userName;
        return ret;
    }
    
    protected abstract JSONObject buildBody(RequestParams params)
            throws JSONException;
    
    /**
     * Every body comes from the factory's buildBody, and nothing from params is added here.
     */
    @Override
    protected JSONObject buildParams(RequestParams params)
            throws JSONException {
        return buildBody(params);
    }
    
    /**
     * Runs the base handling first, then reports success only when the reply has both AccountID
     * and AutoLoginSign. Checking stops at the first empty field. For example, with AccountID
     * empty, second holds missingFieldMessage("AccountID"), AutoLoginSign is never read and no
     * credential is stored.
     */
    @Override
    protected ResultPair<Boolean, String> onLoginResult(Session session,
                                                        JSONObject json) {
        super.onLoginResult(session, json);
        
        ResultPair<Boolean, String> ret = new ResultPair<Boolean, String>(true, null);
        String accountId = JsonUtils.getString(json, "AccountID");
        if (TextUtils.isEmpty(accountId)) {
            ret.first = false;
            ret.second = missingFieldMessage("AccountID");
        } else {
            String autoLoginSign = JsonUtils.getString(json, "AutoLoginSign");
            if (TextUtils.isEmpty(autoLoginSign)) {
                ret.first = false;
                ret.second = missingFieldMessage("AutoLoginSign");
            } else {
                // Reached only when both fields are non-empty, so a credential set here always has
                // an account id and a sign.
                LoginCredential credential = new LoginCredential();
                credential.setLoginType(GameSdkFacade.LOGIN_TYPE_ACCOUNT);
                credential.setAccountId(accountId);
                credential.setAutoLoginSign(autoLoginSign);
                // keep the user name this login was started with
                if (!TextUtils.isEmpty(accountName)) {
                    session.setUserName(accountName);
                }
                session.setCredential(credential);
            }
        }
        return ret;
    }
    
    /**
     * Always returns true, whatever the status. 32100 and 42100 record the name and then build a
     * token, 32101 and 42101 only build the token, and any other status leaves result.second as it
     * was.
     */
    @Override
    protected boolean onResponse(RequestParams params, int status,
                                 ResultPair<String, Object> result,
                                 JSONObject json) {
        switch (status) {
        
            case GameSdkFacade.CODE_LOGIN_OK:
            case GameSdkFacade.CODE_LOGIN_REFRESH: {
                // record current logged in user name
                if (!TextUtils.isEmpty(accountName)) {
                    GameSdkFacade.recordValue(getContext(),
                            GameSdkFacade.LOGIN_TYPE_ACCOUNT, accountName);
                }
            }
            // falls through to build the token
            case GameSdkFacade.CODE_LOGIN_OK_ALT:
            case GameSdkFacade.CODE_LOGIN_REFRESH_ALT: {
                // The token holds the reply's AccessToken and alert title and body as read, plus
                // the account login type.
                LoginToken token = new LoginToken();
                token.setAccessToken(JsonUtils.getString(json, "AccessToken"));
                if (!TextUtils.isEmpty(accountName)) {
                    token.setUserName(accountName);
                }
                token.setLoginType(GameSdkFacade.LOGIN_TYPE_ACCOUNT);
                AlertMessage alertMessage = new AlertMessage();
                alertMessage.setTitle(JsonUtils.getString(json, "AlertMessageTitle"));
                alertMessage.setBody(JsonUtils.getString(json, "AlertMessageBody"));
                token.setAlertMessage(alertMessage);
                
                result.second = token;
            }
                break;
            
            default:
                break;
                
        }
        return true;
    }
    
}
