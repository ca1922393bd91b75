/*
 * Collects and submits a user's evaluation of one project: five star ratings, free text, an
 * anonymity checkbox and photos. Listener callbacks store each rating and the checkbox state as
 * strings in fields. A tap on the grid's last cell opens a dialog to take or pick a photo;
 * onActivityResult turns the result into a file path, appends it to imgPathlist and uploads it at
 * once, and each returned URL is kept in imgResultList. The release button joins those URLs with
 * commas and sends everything with the order and merchant IDs through RequstClient. Status "100"
 * closes the screen. Grid refreshes go through mHandler message 0, which the upload callbacks also
 * post to.
 */
package com.melnerio.activity.plan;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.adapter.BeatifulAddPhotoAdapter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.util.imageupload.ImageFolder;
import com.melnerio.util.imageupload.ImageUpload;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectNotEvaluatedActivity extends BaseActivity implements
AdapterView.OnItemClickListener,RatingBar.OnRatingBarChangeListener,CompoundButton.OnCheckedChangeListener{
	private RatingBar rb_shop, rb_service, rb_project, rb_security,rb_technician;
	private EditText et_content;
	private CheckBox cb_name;
	private GridView gv_photos;
	private TextView  tv_delete;
	private Button btn_release;
	/**
	 * Ratings start at "0", so an untouched bar is sent as "0". checkBoxName is "1" while the box
	 * is unchecked and "0" once it is checked. photosPathString is filled only in
	 * getUploadEvaluated.
	 */
	private String shopString="0", serviceString="0", projectString="0",securityString="0",  technicianString="0",
			contentString = "", checkBoxName = "1",photosPathString="";
	/**
	 * customerId is replaced in onCreate from PreferencesUtils; projectId, orderProjectId, orderId
	 * and merchantId are replaced in initData from the intent.
	 */
	private String customerId="1066",projectId="7544",orderProjectId,orderId="4585",merchantId="658";
	private BeatifulAddPhotoAdapter photoAdapter;
	/**
	 * imgPathlist holds the local paths the grid shows. imgResultList gains one URL each time an
	 * upload succeeds.
	 */
	public ArrayList<String> imgPathlist;
	private List<String> imgResultList;
	private static final int REQUEST_CODE_PICK_IMAGE = 0,REQUEST_CODE_CAPTURE_CAMEIA = 1;
	private Dialog mDialog;
	public String capturePath = null;
	/**
	 * Created during activity construction, so it handles messages on the main thread; upload
	 * callbacks send message 0 here to have the grid adapter redrawn.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				photoAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_valuation_project);
		customerId = PreferencesUtils.getInstance(this).getUserId();
		setHeader("评价", true);
		initUI();
		initData();
	}

	private void initUI() {
		// Created here because initData hands this same list to BeatifulAddPhotoAdapter, and later
		// add/remove calls on it show up after notifyDataSetChanged.
		imgPathlist = new ArrayList<String>();
		rb_shop = (RatingBar) findViewById(R.id.rb_shop_environment);
		rb_service = (RatingBar) findViewById(R.id.rb_service_attitude);
		rb_project = (RatingBar) findViewById(R.id.rb_project_effect);
		rb_security = (RatingBar) findViewById(R.id.rb_credit_security);
		rb_technician = (RatingBar) findViewById(R.id.rb_technician_technology);
		et_content = (EditText) findViewById(R.id.et_evaluated_content);
		cb_name = (CheckBox) findViewById(R.id.cb_evaluated_name);
		gv_photos = (GridView) findViewById(R.id.gv_not_evaluated);
		tv_delete = (TextView) findViewById(R.id.tv_delete);
		btn_release = (Button) findViewById(R.id.btn_evaluation);
		
		btn_release.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				getUploadEvaluated();
			}
		});
		
		rb_shop.setOnRatingBarChangeListener(this);
		rb_service.setOnRatingBarChangeListener(this);
		rb_project.setOnRatingBarChangeListener(this);
		rb_security.setOnRatingBarChangeListener(this);
		rb_technician.setOnRatingBarChangeListener(this);
		cb_name.setOnCheckedChangeListener(this);
		gv_photos.setOnItemClickListener(this);
		
	}
	private void initData() {
		imgResultList = new ArrayList<String>();
		projectId = getIntent().getExtras().getString("projectID");   // 项目ID
		orderProjectId = getIntent().getStringExtra("orderProjectId");//订单项目ID
		orderId = getIntent().getExtras().getString("orderID");  //订单ID
		merchantId=  getIntent().getExtras().getString("merchantID");//商户ID
		photoAdapter = new BeatifulAddPhotoAdapter(this, imgPathlist);
		gv_photos.setAdapter(photoAdapter);
	}

	@Override
	public void onRatingChanged(RatingBar view, float rating, boolean arg2) {
		switch (view.getId()) {
		case R.id.rb_shop_environment:// 门店环境
			rb_shop.setRating(rating);
			shopString = String.valueOf(rating);
			break;
		case R.id.rb_service_attitude:// 服务态度
			rb_service.setRating(rating);
			serviceString = String.valueOf(rating);
			break;
		case R.id.rb_technician_technology:// 美容师
			rb_technician.setRating(rating);
			technicianString = String.valueOf(rating);
			break;
		case R.id.rb_credit_security:// 信誉保障
			rb_security.setRating(rating);
			securityString = String.valueOf(rating);
			break;
		case R.id.rb_project_effect:// 项目效果
			rb_project.setRating(rating);
			projectString = String.valueOf(rating);
			break;

		default:
			break;
		}

	}

	@Override
	public void onCheckedChanged(CompoundButton view, boolean isCheck) {
		if (isCheck) {
			checkBoxName = "0";
		} else {
			checkBoxName = "1";
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long arg3) {
		
		// The grid's last cell is treated as the add-photo cell; tapping any other cell removes
		// that path from imgPathlist and its uploaded URL, at the same place, from imgResultList.
		if (position == (photoAdapter.getCount() - 1)) {
			mDialog = createDialog();
			mDialog.show();
		}else {
			imgPathlist.remove(position);
			if (position < imgResultList.size()) {
				imgResultList.remove(position);
			}
			mHandler.sendEmptyMessage(0);
		}
	}
	
	
	/**
	 * Joins the uploaded URLs with commas, e.g. ["a","b","c"] gives "a,b,c". The i == 0 branch
	 * resets the string, so pressing release twice does not repeat URLs. With an empty
	 * imgResultList the field keeps its previous value, which starts as "".
	 */
	private void getUploadEvaluated() {
		contentString = et_content.getText().toString();
		if (imgResultList.size() != 0) {
			for (int i = 0; i < imgResultList.size(); i++) {
				if (i==0) {
					photosPathString = imgResultList.get(i);
				}else {
					photosPathString = photosPathString +","+imgResultList.get(i);
				}
			}
		}
		
		// On status "100" a success toast is shown and the activity finishes; otherwise the
		// server's "msg" is shown and the form stays open. A JSONException is only printed.
		RequstClient.addUploadEvaluation(customerId, projectId,
				orderProjectId,orderId,merchantId, shopString, serviceString, projectString,securityString,technicianString,
				contentString, checkBoxName,photosPathString, new CustomResponseHandler(this,true) {
					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String content) {
						super.onSuccess(statusCode, headers, content);
						JSONObject obj;
						try {
							obj = new JSONObject(content);
							if (!obj.getString("status").equals("100")) {
								String msg = obj.getString("msg");
								Toast.makeText(ProjectNotEvaluatedActivity.this, msg,
										Toast.LENGTH_LONG).show();
							} else {
								Toast.makeText(ProjectNotEvaluatedActivity.this, "发布成功！",
										Toast.LENGTH_LONG).show();
								ProjectNotEvaluatedActivity.this.finish();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	/**
	 * Builds the untitled photo-source dialog. Each button dismisses mDialog, which onItemClick
	 * has already set to this dialog before showing it, then starts the camera, the gallery or
	 * nothing.
	 */
	private Dialog createDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(this).inflate(
				R.layout.add_photo_dialog, null);
		dialog.setContentView(view);
		LinearLayout ll_camera_upload = (LinearLayout) view
				.findViewById(R.id.ll_camera_upload);
		ll_camera_upload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mDialog.dismiss();
				getImageFromCamera();
			}
		});
		LinearLayout ll_select_photo = (LinearLayout) view
				.findViewById(R.id.ll_select_photo);
		ll_select_photo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mDialog.dismiss();
				getImageFromAlbum();
			}
		});
		Button backBtn = (Button) view.findViewById(R.id.btn_photo_back);
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mDialog.dismiss();
			}
		});
		return dialog;
	}

	/**
	 * 拍照获取图片
	 */
	protected void getImageFromCamera() {
		// The camera path needs mounted external storage for its temp file; otherwise only a toast
		// is shown and no activity starts.
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			Intent getImageByCamera = new Intent(
					"android.media.action.IMAGE_CAPTURE");
			// The camera writes into this temp file, and onActivityResult reads the same
			// capturePath.
			capturePath = ImageFolder.getTempImageName().getPath();
			getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(capturePath)));
			startActivityForResult(getImageByCamera, REQUEST_CODE_CAPTURE_CAMEIA);
		} else {
			Toast.makeText(this, "请确认已经插入SD卡",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 选择图片库图片
	 */
	protected void getImageFromAlbum() {
		// Gallery pick limited to image MIME types; the reply comes to onActivityResult under
		// REQUEST_CODE_PICK_IMAGE.
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
	}
	/**
	 * Uploads the photo just added to imgPathlist and keeps its URL. A photo that fails to upload
	 * leaves the grid.
	 */
	private void uploadImage() {
		// The path is captured before the asynchronous upload, so UpLoadFail removes it by value
		// even if other entries were added or removed in the meantime.
		final String path = imgPathlist.get(imgPathlist.size() - 1);
		// A one-element subList view of the newest path, so only the photo just added is uploaded,
		// never the whole list.
		new ImageUpload(this, imgPathlist.subList(imgPathlist.size() - 1, imgPathlist.size()),
				new ImageUpload.UpLoadImageListener() {
					@Override
					public void UpLoadSuccess(ArrayList<String> netimageurls) {
						// One path was sent, so the URL at index 0 is the one for it.
						imgResultList.add(netimageurls.get(0));
						mHandler.sendEmptyMessage(0);
					}

					@Override
					public void UpLoadFail() {
						imgPathlist.remove(path);
						mHandler.sendEmptyMessage(0);
					}
				}).startLoad();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PICK_IMAGE) {
			if (data==null || "".equals(data)) {
				Toast.makeText(this, "没有选择图片",
						Toast.LENGTH_LONG).show();
				return;
			}
			Uri selectedImage = data.getData();
			// A "file" URI with an image type already carries the path; any other URI, such as a
			// content URI, is resolved by querying its MediaStore DATA column.
			if (selectedImage.getScheme().equals("file")
					&& (data.getType() != null && data.getType().contains(
							"image/"))) {
				capturePath = selectedImage.getEncodedPath();
			} else {
				String[] filePathColumns = { MediaStore.Images.Media.DATA };
				Cursor c = getContentResolver().query(selectedImage,
						filePathColumns, null, null, null);
				c.moveToFirst();
				int columnIndex = c.getColumnIndex(filePathColumns[0]);
				capturePath = c.getString(columnIndex);
				c.close();
			}
			// Must come before uploadImage, which always uploads the last element of imgPathlist.
			imgPathlist.add(capturePath);
			uploadImage();
		} else if (resultCode == RESULT_OK
				&& requestCode == REQUEST_CODE_CAPTURE_CAMEIA) {
			// A camera result is used whether or not a data intent comes back; the saved file must
			// exist before it is added and uploaded.
			if (capturePath != null) {
				File f = new File(capturePath);
				if (f.exists()) {
					imgPathlist.add(capturePath);
					uploadImage();
				}
				return;
			}
		}
		// Results not handled above, including cancelled ones and a camera result when capturePath
		// is null, go to the superclass.
		super.onActivityResult(requestCode, resultCode, data);
	}


}
