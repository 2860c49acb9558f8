/*
 * Hosts the SDK login screen: it binds the account and password fields and the action icons to one
 * click handler, and sends each sign-in path (account and password, guest, Facebook tokens, Google
 * auth code, registration) to BusinessCallsUtils with a callback object. Login callbacks receive
 * the shared progress dialog. The remember flag and remembered credentials are kept in
 * ApplicationPrefUtils. onCreate must run initializeViewElement before initLocalData, because the
 * latter hides a view that the former looks up. Google sign-in comes back through onActivityResult
 * from GoogleActivity, and every other activity result goes to the Facebook callback manager.
 */
package com.qualevel.gm99.crop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.qualevel.gamesdk.callback.CallbackInstance;
import com.qualevel.gamesdk.crop.config.SDKConfig;
import com.qualevel.gamesdk.crop.facebook.FacebookWrapper;
import com.qualevel.gm99.crop.business.BusinessLoginCallBack;
import com.qualevel.gm99.crop.business.BusinessCallsUtils;
import com.qualevel.gm99.crop.business.RegisterCallBack;
import com.qualevel.gm99.crop.data.AccountListAdapter;
import com.qualevel.gm99.crop.data.SerializableMap;
import com.qualevel.gm99.crop.data.UserType;
import com.qualevel.gm99.crop.framework.AtlasGameSDK;
import com.qualevel.gm99.crop.utils.ApplicationPrefUtils;
import com.qualevel.gm99.crop.utils.CommonUtils;
import com.qualevel.gm99.crop.utils.NetUtil;
import com.qualevel.gm99.crop.utils.ResourceMan;
import com.qualevel.gm99.crop.utils.WebViewUtils;
import com.qualevel.gm99.crop.widget.CustomProgressDialog;
import com.qualevel.gm99.crop.widget.RegisterDialog;
import com.qualevel.gm99.crop.widget.TipDialog;
import com.gc.materialdesign.widgets.SnackBar;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * LoginActivity
 *功能介绍:
 *   1.普通登录
 *   2.Facebook登录
 *   3.Google登录
 *   4.访客登录
 */
public class SDKLoginActivity extends Activity implements View.OnClickListener, TextWatcher, AdapterView.OnItemClickListener, RegisterDialog.IRegisterDialogAction, RegisterCallBack.IRegisterCallback, FacebookWrapper.AuthCallback {
	public static final String TAG = SDKLoginActivity.class.getSimpleName();
	
	private ImageView iv_sdk_logo;
	private EditText etAccount;
	private EditText etPassword;
	private Button btnLogin;
	private Button btnOpenRegister;
	private ImageView ivClose;
	private ImageView ivAccountList;
	private ImageView ivQuestion;
	private ImageView ivFB;
	private ImageView ivDirect;
	private ImageView ivGoogle;
	private ImageView ivRecord;
	private TextView tvRecordInfo;

	/**
	 * Flat array of saved pairs: each even index holds an account name and the odd index after it
	 * holds its password, as onItemClick reads them; row 1 uses entries 2 and 3.
	 */
	private String[] accountInfo;
	private PopupWindow accountPopup;
	/**
	 * Starts true but is overwritten from preferences in initializeViewElement, then toggled by
	 * the record icon or its label.
	 */
	private boolean isRecord = true;
	private RegisterDialog registerDialog;
	/**
	 * Shared progress dialog, created on first need by initLoadDialog and reused afterwards; it
	 * can still be null when showRegisterDialog hands it to RegisterDialog.
	 */
	private CustomProgressDialog dialog;
	private FacebookWrapper facebookWrapper;

	/**
	 * 点击Logo次数，满6次上传广告参数
	 */
	private int clickLogoTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceMan.getLayoutId(this, "sdk_activity_login"));
		initializeViewElement();
		initLocalData();
	}

	/**
	 * Single dispatcher for every view registered below; the tapped view picks the branch. Turning
	 * remember off also overwrites the saved user and password entries with empty strings, while
	 * turning it on stores only the flag.
	 */
	@Override
	public void onClick(View v) {
		if (v.equals(ivRecord) || v.equals(tvRecordInfo)) {
			isRecord = !isRecord;
			ivRecord.setSelected(isRecord);

			ApplicationPrefUtils.setRecordStatus(this, isRecord);
			if(!isRecord) {
				ApplicationPrefUtils.setRememberUserData(this, "");
				ApplicationPrefUtils.setRememberPwdData(this, "");
			}
		} else if (v.equals(tvRecordInfo)) {
		} else if (v.equals(btnLogin)) {
			normalLogin();
		} else if(v.equals(btnOpenRegister)){
			showRegisterDialog();
		} else if (v.equals(ivFB)) {
			facebookLogin();
		} else if (v.equals(ivDirect)) {
			directLogin();
		} else if (v.equals(ivClose)) {
			this.finish();
		} else if (v.equals(ivAccountList)) {
			showAccountList();
		} else if (v.equals(ivQuestion)) {
			showFindPwdDialog();
		} else if (v.equals(ivGoogle)) {
			signInGoogleAccount();
		} else if (v.equals(iv_sdk_logo)) {
			// Counts logo taps and resets after the sixth, so taps 6, 12 and 18 each fire exactly
			// one upload.
			clickLogoTime++;
			if(clickLogoTime == 6) {
				//参数上传至针对广告的服务器
				uploadADParams();
				clickLogoTime = 0;
			}
		}
	}

	/**
	 * Builds the request by reflecting over every declared field of SDKConfig: each value, or an
	 * empty string when it is null, is stored under the text of the string resource named PARAMS_
	 * plus the field name. The first exception stops the loop, but the fields collected so far are
	 * still uploaded. Both outcomes post their toast through runOnUiThread so the UI is touched on
	 * the main thread.
	 */
	private void uploadADParams() {
		Field[] fields = SDKConfig.class.getDeclaredFields();
		Bundle requestBundle = new Bundle();
		for(int i =0; i<fields.length; i++){
			try {
				Field field = fields[i];
				String fieldName = field.getName();
				String fieldValue = field.get(fieldName) == null ? "" : field.get(field).toString();
				Log.i(TAG, "uploadADParams fieldName="+fieldName+" fieldValue="+fieldValue);
				String key = getString(ResourceMan.getStringId(this, "PARAMS_"+fieldName));
				Log.i(TAG, "uploadADParams key="+key);
				requestBundle.putString(key, fieldValue);
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		BusinessCallsUtils.uploadADParams(this, requestBundle, new NetUtil.DataCallback<JSONObject>() {

			@Override
			public void callbackSuccess(JSONObject result) {
				Log.i(TAG, "uploadADParams success!");
				Log.i(TAG, "result:"+result.toString());
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						Toast.makeText(SDKLoginActivity.this, "参数上传成功!", Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void callbackError(final String error) {
				Log.i(TAG, "uploadADParams error:"+error);
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						Toast.makeText(SDKLoginActivity.this, error, Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/**
	 * Both fields share this watcher, so an edit to either one re-checks the pair: when either is
	 * empty the button is dimmed to 30% alpha with the empty background, otherwise it is restored.
	 * Only the look changes; normalLogin repeats the emptiness check on trimmed text.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if(TextUtils.isEmpty(etAccount.getText()) || TextUtils.isEmpty(etPassword.getText())){
			btnLogin.setAlpha(0.3f);
			btnLogin.setBackgroundDrawable(getResources().getDrawable(ResourceMan.getDrawableId(this, "sdk_login_btn_empty")));
		}else {
			btnLogin.setAlpha(1.0f);
			btnLogin.setBackgroundDrawable(getResources().getDrawable(ResourceMan.getDrawableId(this, "login_btn_background")));
		}
	}

	/**
	 * Fills both fields from the tapped row's pair, so row 2 reads accountInfo[4] and
	 * accountInfo[5]; the setText calls trigger afterTextChanged, which updates the button look.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int index, long id) {
		accountPopup.dismiss();
		etAccount.setText(accountInfo[index * 2]);
		etPassword.setText(accountInfo[index * 2 + 1]);
	}

	/**
	 * 初始化UI元素
	 */
	private void initializeViewElement(){		
		//获取控件
		iv_sdk_logo = (ImageView) findViewById(ResourceMan.getResourceId(this, "iv_sdk_logo"));
		// Every view id is resolved by name through ResourceMan, so the layout must define each of
		// these names for the listener setup below to work.
		etAccount = (EditText) findViewById(ResourceMan.getResourceId(this, "etAccount"));
		etPassword = (EditText) findViewById(ResourceMan.getResourceId(this, "etPassword"));
		btnLogin = (Button) findViewById(ResourceMan.getResourceId(this, "btnLogin"));
		btnOpenRegister = (Button) findViewById(ResourceMan.getResourceId(this, "btnOpenRegister"));
		ivClose = (ImageView) findViewById(ResourceMan.getResourceId(this, "ivClose"));
		ivAccountList = (ImageView) findViewById(ResourceMan.getResourceId(this, "ivAccountList"));
		ivQuestion = (ImageView) findViewById(ResourceMan.getResourceId(this, "ivQuestion"));
		ivFB = (ImageView) findViewById(ResourceMan.getResourceId(this, "ivFB"));
		ivDirect = (ImageView) findViewById(ResourceMan.getResourceId(this, "ivDirect"));
		ivGoogle = (ImageView) findViewById(ResourceMan.getResourceId(this, "ivGoogle"));
		ivRecord = (ImageView) findViewById(ResourceMan.getResourceId(this, "ivRecord"));
		tvRecordInfo = (TextView) findViewById(ResourceMan.getResourceId(this, "tv_record_info"));
		
		// 判断是否隐藏标题栏的关闭按钮
		boolean isHideClose = AtlasGameSDK.metaData.getBoolean("Atlas.LoginClose", false);
		// INVISIBLE rather than GONE keeps the title bar layout unchanged; the metadata flag
		// defaults to false, which leaves the close button visible.
		if (isHideClose) {
			ivClose.setVisibility(View.INVISIBLE);
		}
		
		//设置记录状态
		isRecord = ApplicationPrefUtils.getRecordStatus(this);
		ivRecord.setSelected(isRecord);
		
        //设置按钮单击事件
		iv_sdk_logo.setOnClickListener(this);
        // The same watcher goes on both fields and is removed again in onDestroy.
        etAccount.addTextChangedListener(this);
        etPassword.addTextChangedListener(this);
		btnLogin.setOnClickListener(this);
		btnOpenRegister.setOnClickListener(this);
		ivClose.setOnClickListener(this);
		ivAccountList.setOnClickListener(this);
		ivQuestion.setOnClickListener(this);
		ivFB.setOnClickListener(this);
		ivDirect.setOnClickListener(this);
		ivGoogle.setOnClickListener(this);
		ivRecord.setOnClickListener(this);
		tvRecordInfo.setOnClickListener(this);
		
		//设置登录账号和密码
		if (isRecord) {
			// These setText calls run after the watchers are attached, so restored credentials
			// immediately enable the button look.
			etAccount.setText(ApplicationPrefUtils.getRememberUserData(this, "USERNAME"));
			etPassword.setText(ApplicationPrefUtils.getRememberPwdData(this, "PASSWORD"));
		}
		
		boolean isAgreePrivacy = ApplicationPrefUtils.getPrivacyStatus(this);//隐私政策是否同意
		boolean isConfigZA = ApplicationPrefUtils.getZAStatus(this);//是否集成了跟踪类ZA
		
		// The tip dialog appears only when the tracking flag is set and privacy has not been
		// accepted; every other combination shows nothing.
		if(isConfigZA && !isAgreePrivacy){
			new TipDialog(this).show();
		}
	}
	
	/**
	 * 初始化加载框
	 */
	private void initLoadDialog(){
		// Created once and reused; touches outside do not dismiss it, so the indicator stays up
		// while a request runs.
		if (dialog == null) {
			dialog = new CustomProgressDialog(this);
			dialog.setCanceledOnTouchOutside(false);
		}
	}

	/**
	 * 显示找回密码页面
	 */
	private void showFindPwdDialog(){
		//打开找回密码页面
		Intent intent = new Intent(SDKLoginActivity.this,WebViewActivity.class);
		// The retrieve-page parameters are wrapped in SerializableMap so the map can travel as the
		// requestData Intent extra.
		Map<String, String> webParams = WebViewUtils.getParamsMap(this, WebViewUtils.WebType.RETRIEVE);
		SerializableMap serializableMap = new SerializableMap();
		serializableMap.setMap(webParams);
		intent.putExtra("requestData", serializableMap);
		startActivity(intent);
	}

	/**
	 * Google账号登录
	 */
	private void signInGoogleAccount(){
		Intent intent = new Intent(this, GoogleActivity.class);
		// GoogleActivity answers with one of the GOOGLE_SIGNIN result codes, and onActivityResult
		// branches on that code.
		startActivityForResult(intent, GOOGLE_SIGNIN);
	 }
	
	/**
	 * 普通登录
	 */
	private void normalLogin(){
		// The dialog is prepared even when a trimmed field turns out empty; in that case nothing
		// else happens and no message is shown.
		initLoadDialog();
		String userName = etAccount.getText().toString().trim(); 
        String passWord = etPassword.getText().toString().trim();  
        if(!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(passWord)) {
    		// The dialog is shown before the request starts so it is visible for the whole
    		// request; the callback gets both the entered credentials and the dialog.
    		BusinessLoginCallBack loginCallBack = new BusinessLoginCallBack(this, userName,passWord);
    		loginCallBack.setDialog(dialog);
    		dialog.show();
			BusinessCallsUtils.doLoginAction(this, UserType.NORMAL_TYPE, userName, passWord, loginCallBack);
        }
	}
	
	/**
	 * Facebook登录
	 */
	private void facebookLogin(){
		// Asks for public_profile with this activity as both host and AuthCallback, so the outcome
		// arrives in onAuthSuccess, onAuthCancel or onAuthError.
		facebookWrapper.facebookAuthInfo(this, this, "public_profile");
	}
	
	/**
	 * 访客登录
	 */		
	private void directLogin(){
		initLoadDialog();
		// A guest login sends no credentials, so the callback and the request both get null for
		// name and password.
		BusinessLoginCallBack loginCallBack = new BusinessLoginCallBack(this, null, null);
		loginCallBack.setDialog(dialog);
		dialog.show(); // 须在此处显示等待进度条
		BusinessCallsUtils.doLoginAction(this, UserType.ANYNOMOUS_TYPE, null, null, loginCallBack);
	}

	private void googleSignIn(String authCode){
		initLoadDialog();
		BusinessLoginCallBack loginCallBack = new BusinessLoginCallBack(this, null, null);
		loginCallBack.setDialog(dialog);
		// The auth code goes in the user-name slot of doLoginAction; this path passes the dialog
		// to the callback but does not call dialog.show itself.
		BusinessCallsUtils.doLoginAction(this, UserType.GOOGLE_TYPE, authCode, null, loginCallBack);
	}

	/**
	 * 注册对话框
	 */
	private void showRegisterDialog(){
		// A new RegisterDialog is built on every call and replaces the stored reference; it
		// reports back through the IRegisterDialogAction methods, and RegisterCallbackError calls
		// this again.
		registerDialog = new RegisterDialog(this,dialog, this);
		registerDialog.show();
	}

	/**
	 * 展示服务协议
	 */
	private void showService(){
		// The terms page opens in WebViewActivity through the url extra; the register dialog
		// reaches this method through showServiceAction.
		Intent intent = new Intent(SDKLoginActivity.this,WebViewActivity.class);
		intent.putExtra("url","https://support.example/About/termsofuse");
		startActivity(intent);
	}

	/**
	 * 展示隐私政策
	 */
	private void showPrivacy(){
		// The privacy page is opened the same way, reached through showPrivacyAction.
		Intent intent = new Intent(SDKLoginActivity.this,WebViewActivity.class);
		intent.putExtra("url","http://service.example/about/privacypolicy.html");
		startActivity(intent);
	}

	/**
	 * 点击本地登录帐号的下拉按钮，弹出PopWindow
	 */
	private void showAccountList(){
		// The popup is built on first use and reused afterwards; each tap then toggles it, either
		// dismissing it or dropping it 30 pixels below the ivAccount view.
		if (accountPopup == null) {
			initPopWindow();
		}
		
		if (!accountPopup.isShowing()) {
			View parent = findViewById(ResourceMan.getResourceId(this, "ivAccount"));//以此根据视图作弹出窗口
			accountPopup.showAsDropDown(parent, 0, 30);
        } else {
			accountPopup.dismiss();
		}
	}
	
	/**
	 * 初始化PopWindow窗口
	 */
	private void initPopWindow() {
		//PopWindow中根据控件，设置窗口的宽高
		accountPopup = new PopupWindow(etAccount, ((View)etAccount.getParent()).getWidth(), 300, true);
		//获取LayoutInflater实例
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        //加载弹窗布局
        View popView = mLayoutInflater.inflate(ResourceMan.getLayoutId(this, "ujoy_pop_account_list"), null);
        //获取popView中ListView控件
		ListView lvAccountList = (ListView) popView.findViewById(ResourceMan.getResourceId(this, "lvAccountList"));
		// The adapter's empty callback clears both fields, overwrites the remembered user and
		// password with empty strings, and closes the popup.
		lvAccountList.setAdapter(new AccountListAdapter(this, accountInfo, new AccountListAdapter.Callback() {		
			@Override
			public void empty() {
				etAccount.setText("");
				etPassword.setText("");
				ApplicationPrefUtils.setRememberUserData(SDKLoginActivity.this, "");
				ApplicationPrefUtils.setRememberPwdData(SDKLoginActivity.this, "");
				accountPopup.dismiss();
			}
		}));
		
		// Row taps go to onItemClick on this activity.
		lvAccountList.setOnItemClickListener(this);
		accountPopup.setContentView(popView);
		//设置触摸事件
	    accountPopup.setTouchable(true);
	    // A background drawable is set so that the focusable popup closes on outside touches and
	    // on the back key.
	    accountPopup.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * 加载本地数据
	 */
	private void initLocalData() {
		accountInfo = ApplicationPrefUtils.getAccountInfo(this);
		// The drop-down icon stays visible only when at least one full pair, that is two entries,
		// is saved.
		if(accountInfo == null || accountInfo.length < 2){
			ivAccountList.setVisibility(View.GONE);
		}
		
		// A shared wrapper instance is set up here, and facebookLogin and onActivityResult depend
		// on onCreate having done this.
		facebookWrapper = FacebookWrapper.getInstance();
		facebookWrapper.initFacebookSDK(this);
	}

	/**
	 * Request code for GoogleActivity, followed by the three result codes it reports; any other
	 * result code for this request is ignored.
	 */
	private static final int GOOGLE_SIGNIN = 80000;
	private static final int GOOGLE_SIGNIN_SUCCESS = 80001;
	private static final int GOOGLE_SIGNIN_FAILED = 80002;
	private static final int GOOGLE_SIGNIN_UNAVAILABLE = 80003;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the Google request code is handled here; every other result goes to the Facebook
		// callback manager, which is how the Facebook auth flow reaches the AuthCallback methods.
		if (requestCode == GOOGLE_SIGNIN) {
			switch (resultCode) {
				case GOOGLE_SIGNIN_SUCCESS:
					String authCode = data.getStringExtra("code");
					Log.d(TAG, "onActivityResult-------------------"+authCode);
					googleSignIn(authCode);
					break;
				case GOOGLE_SIGNIN_FAILED:
					Log.d(TAG, "onActivityResult-------------------GOOGLE_SIGNIN_FAILED");
					new SnackBar(this, "Google授權失敗,請重新嘗試或更換其它登錄方式").show();
					break;
				case GOOGLE_SIGNIN_UNAVAILABLE:
					Log.d(TAG, "onActivityResult-------------------GOOGLE_SIGNIN_UNAVAILABLE");
					new SnackBar(this, "您的手機暫不支持Google登錄，請使用其它登錄方式").show();
					break;
			}
		} else {
			facebookWrapper.getCallbackManager().onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		// Detaches the shared watcher and closes the progress dialog if it is still visible before
		// the window is torn down.
		etAccount.removeTextChangedListener(this);
		etPassword.removeTextChangedListener(this);
		if(dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void showServiceAction() {
		showService();
	}

	@Override
	public void showPrivacyAction() {
		showPrivacy();
	}

	@Override
	public void setRecordView(boolean isRecord) {
		// Only the icon's selected state changes; the isRecord field and the stored flag keep
		// their values, and the null check covers a call made before the views are bound.
		if(ivRecord != null) {
			ivRecord.setSelected(isRecord);
		}
	}

	@Override
	public void doRegisterAction(String userName,String passWord) {
		//注册
		initLoadDialog();
		// Shows the progress dialog and then sends the registration with an empty fourth argument;
		// RegisterCallBack answers through RegisterCallbackSuccess or RegisterCallbackError on
		// this activity.
		dialog.show();
	    //注册回调
		RegisterCallBack registerCallback = new RegisterCallBack(this, userName, passWord, this);
		//请求网络
		BusinessCallsUtils.doRegisterAction(this, userName, passWord, "", registerCallback);
	}

	@Override
	public void RegisterCallbackSuccess(String success) {
		// Closes the progress dialog and the register dialog, then finishes the login screen.
		dialog.dismiss();
		registerDialog.dismiss();
		this.finish();
	}

	@Override
	public void RegisterCallbackError(String error) {
		// Once the error snackbar hides, a new register dialog is opened through
		// showRegisterDialog.
		dialog.dismiss();
		SnackBar snackBar = new SnackBar(this, error);
		snackBar.setOnhideListener(new SnackBar.OnHideListener() {
			@Override public void onHide() {
				showRegisterDialog();
			}
		});
		snackBar.show();
	}

	@Override public void onAuthSuccess(final Map<String, String> values) {
		initLoadDialog();
		BusinessLoginCallBack loginCallBack = new BusinessLoginCallBack(this, null, null);
		loginCallBack.setDialog(dialog);
		dialog.show(); // 须在此处显示等待进度条

		// The two tokens fill the name and password slots of doLoginAction; a missing key yields
		// null.
		String accessToken = values.get("accessToken");
		String businessToken = values.get("businessToken");
		BusinessCallsUtils.doLoginAction(this, UserType.FACEBOOK_TYPE, accessToken, businessToken, loginCallBack);
	}

	/**
	 * A cancel leaves the screen unchanged.
	 */
	@Override public void onAuthCancel(Map<String, String> values) {

	}

	@Override public void onAuthError(String msg) {
		// The snackbar is skipped whenever CommonUtils.isValidActivity rejects this activity.
		if (CommonUtils.isValidActivity(this)) {
			new SnackBar(this, msg).show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isBackPressed = keyCode == KeyEvent.KEYCODE_BACK;
		//按返回键回调取消登录
		if(isBackPressed) {
			// On back, sends 10000 and an empty map to the shared login callback before the
			// default handling, which finishes the activity; other keys pass straight through.
			CallbackInstance.getInstance().getLoginCallback().onResult(10000, new HashMap<>());
		}
		
		return super.onKeyDown(keyCode, event);
	}
}
