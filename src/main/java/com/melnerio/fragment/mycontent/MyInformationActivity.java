/*
 * Loads the signed-in user's profile into info, shows it, and lets each row edit one field. Text
 * fields go through UpdateInfoActivity and return in onActivityResult, sex uses a popup, birthday
 * a date dialog, and the avatar the gallery plus an image upload. Edits only change info in memory
 * and redraw through showInfo. Nothing is sent until the header's save button calls updateInfo
 * with all fields at once. On success it rewrites the saved login data, sets
 * AppContext.isUpdateName and goes back.
 */
package com.melnerio.fragment.mycontent;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnerio.AppContext;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.MyInformationBean;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.ImageManager;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.util.imageupload.ImageUpload;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 我的信息：查看并修改自己的头像、姓名、昵称、性别、生日、心得、微信、邮箱，点“保存”提交
 */
public class MyInformationActivity extends BaseActivity implements View.OnClickListener {
	/** UpdateInfoActivity 的请求码，每个可改的文字项一个 */
	private static final int REQUEST_NAME = 1;
	/**
	 * The codes must stay distinct from each other and from REQUEST_PICK_IMAGE, because
	 * onActivityResult picks the field to overwrite by request code alone.
	 */
	private static final int REQUEST_NICKNAME = 2;
	private static final int REQUEST_MOOD = 3;
	private static final int REQUEST_WECHAT = 4;
	private static final int REQUEST_EMAIL = 5;
	/** 从相册选头像 */
	private static final int REQUEST_PICK_IMAGE = 6;

	private ImageView myinfo_head_image;
	private TextView myinfo_id_text;
	private TextView myinfo_name_text;
	private TextView myinfo_nickname_text;
	private TextView myinfo_sex_text;
	private TextView myinfo_birthday_text;
	private TextView myinfo_beautiful_text;
	private TextView myinfo_weixin_text;
	private TextView myinfo_email_text;
	/**
	 * Built once in onCreate and reused each time the sex row is tapped.
	 */
	private PopupWindow sexPopWindow;
	/**
	 * Check marks inside the popup; showSex sets them from the current value before the popup
	 * opens.
	 */
	private ImageView sex_nan_image;
	private ImageView sex_nv_image;

	/** 服务器返回的个人信息，修改都先记在这里，保存时整体提交；加载成功前为 null */
	private MyInformationBean.MyInfo info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myinformation);
		setHeader("我的信息", true);
		initView();
		initSexPopWindow();
		// getData runs last, so the views and the popup already exist when the asynchronous reply
		// calls showInfo.
		getData();
	}

	private void initView() {
		myinfo_head_image = (ImageView) findViewById(R.id.myinfo_head_image);
		myinfo_id_text = (TextView) findViewById(R.id.myinfo_id_text);
		myinfo_name_text = (TextView) findViewById(R.id.myinfo_name_text);
		myinfo_nickname_text = (TextView) findViewById(R.id.myinfo_nickname_text);
		myinfo_sex_text = (TextView) findViewById(R.id.myinfo_sex_text);
		myinfo_birthday_text = (TextView) findViewById(R.id.myinfo_birthday_text);
		myinfo_beautiful_text = (TextView) findViewById(R.id.myinfo_beautiful_text);
		myinfo_weixin_text = (TextView) findViewById(R.id.myinfo_weixin_text);
		myinfo_email_text = (TextView) findViewById(R.id.myinfo_email_text);

		findViewById(R.id.myinfo_personal_homepage).setOnClickListener(this);
		findViewById(R.id.myinfo_head_layout).setOnClickListener(this);
		findViewById(R.id.myinfo_name).setOnClickListener(this);
		findViewById(R.id.myinfo_nickname).setOnClickListener(this);
		findViewById(R.id.myinfo_sex).setOnClickListener(this);
		findViewById(R.id.myinfo_birthday).setOnClickListener(this);
		findViewById(R.id.myinfo_address).setOnClickListener(this);
		findViewById(R.id.myinfo_beautiful).setOnClickListener(this);
		findViewById(R.id.myinfo_weixin).setOnClickListener(this);
		findViewById(R.id.myinfo_email).setOnClickListener(this);

		TextView header_right = (TextView) findViewById(R.id.header_right);
		header_right.setText("保存");
		header_right.setVisibility(View.VISIBLE);
		// Saving is the only path that sends edits to the server; every other row just changes
		// info locally.
		header_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				updateInfo();
			}
		});
	}

	/** 性别选择框：选男或女后关闭 */
	@SuppressWarnings("deprecation")
	private void initSexPopWindow() {
		View layout = View.inflate(this, R.layout.popupwindow_sex, null);
		sex_nan_image = (ImageView) layout.findViewById(R.id.sex_nan_image);
		sex_nv_image = (ImageView) layout.findViewById(R.id.sex_nv_image);
		layout.findViewById(R.id.sex_nan).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// "1" is male and "0" is female, the same codes that showSex and showInfo read.
				setSex("1");
				sexPopWindow.dismiss();
			}
		});
		layout.findViewById(R.id.sex_nv).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setSex("0");
				sexPopWindow.dismiss();
			}
		});
		DisplayMetrics disPlay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(disPlay);
		sexPopWindow = new PopupWindow(layout);
		sexPopWindow.setFocusable(true);
		// The popup is 80% of the screen width, so a 1080 px wide screen gives 864 px.
		sexPopWindow.setWidth(disPlay.widthPixels * 8 / 10);
		sexPopWindow.setHeight(LayoutParams.WRAP_CONTENT);
		// A background is set along with the focusable and outside-touchable flags, so a touch
		// outside the popup can close it.
		sexPopWindow.setBackgroundDrawable(new BitmapDrawable());
		sexPopWindow.setOutsideTouchable(true);
	}

	@Override
	public void onClick(View v) {
		// The homepage and address rows open other screens and need no profile data. They return
		// here, so they work even before info has loaded.
		switch (v.getId()) {
		case R.id.myinfo_personal_homepage:
			startActivity(new Intent(this, PersonalHomePageActivity.class));
			return;
		case R.id.myinfo_address:
			startActivity(new Intent(this, MyInformation_AddressActivity.class));
			return;
		default:
			break;
		}
		// 其余各项要改个人信息，信息还没取到时不能改
		if (info == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.myinfo_head_layout:
			// Asks a gallery app for one image. The result comes back in onActivityResult under
			// REQUEST_PICK_IMAGE.
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			startActivityForResult(intent, REQUEST_PICK_IMAGE);
			break;
		case R.id.myinfo_name:
			updateText("更改姓名", info.getNAME(), REQUEST_NAME);
			break;
		case R.id.myinfo_nickname:
			updateText("更改昵称", info.getNICKNAME(), REQUEST_NICKNAME);
			break;
		case R.id.myinfo_beautiful:
			updateText("更改心得", info.getMOOD(), REQUEST_MOOD);
			break;
		case R.id.myinfo_weixin:
			updateText("更改微信", info.getWECHAT(), REQUEST_WECHAT);
			break;
		case R.id.myinfo_email:
			updateText("更改邮箱", info.getEMAIL(), REQUEST_EMAIL);
			break;
		case R.id.myinfo_sex:
			// The check marks are set before the popup is shown, so it opens with the current sex
			// ticked. It is centred over the myinfo_content view.
			showSex(info.getSEX());
			sexPopWindow.showAtLocation((View) findViewById(R.id.myinfo_content), Gravity.CENTER, 0, 0);
			break;
		case R.id.myinfo_birthday:
			showBirthdayDialog();
			break;
		default:
			break;
		}
	}

	/** 打开修改页，headerTitle 决定修改页的检查，结果在 onActivityResult 里以 "textUpdate" 返回 */
	private void updateText(String headerTitle, String text, int requestCode) {
		Intent intent = new Intent(this, UpdateInfoActivity.class);
		intent.putExtra("headerTitle", headerTitle);
		// The current value is passed so the editing screen starts from it.
		intent.putExtra("text", text);
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled edit or one with no data changes nothing.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == REQUEST_PICK_IMAGE) {
			String path = getImagePath(data);
			if (path != null) {
				uploadHead(path);
			}
			return;
		}
		// If the editor returned no "textUpdate" extra, getStringExtra gives null, and that null
		// is stored in the field.
		String textUpdate = data.getStringExtra("textUpdate");
		switch (requestCode) {
		case REQUEST_NAME:
			info.setNAME(textUpdate);
			break;
		case REQUEST_NICKNAME:
			info.setNICKNAME(textUpdate);
			break;
		case REQUEST_MOOD:
			info.setMOOD(textUpdate);
			break;
		case REQUEST_WECHAT:
			info.setWECHAT(textUpdate);
			break;
		case REQUEST_EMAIL:
			info.setEMAIL(textUpdate);
			break;
		default:
			// An unknown request code returns without redrawing.
			return;
		}
		showInfo();
	}

	/** 相册返回的图片路径：file 地址直接取路径，其余从媒体库查 */
	private String getImagePath(Intent data) {
		Uri selectedImage = data.getData();
		if (selectedImage == null) {
			return null;
		}
		// A file URI already carries the path. Other URIs, such as content ones, are looked up
		// through the media store's DATA column.
		if ("file".equals(selectedImage.getScheme())) {
			return selectedImage.getPath();
		}
		String path = null;
		String[] filePathColumns = { MediaStore.Images.Media.DATA };
		Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
		if (c != null) {
			// An empty cursor leaves the path null, so no upload happens. The cursor is closed
			// either way.
			if (c.moveToFirst()) {
				path = c.getString(c.getColumnIndex(filePathColumns[0]));
			}
			c.close();
		}
		return path;
	}

	/** 上传新头像，成功后先显示，保存时随其他信息提交 */
	private void uploadHead(String path) {
		ArrayList<String> paths = new ArrayList<String>();
		paths.add(path);
		// One path is uploaded, so only the first returned URL is used. A failed upload does
		// nothing and keeps the old avatar.
		new ImageUpload(this, paths, new ImageUpload.UpLoadImageListener() {

			@Override
			public void UpLoadSuccess(ArrayList<String> netimageurls) {
				info.setHEADURL(netimageurls.get(0));
				// Only the head image is redrawn here. The new URL reaches the server only when
				// the user saves.
				ImageManager.Load(info.getHEADURL(), myinfo_head_image);
			}

			@Override
			public void UpLoadFail() {
			}
		}).startLoad();
	}

	/** 性别选择框里勾上当前性别 */
	private void showSex(String sex) {
		// Any value other than "1" or "0" hides both check marks.
		sex_nan_image.setVisibility("1".equals(sex) ? View.VISIBLE : View.INVISIBLE);
		sex_nv_image.setVisibility("0".equals(sex) ? View.VISIBLE : View.INVISIBLE);
	}

	private void setSex(String sex) {
		info.setSEX(sex);
		showInfo();
	}

	/** 生日选择，生日为 yyyy-MM-dd；没有生日时从今天开始选 */
	private void showBirthdayDialog() {
		Calendar calendar = Calendar.getInstance();
		try {
			// A stored "1990-05-17" opens the picker on 17 May 1990. A null or malformed birthday
			// throws, the exception is ignored, and the calendar stays on today.
			calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(info.getBIRTHDAY()));
		} catch (Exception e) {
			// 没有生日或格式不对
		}
		new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				// DatePicker months start at 0, hence month + 1. Picking 17 May 1990 gives month 4
				// and the string "1990-05-17", with zero padding from %02d.
				info.setBIRTHDAY(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day));
				showInfo();
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	/** 取个人信息 */
	private void getData() {
		String customerId = PreferencesUtils.getInstance(this).getUserId();
		RequstClient.customerGetMUserInfo(customerId, new CustomResponseHandler(this, true) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					MyInformationBean bean = new Gson().fromJson(content, MyInformationBean.class);
					// Status "100" with at least one entry counts as success, and the first entry
					// becomes info. Otherwise the server message is shown and info stays null, so
					// the edit rows and save stay inactive. A parse error is caught with the same
					// result.
					if (bean.getStatus().equals("100") && bean.getData() != null
							&& bean.getData().size() > 0) {
						info = bean.getData().get(0);
						showInfo();
					} else {
						Toast.makeText(MyInformationActivity.this, bean.getMsg(), Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.getMessage();
				}
			}
		});
	}

	/** 显示 info 的各项；性别 "1" 为男，"0" 为女 */
	private void showInfo() {
		// The avatar is loaded only for a non-empty URL, so the image already shown stays
		// otherwise.
		if (info.getHEADURL() != null && !"".equals(info.getHEADURL())) {
			ImageManager.Load(info.getHEADURL(), myinfo_head_image);
		}
		myinfo_id_text.setText(info.getID());
		myinfo_name_text.setText(info.getNAME());
		myinfo_nickname_text.setText(info.getNICKNAME());
		if ("1".equals(info.getSEX())) {
			myinfo_sex_text.setText("男");
		} else if ("0".equals(info.getSEX())) {
			myinfo_sex_text.setText("女");
		} else {
			myinfo_sex_text.setText("");
		}
		myinfo_birthday_text.setText(info.getBIRTHDAY());
		myinfo_beautiful_text.setText(info.getMOOD());
		myinfo_weixin_text.setText(info.getWECHAT());
		myinfo_email_text.setText(info.getEMAIL());
	}

	/** 提交修改；成功后更新本地保存的姓名、昵称、头像，“我的”页回来时刷新 */
	private void updateInfo() {
		// Nothing is sent before the profile has loaded.
		if (info == null) {
			return;
		}
		final PreferencesUtils pre = PreferencesUtils.getInstance(this);
		// Every field is sent, changed or not, because the server receives the whole profile in
		// one call.
		RequstClient.customerUpdateMUserInfo(pre.getUserId(), info.getHEADURL(), info.getNAME(),
				info.getNICKNAME(), info.getSEX(), info.getWECHAT(), info.getEMAIL(),
				info.getBIRTHDAY(), info.getMOOD(), new CustomResponseHandler(this, true) {
					@Override
					public void onSuccess(int statusCode, Header[] headers, String content) {
						super.onSuccess(statusCode, headers, content);
						try {
							JSONObject obj = new JSONObject(content);
							// The server message is shown whatever the status; only status "100"
							// goes on to update local data.
							Toast.makeText(MyInformationActivity.this, obj.getString("msg"),
									Toast.LENGTH_LONG).show();
							if (obj.getString("status").equals("100")) {
								// Token, user id, phone and password are read back from
								// preferences unchanged. Only the nickname, avatar URL and name
								// are replaced with the saved values.
								pre.saveLoginData(pre.getToken(), pre.getUserId(), pre.getPhone(),
										info.getNICKNAME(), info.getHEADURL(), info.getNAME(),
										pre.getPassword());
								// Set so another screen can tell the name has changed.
								AppContext.isUpdateName = true;
								back();
							}
						} catch (Exception e) {
							e.getMessage();
						}
					}
				});
	}
}
