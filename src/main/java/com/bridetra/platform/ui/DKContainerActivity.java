/*
 * Hosts the SDK's pages inside one activity. onCreate sets the orientation, registers the activity
 * with SdkCore's controller, reads the sdk_view_id extra and shows the matching view. Each view
 * shown through showView and attachView is pushed onto a stack; back navigation shows the entry
 * below the top and pops the top. Events other than back are forwarded to the controller, and
 * lifecycle calls, back keys and two broadcasts are passed to the current view. Registration with
 * the controller and both receivers happens in onCreate and is undone in onDestroy.
 */
package com.bridetra.platform.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.bridetra.game.DKGameSDK;
import com.bridetra.platform.SdkCore;
import com.bridetra.platform.event.ViewEvent;
import com.bridetra.platform.event.ViewType;
import com.bridetra.platform.floatview.DKFloatWebView;
import com.bridetra.platform.ui.data.ImportantInfo;
import com.bridetra.platform.util.Constants;
import com.bridetra.platform.util.DkLogger;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.util.SharedPrefs;
import com.bridetra.platform.view.BaseView;
import com.bridetra.platform.view.desktools.DeskToolsActView;
import com.bridetra.platform.view.desktools.DeskToolsCSView;
import com.bridetra.platform.view.desktools.DeskToolsGiftsView;
import com.bridetra.platform.view.desktools.DeskToolsMessageView;
import com.bridetra.platform.view.user.DeskToolsAccountView;

import java.util.Iterator;
import java.util.Stack;

public class DKContainerActivity extends FragmentActivity {

	/**
	 * The view that gets lifecycle calls, back-key handling and broadcast notifications; after a
	 * back navigation it is the view that was below the old top.
	 */
	private BaseView currentView = null;
	/**
	 * The last attached view is on top; for example, showing Account and then Gifts gives
	 * [Account, Gifts], and a back event shows Account again.
	 */
	private Stack<BaseView> viewStack;
	private RelativeLayout container;
	private PackageReceiver packageReceiver;
	/**
	 * Records the request code of the most recent event forwarded to the controller.
	 */
	private int requestCode;
	private static DkLogger logger = DkLogger.getLogger(DKContainerActivity.class.getName());
	private static String closeAction = "com.bridetra.close";
	/**
	 * Guards against registering or unregistering the package receiver twice.
	 */
	private boolean packageReceiverRegistered = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DkLogger.getLogger("DKContainerActivity").error("onCreate");
		
		//非摩托罗拉设备, 切换横竖屏生效
		if (Build.BRAND==null || !Build.BRAND.startsWith("motorola")) {
			// Landscape is used only when the SDK is in landscape and screen_landscape_flag is 1.
			// Otherwise it is portrait.
			if (SdkCore.getInstance().isLandscape() && Constants.screen_landscape_flag == 1) {
				// Reached only when the brand is null or doesn't start with "motorola"; on other
				// devices no orientation is requested here.
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
		
		// The layout and container are looked up by resource name, so the dk_container layout must
		// contain a view named dk_viewcontainer.
		setContentView(ResourceUtil.getLayoutId(this, "dk_container"));
		container = findViewById(ResourceUtil.getId(this, "dk_viewcontainer"));
		
		viewStack = new Stack<BaseView>();
		// Lets the controller reach this activity; onDestroy sets it back to null.
		SdkCore.getInstance().getController().setActivity(this);
		// A missing extra gives 0, and an id that matches none of the branches below shows no
		// view, leaving the container empty.
		int viewid = this.getIntent().getIntExtra("sdk_view_id", 0);
		this.getIntent().getIntExtra("auto_login_state", 0);
		// Only the message view receives this info as its data.
		ImportantInfo info = (ImportantInfo)this.getIntent().getSerializableExtra("dkImportantInfo");
		
		if(viewid == ViewType.VT_DeskToolsZQView.getViewId()){
			showView(ViewType.VT_DeskToolsZQView, null);
		}else if(viewid == ViewType.VT_DeskToolsCSView.getViewId()){
			showView(ViewType.VT_DeskToolsCSView, null);//在线客服
		}else if(viewid == ViewType.VT_DeskToolsAccountView.getViewId()){
			showView(ViewType.VT_DeskToolsAccountView, null);//账户，登录，注册
		}else if(ViewType.VT_DeskToolsGiftsView.getViewId() == viewid){
			showView(ViewType.VT_DeskToolsGiftsView,null);//礼包
		}else if(ViewType.VT_DeskToolsActView.getViewId() == viewid){
			showView(ViewType.VT_DeskToolsActView, null);//活动
		}else if(ViewType.VT_DeskToolsMessageView.getViewId() == viewid){
			showView(ViewType.VT_DeskToolsMessageView, info);//消息
		}else if(ViewType.VT_DeskToolsPointView.getViewId() == viewid){
			showView(ViewType.VT_DeskToolsPointView, null);
		}else if(ViewType.VT_BDTYEPLAYERVIEW.getViewId() == viewid){
			showView(ViewType.VT_BDTYEPLAYERVIEW,null);
		}else if (ViewType.VT_FloatView.getViewId() == viewid) {
			// The float web view gets its URL from the dk_operate_url extra as its data.
			String url = getIntent().getStringExtra("dk_operate_url");
			showView(ViewType.VT_FloatView, url);
		}
		// Both receivers are registered after the first view is shown and are removed in
		// onDestroy.
		registerPackageReceiver();
		registerCloseReceiver();
		
	}
	
	/**
	 * A back event is handled here: the view below the top is shown, the top is popped and the
	 * lower view becomes current; with fewer than two views previousView returns null and nothing
	 * changes. Any other event stores its request code and goes to the controller together with
	 * its type and data.
	 */
	public void dispatchEvent(ViewType type, ViewEvent e, Object data, int requestCode){
		if (ViewEvent.ET_BackToLastView == e) {
			logger.info(viewStack.toString());
			BaseView bv = this.previousView();
			if(bv != null){
				// The existing BaseView below the top is shown again rather than a new one being
				// built.
				container.removeAllViews();
				container.addView(bv.getView());
				popView();
				currentView = bv;
			}
			logger.info(viewStack.toString());
		}else{
			this.requestCode = requestCode;
			SdkCore.getInstance().getController().dispatchEvent(type, e, data, requestCode);
		}
	}
	
	/**
	 * Builds a new view for the given type and attaches it with the data, which also pushes it
	 * onto the stack.
	 */
	public void showView(ViewType type, Object data){
		
		switch (type) {
		case VT_DeskToolsAccountView:
			currentView = new DeskToolsAccountView(this);
			break;
		case VT_DeskToolsCSView:
			currentView = new DeskToolsCSView(this);
			break;
		case VT_DeskToolsGiftsView:
			currentView = new DeskToolsGiftsView(this);
			break;
		case VT_DeskToolsActView:
			currentView = new DeskToolsActView(this);
			break;
		case VT_DeskToolsMessageView:
			currentView = new DeskToolsMessageView(this);
			break;
			case VT_FloatView:
				currentView = new DKFloatWebView(this);
				break;
		default:
			break;
		}
		if(null != currentView){
			attachView(data,currentView);
		}
	}

	/**
	 * The data is set before the view is added, so the view has it when it is displayed; the
	 * container is emptied first, so only one view is visible at a time.
	 */
	public void attachView(Object data, BaseView v) {
		v.setData(data);
		container.removeAllViews();
		container.addView(v.getView());
		//当前视图入栈
		pushView(v);
		
	}

	/**
	 * Hashes of zero or below are ignored; otherwise the stacked view whose hashCode equals the
	 * hash gets the update, and a miss is only logged.
	 */
	public void updateView(ViewEvent event, Object o, int hash){
		if(hash > 0){
			BaseView bv = findViewByHash(hash);
			if (bv != null) {
				bv.onUpdate(event, o);
			}else{
				logger.info("update view failed because couldn't find view by viewid");
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterPackageReceiver();
		unregisterCloseReceiver();
		//释放view里申请的资源
		if (currentView != null) {
			currentView.release();
		}
		logger.info("onDestroy");
		clearViews();
		SdkCore.getInstance().getController().setActivity(null);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		hideKeyboard();
		if (currentView != null) {
			currentView.pause();
		}
		// The app key is read from the SharedPrefs of the controller's context; onResume passes
		// the same key.
		DKGameSDK.onPause(this, SharedPrefs.getInstance(SdkCore.getInstance().getController().getContext()).getString("mAppkey"));
		logger.info("onPause");
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		if (currentView != null) {
			currentView.restart();
		}
		logger.info("onRestart");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (currentView != null) {
			currentView.resume();
		}
		DKGameSDK.onResume(this, SharedPrefs.getInstance(SdkCore.getInstance().getController().getContext()).getString("mAppkey"));
		logger.info("onResume");
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		if (currentView != null) {
			currentView.start();
		}
		logger.info("onStart");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		if (currentView != null) {
			currentView.stop();
		}
		hideKeyboard();
		logger.info("onStop");
	}
	
	/**
	 * Back on a float web, account, customer service or message view is consumed and handed to
	 * that view's own onBackKey. For other views with more than one stack entry, a back event is
	 * dispatched using the top view's type and request code. Otherwise the key falls through to
	 * the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (currentView instanceof DKFloatWebView) {
				((DKFloatWebView)currentView).onBackKey();
				return true;
			}else if (currentView instanceof DeskToolsAccountView) {
				((DeskToolsAccountView)currentView).onBackKey();
				return true;
			}else if (currentView instanceof DeskToolsCSView) {
				((DeskToolsCSView)currentView).onBackKey();
				return true;
			}else if (currentView instanceof DeskToolsMessageView) {
				((DeskToolsMessageView)currentView).onBackKey();
				return true;
			}else if(viewStack.size() > 1){
				BaseView bv = topView();
				dispatchEvent(bv.getViewType(), ViewEvent.ET_BackToLastView, null, bv.getRequestCode());
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Scans the stack from the bottom up and returns the first view whose hashCode matches, or
	 * null.
	 */
	private BaseView findViewByHash(int hash){
		BaseView target = null;
		
		Iterator<BaseView> iter = viewStack.iterator();
		while(iter.hasNext()){
			BaseView v = iter.next();
			if(v.hashCode() == hash){
				target = v;
				break;
			}
		}
		return target;
	}
	
	/**
	 * Stack.pop throws when empty; its only caller runs it after previousView has found at least
	 * two entries.
	 */
	private void popView(){
		viewStack.pop();
		
	}
	private  void pushView(BaseView v){
		viewStack.push(v);
		
	}
	//清空stack
	public void clearViews() {
		while(!viewStack.isEmpty()){
			viewStack.pop();
		}
	}
	//获取,不弹出
	private BaseView previousView() {
		BaseView v = null;
		int size = viewStack.size();
		if (size > 1) {
			v = viewStack.get(size - 2);
		}
		return v;
	}
	//获取,不弹出
	private BaseView topView(){
		BaseView v = null;
		int size = viewStack.size();
		if (size > 0) {
			v = viewStack.get(size - 1);
		}
		return v;
	}

	/**
	 * Does nothing when no view has focus; called from both onPause and onStop.
	 */
	public void hideKeyboard(){
		// 隐藏软键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			View focusView = getCurrentFocus();
			if (focusView != null) {
				imm.hideSoftInputFromWindow(focusView.getApplicationWindowToken(), 0);
			}
		}
	}
	
	/**
	 * Created in registerCloseReceiver; the null check in unregisterCloseReceiver depends on it.
	 */
	ColseBroadcastReceiver closeReceiver;
	/**
	 * The com.bridetra.close broadcast closes the account view. Other views ignore it.
	 */
	public class ColseBroadcastReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if (currentView!=null&&currentView instanceof DeskToolsAccountView) {
				((DeskToolsAccountView)(currentView)).close();
			}
			
		}
		
	}
	
	/**
	 * Listens for the com.bridetra.close action held in closeAction.
	 */
	private void registerCloseReceiver(){
		closeReceiver=new ColseBroadcastReceiver();
		IntentFilter intentFilter=new IntentFilter();
		intentFilter.addAction(closeAction);
		registerReceiver(closeReceiver, intentFilter);
	}
	
	private void unregisterCloseReceiver(){
		if (closeReceiver!=null) {
			unregisterReceiver(closeReceiver);
		}
	}
	
	/**
	 * The filter accepts both media-mounted and package-added actions with the "package" data
	 * scheme; onReceive acts only on package-added.
	 */
	private void registerPackageReceiver() {
        if (packageReceiver == null && !packageReceiverRegistered) {
        	packageReceiver = new PackageReceiver();
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addDataScheme("package");
            registerReceiver(packageReceiver, intentFilter);
            packageReceiverRegistered = true;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    }

    /**
     * Clears the flag after unregistering but keeps the receiver object.
     */
    private void unregisterPackageReceiver() {
        if (packageReceiver != null && packageReceiverRegistered) {
            unregisterReceiver(packageReceiver);
            packageReceiverRegistered = false;
        }
    }
    
    class PackageReceiver extends BroadcastReceiver {
        private PackageReceiver() {
 
        }

        @Override
        public void onReceive(Context context, Intent intent) {
        	// Reacts only to installation of com.bridetra.game.helper, and only the four view types
        	// below are told about it.
        	if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && "com.bridetra.game.helper".equals(intent.getData().getSchemeSpecificPart())) {
        		// 有新的包安装
        		if (currentView instanceof DeskToolsGiftsView) {
        			((DeskToolsGiftsView)currentView).onHelperInstalled();
				}else if (currentView instanceof DeskToolsActView) {
					((DeskToolsActView)currentView).onHelperInstalled();
				}else if (currentView instanceof DeskToolsAccountView) {
        			((DeskToolsAccountView)currentView).onHelperInstalled();
				}else if (currentView instanceof DeskToolsMessageView) {
					((DeskToolsMessageView)currentView).onHelperInstalled();
				}
        	}
        }
    }
}
