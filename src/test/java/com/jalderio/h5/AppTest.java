/*
 * Robolectric tests that drive the SDK's login screen, floating menu and push services against a
 * local AccountServer whose address replaces Atlas.ServerUrl. Each test starts MainActivity afresh
 * and records every game login callback in logins. Tests tap views found by resource name and read
 * back started intents, dialogs, toasts and the requests the server saw. Checks that wait on a
 * server reply go through await, which keeps idling the main looper until the condition holds.
 */
package com.jalderio.h5;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.*;
import android.os.Bundle;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.gc.materialdesign.widgets.SnackBar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.jalderio.h5.fcm.*;
import com.qualevel.gamesdk.callback.*;
import com.qualevel.gamesdk.crop.facebook.view.FacebookSocialActivity;
import com.qualevel.gm99.crop.activity.*;
import com.qualevel.gm99.crop.data.*;
import com.qualevel.gm99.crop.floatview.FloatViewManagerImpl;
import com.qualevel.gm99.crop.floatview.presenter.FloatViewPresenter;
import com.qualevel.gm99.crop.framework.AtlasGameSDK;
import com.qualevel.gm99.crop.utils.*;
import com.qualevel.gm99.crop.widget.*;

import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import server.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	AccountServer server;
	MainActivity main;
	/**
	 * One "code data" entry per login result, in order.
	 */
	final List<String> logins = new ArrayList<>();
	final UserInformation user = UserInformation.getInstance();

	@Before
	public void startApp() throws Exception {
		server = new AccountServer(0);
		// The user singleton and the static Facebook token outlive a test, so both are reset
		// first.
		user.initUserInformation();
		LoginManager.getInstance().logOut();
		main = Robolectric.setupActivity(MainActivity.class);
		// NetUtil.post reads this key on every call, so setting it after MainActivity is created
		// still reaches this server.
		AtlasGameSDK.metaData.putString("Atlas.ServerUrl", "http://localhost:" + server.http.getAddress().getPort());
		LoginCallback app = CallbackInstance.getInstance().getLoginCallback();
		// Records the result, then forwards it, so the app still reacts to logins as usual.
		CallbackInstance.getInstance().setLoginCallback((code, data) -> {
			logins.add(code + " " + data);
			app.onResult(code, data);
		});
	}

	@After
	public void stopApp() {
		// Removes the float view and stops the server, so neither carries into the next test.
		FloatViewManagerImpl.getInstance(main).destroyFloatView();
		server.http.stop(0);
	}

	<T extends Activity> T open(Class<T> type) {
		// Each call consumes one started intent and fails if it names another activity. The
		// activity is then built from that intent, so it gets its extras.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	String webPage() {
		// Destroying the page afterwards runs its close-time effects, which the float-menu tests
		// check.
		ActivityController<WebViewActivity> web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		String url = shadowOf((WebView) ((ViewGroup) web.get().findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl();
		web.destroy();
		return url;
	}

	static <T extends View> T view(Object root, String id) {
		// Activities are searched from their decor view; any other root must be a View.
		View v = root instanceof Activity ? ((Activity) root).getWindow().getDecorView() : (View) root;
		return v.findViewById(ResourceMan.getResourceId(v.getContext(), id));
	}

	static void click(Object root, String id) {
		view(root, id).performClick();
	}

	static String text(Object root, String id) {
		return ((TextView) view(root, id)).getText().toString();
	}

	static String snackBar() {
		// SnackBar is a dialog, so its text is read from the latest dialog.
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
	}

	static void await(BooleanSupplier done) {
		// 250 rounds of idling plus a 20 ms sleep allow about 5 s before the final assert fails.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			LockSupport.parkNanos(20_000_000);
		}
		assertTrue(done.getAsBoolean());
	}

	static void facebookAnswers(Activity activity) {
		// Replies RESULT_OK with the extras CallbackManager.onActivityResult reads. With no
		// expires or name extra, the token never expires and no profile is set.
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("access_token", "tok")
				.putExtra("user_id", "fb1").putStringArrayListExtra("permissions", request.getStringArrayListExtra("permissions")));
	}

	void loginWithFacebook() {
		SDKLoginActivity login = open(SDKLoginActivity.class);
		click(login, "ivFB");
		facebookAnswers(login);
		await(login::isFinishing);
	}

	int requests(String path) {
		return server.seen.getOrDefault(path, List.of()).size();
	}

	// Login screen

	@Test
	public void startOpensLoginScreen() {
		assertNotNull(view(open(SDKLoginActivity.class), "btnLogin"));
	}

	@Test
	public void accountLogin() {
		// The test goes on to expect amy with "bad" to be rejected and with "pw" to log in.
		server.answer("/register", Map.of("account", "amy", "password", "pw"));
		SDKLoginActivity login = open(SDKLoginActivity.class);
		((TextView) view(login, "etAccount")).setText("amy");
		click(login, "btnLogin");
		// An empty password dims the button to 0.3, and its click sends nothing.
		assertEquals(0.3f, view(login, "btnLogin").getAlpha(), 0);
		((TextView) view(login, "etPassword")).setText("bad");
		assertEquals(1f, view(login, "btnLogin").getAlpha(), 0);
		click(login, "btnLogin");
		await(() -> ShadowDialog.getLatestDialog() instanceof SnackBar);
		assertEquals("Wrong account or password", snackBar());
		assertFalse(login.isFinishing());
		((TextView) view(login, "etPassword")).setText("pw");
		click(login, "btnLogin");
		await(login::isFinishing);
		assertEquals(UserType.NORMAL_TYPE, user.getUserType());
		// The rejected login never reached the game callback.
		assertEquals("[0 {loginAccount=amy, userId=10001}]", logins.toString());
		// Two requests, for "bad" and "pw".
		assertEquals(2, requests("/login"));
		SdkMgr.Login(main);
		login = open(SDKLoginActivity.class);
		// A second login screen shows the saved password and the saved-accounts arrow.
		assertEquals("pw", text(login, "etPassword"));
		assertEquals(View.VISIBLE, view(login, "ivAccountList").getVisibility());
	}

	@Test
	public void register() {
		SDKLoginActivity login = open(SDKLoginActivity.class);
		click(login, "btnOpenRegister");
		Dialog dialog = ShadowDialog.getLatestDialog();
		View root = dialog.getWindow().getDecorView();
		// With both fields empty, the tap leaves the dialog open.
		click(root, "btnRegister");
		assertTrue(dialog.isShowing());
		((TextView) view(root, "etAccount")).setText("bob");
		((TextView) view(root, "etPassword")).setText("pw");
		click(root, "btnRegister");
		await(login::isFinishing);
		assertEquals("bob", user.getLoginAccount());
		assertFalse(dialog.isShowing());
		// The dismissed dialog's links still work, each passing its address as the url extra.
		click(root, "tvService");
		assertEquals("https://support.example/About/termsofuse", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
		click(root, "tvPrivacy");
		assertEquals("http://service.example/about/privacypolicy.html", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
		// The dialog's toggle reaches the login screen's ivRecord through setRecordView.
		click(root, "ivRecord");
		assertFalse(view(login, "ivRecord").isSelected());
	}

	@Test
	public void registerExistingAccountReopensDialog() {
		server.answer("/register", Map.of("account", "bob", "password", "pw"));
		// Sent straight to the action, with bob already held by the server.
		open(SDKLoginActivity.class).doRegisterAction("bob", "other");
		await(() -> ShadowDialog.getLatestDialog() instanceof SnackBar);
		assertEquals("Account already exists", snackBar());
		// Right after the message the snack bar is still the latest dialog. The register dialog
		// returns once main-looper time moves on, and 3 s is enough.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertTrue(ShadowDialog.getLatestDialog() instanceof RegisterDialog);
	}

	@Test
	public void guestLogin() {
		SDKLoginActivity login = open(SDKLoginActivity.class);
		click(login, "ivDirect");
		await(login::isFinishing);
		assertEquals(UserType.ANYNOMOUS_TYPE, user.getUserType());
	}

	@Test
	public void facebookLoginAndCancel() {
		SDKLoginActivity login = open(SDKLoginActivity.class);
		click(login, "ivFB");
		// Cancelling leaves the screen open and sends no /login, as the count of 1 below shows.
		shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		click(login, "ivFB");
		facebookAnswers(login);
		await(login::isFinishing);
		assertEquals(1, requests("/login"));
		assertEquals(UserType.FACEBOOK_TYPE, user.getUserType());
	}

	@Test
	public void googleLoginAndFailure() {
		SDKLoginActivity login = open(SDKLoginActivity.class);
		click(login, "ivGoogle");
		Intent request = shadowOf(login).getNextStartedActivityForResult().intent;
		assertEquals(GoogleActivity.class.getName(), request.getComponent().getClassName());
		// 80002 is the failure result, and 80001 with a code extra is the success one, as
		// googleActivityResults shows.
		shadowOf(login).receiveResult(request, 80002, null);
		assertEquals("Google授權失敗,請重新嘗試或更換其它登錄方式", snackBar());
		shadowOf(login).receiveResult(request, 80001, new Intent().putExtra("code", "gcode"));
		await(login::isFinishing);
		assertEquals(UserType.GOOGLE_TYPE, user.getUserType());
	}

	@Test
	public void googleActivityResults() {
		Activity google = Robolectric.setupActivity(GoogleActivity.class);
		// No app can take the Google sign-in intent yet, so the result is 80003 at once.
		assertEquals(80003, shadowOf(google).getResultCode());
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		// Making that intent resolvable lets GoogleActivity start sign-in for a result, which each
		// loop round answers.
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(
				new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage("com.google.android.gms"), info);
		for (String code : new String[] {"c1", null}) {
			google = Robolectric.setupActivity(GoogleActivity.class);
			Intent request = shadowOf(google).getNextStartedActivityForResult().intent;
			shadowOf(google).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("serverAuthCode", code));
			// RESULT_OK without a serverAuthCode still counts as failure.
			assertEquals(code == null ? 80002 : 80001, shadowOf(google).getResultCode());
		}
	}

	@Test
	public void rememberToggleOffClearsRememberedAccount() {
		ApplicationPrefUtils.setRememberUserData(main, "amy");
		SDKLoginActivity login = open(SDKLoginActivity.class);
		assertEquals("amy", text(login, "etAccount"));
		// Toggling remembering off also clears the stored name to an empty string.
		click(login, "tv_record_info");
		assertFalse(view(login, "ivRecord").isSelected() || ApplicationPrefUtils.getRecordStatus(login));
		assertEquals("", ApplicationPrefUtils.getRememberUserData(login, "USERNAME"));
	}

	@Test
	public void savedAccountsPickAndDelete() {
		ApplicationPrefUtils.addAccountInfo(main, "amy", "pa");
		ApplicationPrefUtils.addAccountInfo(main, "bob", "pb");
		SDKLoginActivity login = open(SDKLoginActivity.class);
		click(login, "ivAccountList");
		ListView list = (ListView) shadowOf(login.getApplication()).getLatestPopupWindow().getContentView();
		// Position 1 is amy, so the later-added bob is listed first.
		list.performItemClick(null, 1, 1);
		assertEquals("pa", text(login, "etPassword"));
		// Deleting bob's row empties the account field and leaves amy as the only saved pair.
		view(list.getAdapter().getView(0, null, list), "ivDelete").performClick();
		assertEquals("", text(login, "etAccount"));
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		assertEquals("amy", text(login, "etAccount"));
		assertEquals("[amy, pa]", Arrays.toString(ApplicationPrefUtils.getAccountInfo(login)));
	}

	@Test
	public void forgottenPasswordOpensRetrievePage() {
		view(open(SDKLoginActivity.class), "ivQuestion").performClick();
		String url = webPage();
		assertTrue(url, url.startsWith("https://support.example/retrieve?") && url.contains("gameCode=dtsh5"));
	}

	@Test
	public void logoTappedSixTimesUploadsConfig() {
		SDKLoginActivity login = open(SDKLoginActivity.class);
		for (int i = 0; i < 11; i++) {
			click(login, "iv_sdk_logo");
		}
		await(() -> "参数上传成功!".equals(ShadowToast.getTextOfLatestToast()));
		// The four config values arrive as form fields of a single request.
		assertEquals(Map.of("gameCode", "dtsh5", "productId", "1082", "facebookAppId", "1082000000000000",
				"googleClientId", "1082-dtsh5.apps.googleusercontent.com"), server.seen.get("/adParams").get(0));
		// With the server stopped, another tap yields some other toast and no recorded request.
		server.http.stop(0);
		click(login, "iv_sdk_logo");
		await(() -> !"参数上传成功!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, requests("/adParams"));
	}

	@Test
	public void closeAndBack() {
		SDKLoginActivity login = open(SDKLoginActivity.class);
		login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back reports code 10000 with empty data to the game.
		assertEquals("[10000 {}]", logins.toString());
		click(login, "ivClose");
		assertTrue(login.isFinishing());
		// Atlas.LoginClose hides the close button on the next login screen.
		AtlasGameSDK.metaData.putBoolean("Atlas.LoginClose", true);
		SdkMgr.Login(main);
		assertEquals(View.INVISIBLE, view(open(SDKLoginActivity.class), "ivClose").getVisibility());
	}

	@Test
	public void privacyTipUntilAgreed() {
		AtlasGameSDK.metaData.putBoolean("Atlas.ZA", true);
		open(SDKLoginActivity.class);
		AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(tip instanceof TipDialog && tip.isShowing());
		// Only this button stores agreement. Afterwards no new alert appears, so the latest one is
		// still this tip.
		tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		SdkMgr.Login(main);
		open(SDKLoginActivity.class);
		assertEquals(tip, ShadowAlertDialog.getLatestAlertDialog());
	}

	// Float menu
	ImageView floatView;
	FloatViewManagerImpl manager;

	void showFloat() {
		// A Facebook login makes the float view appear as the last child added to the content
		// view.
		loginWithFacebook();
		ViewGroup content = main.findViewById(android.R.id.content);
		floatView = (ImageView) content.getChildAt(content.getChildCount() - 1);
		manager = FloatViewManagerImpl.getInstance(main);
	}

	/**
	 * Rows used here: 0 announcement, 1 user center, 2 Facebook social, 3 service, 4 setting.
	 */
	void menu(int item) {
		floatView.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	void awaitClick(String type) {
		// Rows 0 to 4 send /statistic types "11" to "15".
		await(() -> server.seen.getOrDefault("/statistic", List.of()).stream().anyMatch(s -> type.equals(s.get("type"))));
	}

	boolean unread() {
		// The red dot is recognised by the drawable resource the float view was made from.
		return shadowOf(floatView.getDrawable()).getCreatedFromResId() == ResourceMan.getDrawableId(main, "sdk_float_unread");
	}

	@Test
	public void settingSwitchesAccount() {
		showFloat();
		menu(4);
		// The confirm dialog hides the float view; cancelling it brings the view back.
		assertEquals(View.GONE, floatView.getVisibility());
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, floatView.getVisibility());
		menu(4);
		// Confirming logs out of the SDK and Facebook, removes the float view and reopens login.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(user.getLoginStatus());
		assertNull(AccessToken.getCurrentAccessToken());
		assertNull(floatView.getParent());
		open(SDKLoginActivity.class);
		awaitClick("15");
	}

	@Test
	public void facebookSocialNeedsRoleAndClearsRedDot() {
		showFloat();
		menu(2);
		assertEquals("請先選擇角色", ShadowToast.getTextOfLatestToast());
		manager.setRoleData("s1", "r1", "Hero");
		// Setting the role starts an unread query whose answer turns on the red dot.
		await(this::unread);
		// With the token cleared, the social page runs its own Facebook login, answered below.
		LoginManager.getInstance().logOut();
		menu(2);
		// Opening the social page clears the red dot at once.
		assertFalse(unread());
		facebookAnswers(open(FacebookSocialActivity.class));
		ShadowLooper.idleMainLooper();
		String url = shadowOf(main).getNextStartedActivity().getStringExtra("url");
		assertTrue(url, url.startsWith("https://social.publisher.example/facebook?") && url.contains("fbid=fb1") && url.contains("roleId=r1"));
		awaitClick("13");
		// A later unread query leaves the Facebook state flag at 0.
		manager.getUnreadState(main, null);
		await(() -> requests("/unread") == 2);
		assertEquals(0, manager.getFbStateFlag());
	}

	@Test
	public void serviceOpensChatInBrowser() {
		showFloat();
		manager.setRoleData("s1", "r1", "Hero");
		menu(3);
		Intent chat = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, chat.getAction());
		// The chat opens outside the app through ACTION_VIEW, carrying the role's server id.
		assertTrue(chat.getDataString().startsWith("https://support.example/autochat?") && chat.getDataString().contains("serverId=s1"));
		awaitClick("14");
	}

	@Test
	public void userCenterShowsFloatAgainWhenClosed() {
		showFloat();
		menu(1);
		// Closing the page in webPage brings the float view back.
		assertEquals(View.GONE, floatView.getVisibility());
		assertTrue(webPage().startsWith("https://support.example/center?"));
		assertEquals(View.VISIBLE, floatView.getVisibility());
		awaitClick("12");
	}

	@Test
	public void announcementAsksUnreadStateWhenClosed() {
		showFloat();
		manager.setRoleData("s1", "r1", "Hero");
		// The first unread query comes from setting the role, the second from closing the
		// announcement.
		await(() -> requests("/unread") == 1);
		menu(0);
		String url = webPage();
		assertTrue(url, url.startsWith("https://events.publisher.example/sdk?") && url.contains("role_id=r1") && url.contains("userId=10001"));
		await(() -> requests("/unread") == 2);
		awaitClick("11");
	}

	@Test
	public void loggedOutOrRolelessMenuOnlyToasts() {
		showFloat();
		// Resetting the user logs out, so each presenter action only toasts and the float view
		// stays shown.
		user.initUserInformation();
		FloatViewPresenter presenter = new FloatViewPresenter();
		presenter.showService(main);
		assertEquals("請先登錄", ShadowToast.getTextOfLatestToast());
		presenter.showUserCenter(main);
		presenter.showAnnouncement(main);
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals(View.VISIBLE, floatView.getVisibility());
	}

	// Push
	@Test
	public void tokenRefreshSendsCidOnceLoggedIn() {
		// s_cid is static, so it is cleared before the service stores the token.
		MyFirebaseInstanceIDService.s_cid = null;
		Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
		String token = FirebaseInstanceId.getInstance().getToken();
		// Empty and null ids leave the stored token in place.
		MyFirebaseInstanceIDService.updateCid("");
		MyFirebaseInstanceIDService.updateCid(null);
		assertEquals(token, MyFirebaseInstanceIDService.s_cid);
		loginWithFacebook();
		// After login the stored id is sent along with the user id.
		await(() -> requests("/cid") == 1);
		assertEquals(token, server.seen.get("/cid").get(0).get("cid"));
		assertEquals("10001", server.seen.get("/cid").get(0).get("userId"));
	}

	static RemoteMessage push(String title, String body) {
		Bundle data = new Bundle();
		data.putString("gcm.notification.title", title);
		data.putString("gcm.notification.body", body);
		return new RemoteMessage(data);
	}

	@Test
	public void pushWithTitleAndBodyPostsNotification() {
		MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
		service.onMessageReceived(push("t1", "b1"));
		service.onMessageReceived(push("t2", "b2"));
		service.onMessageReceived(push("t3", null));
		service.onMessageReceived(new RemoteMessage(new Bundle()));
		ShadowNotificationManager notifications = shadowOf((NotificationManager) main.getSystemService(Service.NOTIFICATION_SERVICE));
		// Only messages with both a title and a body post a notification.
		assertEquals(2, notifications.size());
		Notification n = notifications.getNotification(1201);
		assertEquals("t2 b2", shadowOf(n).getContentTitle() + " " + shadowOf(n).getContentText());
		assertEquals(ResourceMan.getDrawableId(main, "push_small"), n.getSmallIcon().getResId());
		// Auto-cancel is the only flag, and tapping the notification opens MainActivity.
		assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags);
		assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
