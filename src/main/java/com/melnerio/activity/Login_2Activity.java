/*
 * Login screen: it reads the phone and password, checks that neither is empty, and sends them to
 * the login request. On a reply with status "100" it stores the token and profile in preferences,
 * then decides where to go from the "fromActivity" extra. The extras read in onCreate are kept in
 * fields so that the back handlers and the asynchronous response callback can read them later. The
 * pass field is set by the login button handler just before login() runs, and the request reads it
 * from there.
 */
package com.melnerio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnerio.AppContext;
import com.melnerio.activity.R;
import com.melnerio.activity.mobile_car.BeautifulMobileCarActivity;
import com.melnerio.activity.plan.BeatifulPlanActivity;
import com.melnerio.fragment.home.ActivityPreferenceActivity;
import com.melnerio.fragment.home.BeautifulPlanActivity;
import com.melnerio.fragment.home.GiftDetails_CJActivity;
import com.melnerio.fragment.home.GiftDetails_DHActivity;
import com.melnerio.fragment.home.IntegralMallActivity;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.util.Utils;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 登录 Activity
 */
public class Login_2Activity extends BaseActivity {
	
	private EditText login_editText_phone,login_editText_pass;			// 手机号及密码输入框
	private Button btn_login;											// 登录按钮
	private TextView login_register,login_find_pass;					// 注册、忘记密码
	/**
	 * These hold null when the starting Intent carried no such extra, because getStringExtra
	 * returns null for a missing key, so every use of fromActivity checks for null first.
	 */
	private String pass,fromActivity,commodityId, symptomIds,merchantId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login2);
		setHeader(getResources().getString(R.string.login), true);
		
		// 得到来源页面及参数
		fromActivity=getIntent().getStringExtra("fromActivity");
		symptomIds = getIntent().getStringExtra("symptomIds");
		commodityId = getIntent().getStringExtra("commodityId");
		merchantId = getIntent().getStringExtra("merchantId");
		
		initView(); 
	}
	
	@Override
	public void onBackPressed() {
		// This handles the system back key and matches only "SettingActivity". It sets the shared
		// return-to-main flag, opens MainActivity and calls back(), and then still falls through
		// to the default back handling below.
		if(fromActivity!=null&&fromActivity.equals("SettingActivity")){
			AppContext.isReturnMain=true;
			Intent intent=new Intent(Login_2Activity.this, MainActivity.class);
			startActivity(intent);
			back();
		}
		super.onBackPressed();
	}

	private void initView() {
		
		login_editText_phone = (EditText) findViewById(R.id.login_editText_phone);
		login_editText_pass = (EditText) findViewById(R.id.login_editText_pass);
		btn_login = (Button) findViewById(R.id.btn_login);
		login_register = (TextView) findViewById(R.id.login_register);
		login_find_pass=(TextView) findViewById(R.id.login_find_pass);
		
		btn_login.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String phone = login_editText_phone.getText().toString().trim();
				pass = login_editText_pass.getText().toString().trim();
				
				// check() shows its own toast for the first empty field, so a failed check just
				// leaves the user on the form.
				if (check(phone, pass)) {					
					login(phone,pass);					
				}
			}
		});
		
		login_register.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(Login_2Activity.this,Register_1Activity.class);
				// Registration and password recovery open the same Register_1Activity and differ
				// only in the "type" extra.
				intent.putExtra("type", "注册");
				startActivity(intent);
			}
		});
		
		login_find_pass.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(Login_2Activity.this,Register_1Activity.class);
				intent.putExtra("type", "忘记密码");
				startActivity(intent);
			}
		});
		
		// 添加返回操作
		ImageView backButton = (ImageView) findViewById(R.id.header_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Unlike onBackPressed, the header arrow also sends "Register_3Activity" callers
				// to MainActivity. Any other caller, or a null one, only gets back().
				if(fromActivity!=null&&fromActivity.equals("SettingActivity")){
					AppContext.isReturnMain=true;
					Intent intent=new Intent(Login_2Activity.this, MainActivity.class);
					startActivity(intent);
					back();
				}else if(fromActivity!=null&&fromActivity.equals("Register_3Activity")){
					AppContext.isReturnMain=true;
					Intent intent=new Intent(Login_2Activity.this, MainActivity.class);
					startActivity(intent);
					back();
				}else{
					back();
				}
			}
		});
	}
	
	/**
	 * 登录方法
	*/
	private void login(final String phone,final String password) {
		String deviceos="android";
		// The request sends the pass field, which the click handler assigned just before this
		// call, while the saved copy below uses the password parameter. Both hold the same trimmed
		// text.
		RequstClient.login(phone, pass, deviceos, new CustomResponseHandler(Login_2Activity.this, true) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					// Any status other than "100" shows the server's "msg" and stays on this
					// screen. If any key read here is missing, getString throws a JSONException,
					// and the catch block below takes it, so none of the saving or navigation
					// runs.
					if (!obj.getString("status").equals("100")) {
						String msg=obj.getString("msg");
						Toast.makeText(Login_2Activity.this, msg, Toast.LENGTH_LONG).show();
					} else {
						String token = obj.getString("token");
						String userId=obj.getString("userId");
						String nickName=obj.getString("nickName");
						String headUrl=obj.getString("headUrl");
						String name=obj.getString("name");
						PreferencesUtils preferencesUtils = PreferencesUtils.getInstance(Login_2Activity.this);
						// The day time, login state and login data are saved before navigating, so
						// the screen that opens next already sees the stored token and user id.
						preferencesUtils.setLoginDayTime(Utils.getdayTime());
						preferencesUtils.setLoginStaue(false);
						preferencesUtils.saveLoginData(token,userId,phone,nickName,headUrl,name,password);
						AppContext.isUpdateName=true;
						// "".equals(null) is false, so testing the empty string first cannot
						// throw. A null or empty caller goes to the else branch and opens
						// MainActivity.
						if (!"".equals(fromActivity)&&fromActivity!=null) {
							if(fromActivity.equals("BeatifulPlanActivity")){
								startActivity(new Intent(Login_2Activity.this, BeatifulPlanActivity.class));
							}else if(fromActivity.equals("服务预约")){
								Intent intent=new Intent(Login_2Activity.this, ServerTradeActivity.class);
								intent.putExtra("fromActivity", "服务预约");
								startActivity(intent);
							}else if(fromActivity.equals("MainActivity")){
								Intent intent=new Intent(Login_2Activity.this, MainActivity.class);
								// For callers that started this screen expecting a result, no new
								// screen is opened. RESULT_OK is set here, and back() at the end
								// hands it to the caller.
								setResult(RESULT_OK,intent);
							}else if(fromActivity.equals("我的需求")){
								Intent intent=new Intent(Login_2Activity.this, BeautifulPlanActivity.class);
								intent.putExtra("symptomIds", symptomIds);
								startActivity(intent);
							}else if(fromActivity.equals("MyIntegralFragment")){
								Intent intent=new Intent(Login_2Activity.this, IntegralMallActivity.class);
								setResult(RESULT_OK,intent);
							}else if(fromActivity.equals("ExchangeRecordFragment")){
								Intent intent=new Intent(Login_2Activity.this, IntegralMallActivity.class);
								setResult(RESULT_OK,intent);
							}else if(fromActivity.equals("GiftDetails_DHActivity")){
								Intent intent = new Intent(Login_2Activity.this, GiftDetails_DHActivity.class);
								intent.putExtra("commodityId", commodityId);
								startActivity(intent);
							}else if(fromActivity.equals("GiftDetails_CJActivity")){
								Intent intent = new Intent(Login_2Activity.this, GiftDetails_CJActivity.class);
								intent.putExtra("commodityId", commodityId);
								startActivity(intent);
							}else if(fromActivity.equals("BusinessActivityFragment")){
								Intent intent=new Intent(Login_2Activity.this, ActivityPreferenceActivity.class);
								setResult(RESULT_OK,intent);
							}else if(fromActivity.equals("BuautifulMapAdapter")){
								Intent intent=new Intent(Login_2Activity.this, DPSY_gsjjActivity.class);
								intent.putExtra("merchantID", merchantId);
								startActivity(intent);
							}else if(fromActivity.equals("ActivityPreferenceDetailActivity")){
								// This caller gets only a shared flag set. Nothing is started, so
								// it has to notice the flag itself once this screen closes.
								AppContext.isGetCouponLogin=true;
							}else if(fromActivity.equals("BeautifulMapListActivity_DPSY_gsjjActivity")){
								//美丽地图列表返回
								Intent intent = new Intent(Login_2Activity.this, DPSY_gsjjActivity.class);
								intent.putExtra("merchantID", merchantId);
								startActivity(intent);
							}else if(fromActivity.equals("BeautifulMapListActivity_BeautifulMobileCarActivity")){
								//移动爱车
								Intent intent = new Intent(Login_2Activity.this, BeautifulMobileCarActivity.class);
								intent.putExtra("merchantID", merchantId);
								startActivity(intent);
							}else if(fromActivity.equals("BeautifulMapHomeActivity_DPSY_gsjjActivity")){
								Intent intent = new Intent(Login_2Activity.this, DPSY_gsjjActivity.class);
								intent.putExtra("merchantID", merchantId);
								startActivity(intent);
							}else if(fromActivity.equals("BeautifulMapHomeActivity_BeautifulMobileCarActivity")){
								//移动爱车
								Intent intent = new Intent(Login_2Activity.this, BeautifulMobileCarActivity.class);
								intent.putExtra("merchantID", merchantId);
								startActivity(intent);
							}else{
								// A caller name that matches none of the cases above is treated
								// like a missing one and goes to MainActivity.
								AppContext.isReturnMain=true;
								Intent intent=new Intent(Login_2Activity.this, MainActivity.class);
								startActivity(intent);
							}
						}else{
							AppContext.isReturnMain=true;
							Intent intent=new Intent(Login_2Activity.this, MainActivity.class);
							startActivity(intent);
						}
						// This runs after every branch of a successful login, including the ones
						// that only set a result or a flag.
						back();
					}
				} catch (Exception e) {
					e.getMessage();
				}
			};
		});
	}
	
	/**
	 * 对用户输入输入信息进行判断
	 * @return false输入值不合法、true输入值合法
	 */
	private boolean check(String name, String pass) {

		boolean isCorrect = false;
		// The text arrives trimmed from an EditText, so it is never null. For example, "   " trims
		// to "" and shows the empty-phone toast. The phone is checked first, so only one toast
		// appears even when both fields are empty.
		if (name.equals("") || name == null) {
			Toast.makeText(Login_2Activity.this, "手机号不能为空！", Toast.LENGTH_SHORT)
					.show();
		} else if (pass.equals("") || pass == null) {
			Toast.makeText(Login_2Activity.this, "密码不能为空！", Toast.LENGTH_SHORT)
					.show();
		} else {
			isCorrect = true;
		}
		return isCorrect;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true makes the main menu's items show for this screen.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

}
