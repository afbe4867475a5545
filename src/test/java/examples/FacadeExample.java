/*
 * Takes GameSdkFacade through a login with the user and password properties (player1 and secret by
 * default), a look at the current user, a phone bind and an account status query. Each step waits
 * on its Answer before the next one starts, so the steps run one after another against
 * StandInServer.
 */
package examples;

import android.content.Context;

import com.baidu.bdgame.sdk.obf.AccountStatus;
import com.baidu.bdgame.sdk.obf.Answer;
import com.baidu.bdgame.sdk.obf.GameSdkFacade;
import com.baidu.bdgame.sdk.obf.LoginToken;
import com.baidu.bdgame.sdk.obf.UserInfo;
import com.bridetra.stub.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does a game's part: logs in with -Duser and -Dpassword, binds a phone and asks for the account status.
 */
@RunWith(RobolectricTestRunner.class)
public class FacadeExample {

    @Test
    public void run() throws Exception {
        StandInServer.start();
        Context context = RuntimeEnvironment.getApplication();
        Answer<Object> login = new Answer<Object>();
        GameSdkFacade.startAccountLogin(context, System.getProperty("user", "player1"),
                System.getProperty("password", "secret"), login);
        login.await();
        System.out.println("login: " + login.code + " " + login.message);
        // The token is printed only when login left a LoginToken in data.
        if (login.data instanceof LoginToken) {
            LoginToken token = (LoginToken) login.data;
            System.out.println("token: " + token.getAccessToken() + " user " + token.getUserName()
                    + " login type " + token.getLoginType());
        }
        UserInfo user = GameSdkFacade.getCurrentUserInfo(context);
        // A missing current user prints as null.
        System.out.println("current user: " + (user == null ? null : user.getUserName()));
        Answer<Void> bind = new Answer<Void>();
        // The return value of startPhoneBind is printed before the bind's Answer is awaited.
        System.out.println("phone bind queued: " + GameSdkFacade.startPhoneBind(context, "13800000000", bind));
        System.out.println("phone bind: " + bind.await().code);
        Answer<AccountStatus> status = new Answer<AccountStatus>();
        GameSdkFacade.startQuery(context, status);
        System.out.println("account status: " + status.await().code + " phone " + status.data.getPhoneNumber());
    }
}
