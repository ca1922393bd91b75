/*
 * Lets the user write a new diary entry for a day, or edit an existing one, with text, emoji,
 * photos and videos. onCreate reads the intent extras, and a non-empty "id" switches the screen
 * into edit mode. A single popup serves both the photo and the video buttons: the type field
 * records which button opened it, and its buttons then start a camera capture or a gallery pick.
 * onActivityResult turns each result into a local path. Photo paths are uploaded through
 * ImageUpload and the returned URL is added to gridAdapter, while video paths are added to
 * videoPathlist for videoGridView. The save button joins gridAdapter's URLs with commas and sends
 * either an add or an update request.
 */
package com.melnerio.activity.plan;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.Toast;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.VideoActivity;
import com.melnerio.adapter.BeatifulAddPhotoAdapter;
import com.melnerio.adapter.MyDiaryGridViewAdapter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.util.imageupload.ImageFolder;
import com.melnerio.util.imageupload.ImageUpload;
import com.melnerio.util.imageupload.ImageUpload.UpLoadImageListener;
import com.melnerio.wight.MyGridView;
import com.melnerio.wight.emoji.EmojiUtil;
import com.melnerio.wight.emoji.EmojiView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编写今日日记
 */
public class BeatifulTodayDiaryActivity extends BaseActivity implements OnClickListener {
	
	public EditText et_diary;
	private ImageView phiz,vioce,image;//表情,声音，图像
	private MyGridView photoGridView;
	private MyGridView videoGridView;
	private MyDiaryGridViewAdapter gridAdapter;//存放照片的gridview adapter
	private BeatifulAddPhotoAdapter videoAdapter;//存放视频的gridview adapter
	private TextView header_right;//标题栏右侧保存按钮
	private LinearLayout below_layout;//底部表情布局
	private EmojiView emojiview;//表情布局
	private InputMethodManager imm;
	private Dialog mDialog;
		
	//所需要的字段
	private String customerId = "";//顾客id
	private String diaryDate = "";//日记日期
	/**
	 * Set to "photo" or "video" by the image or voice button just before the popup opens, and read
	 * by the popup's two buttons to choose what to launch, so it stays null until one of those
	 * buttons has been pressed.
	 */
	private String type;
	private List<String> imgResultList;//获取选中的照片列表
	private List<String> videoResultList;//获取选中的视频列表
	/**
	 * Local image paths waiting to be uploaded; both upload callbacks clear it, so each upload
	 * sends only the files added since the last one.
	 */
	public ArrayList<String> imgPathlist;//用来存放图片路径的集合
	/**
	 * Passed to videoAdapter, and each addition in onActivityResult is followed by
	 * notifyDataSetChanged so the grid shows it.
	 */
	public ArrayList<String> videoPathlist;//用来存放视频路径的集合
	public boolean status = false;//是否可编辑
	public String CARD = "";
	public String IMG = "";	
	/**
	 * The four request codes let onActivityResult tell apart photo pick, photo capture, video
	 * capture and video pick.
	 */
	private static final int REQUEST_CODE_PICK_IMAGE = 0;
	private static final int REQUEST_CODE_CAPTURE_CAMEIA = 1;
	private static final int REQUEST_CODE_VIDEO_CAMERA = 2;
	private static final int REQUEST_CODE_VIDEO_NATIVE = 3;
	/**
	 * Set just before the photo camera starts and read when its result returns, because the photo
	 * is written to this file rather than returned in the result intent.
	 */
	public String capturePath = null;
	private PopupWindow uploadImagePopWindow;// 上传图像的弹出框
	private TextView take_photo;// 拍照上传
	private TextView selete_picture;// 选择相册上传
	/**
	 * True when the "id" extra is non-empty; it selects updateTodayDiary over saveTodayDiary and
	 * makes initData load the existing content and images.
	 */
	private boolean update = false;//是否是修改页面
	private String resUrl;
	private String contnet;
	private String createDate;
	private String id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_today_diary);
		// The customer id is sent with both the add and the update request.
		customerId = PreferencesUtils.getInstance(this).getUserId();
		id = getIntent().getStringExtra("id");
		resUrl = getIntent().getStringExtra("resUrl");
		createDate = getIntent().getStringExtra("createDate");
		contnet = getIntent().getStringExtra("contnet");
		diaryDate = getIntent().getStringExtra("diaryDate");
		// "".equals(id) is false for null, so a null id also falls to the new-diary branch through
		// the id != null check.
		if(!"".equals(id) && id != null){
			update = true;
			// Edit mode needs the createDate extra; the header shows only its text before the
			// first space, e.g. the date part of a value made of a date and a time.
			String[] arr_createDate =createDate.split(" ");
			setHeader(arr_createDate[0], true);
		}else{
			update = false;
			//如果从月历页面传过来了编辑日期
			if(diaryDate != null && !diaryDate.equals("")){
				setHeader(diaryDate, true);
			}else
			{
				//默认日期
				diaryDate = new SimpleDateFormat("yyy-MM-dd").format(new java.util.Date());
				setHeader(diaryDate, true);
			}
		}
		// init must run before initData, which uses et_diary and photoGridView.
		// initUploadImagePopWindow must run before any tap on the image or voice button, since
		// onClick uses the popup and its text views.
		init();
		initData();
		initUploadImagePopWindow();
	}
	
	/**
	 * 初始化视图
	 */
	private void init() {
		header_right = (TextView) findViewById(R.id.header_right);
		header_right.setVisibility(View.VISIBLE);
		header_right.setText("保存");
		photoGridView = (MyGridView) findViewById(R.id.photoGridView);
		videoGridView = (MyGridView) findViewById(R.id.videoGridView);
		et_diary = (EditText) findViewById(R.id.et_diary);
		phiz = (ImageView) findViewById(R.id.phiz);
		vioce = (ImageView) findViewById(R.id.vioce);
		image = (ImageView) findViewById(R.id.image);
		below_layout = (LinearLayout) findViewById(R.id.below_layout);
		emojiview = (EmojiView) findViewById(R.id.emojiview);
		
		// Emoji picked in emojiview are written into et_diary.
		emojiview.setEtContent(et_diary);
				
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				
		// In edit mode initData later replaces this text with the contnet extra.
		et_diary.setText(EmojiUtil.paresString(this, CARD));
				
		et_diary.setOnClickListener(this);
		phiz.setOnClickListener(this);
		vioce.setOnClickListener(this);
		image.setOnClickListener(this);
		header_right.setOnClickListener(this);
	}
	
	
	/**
	 * 初始化图像数据
	 */
	private void initData() {
		imgPathlist = new ArrayList<String>();
		videoPathlist = new ArrayList<String>();
		imgResultList = new ArrayList<String>();
		gridAdapter = new MyDiaryGridViewAdapter(this, 2);
		gridAdapter.setDeleteStatus(true);
		photoGridView.setAdapter(gridAdapter);
		if(update){
			if(!"".equals(contnet) && contnet != null){
				et_diary.setText(EmojiUtil.paresString(this, contnet));
			}
			if(!"".equals(resUrl) && resUrl != null){
				// Only comma-separated entries containing ".jpg" are shown as existing photos;
				// e.g. "a.jpg,b.mp4" gives the list [a.jpg].
				String[] arr_resUrl = resUrl.split(",");
				ArrayList<String> urlList = new ArrayList<String>();
				for (int i = 0; i < arr_resUrl.length; i++) {
					if(arr_resUrl[i].contains(".jpg")){
						urlList.add(arr_resUrl[i]);
					}
				}
				gridAdapter.setUrlList(urlList);
			}
		}
		videoAdapter = new BeatifulAddPhotoAdapter(this, videoPathlist);
		videoGridView.setAdapter(videoAdapter);
		videoAdapter.setDeleteType("todayDiaryView");
		// Tapping a video opens VideoActivity with the local path stored at that position.
		videoGridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(BeatifulTodayDiaryActivity.this,VideoActivity.class);
				intent.putExtra("videoPath", videoPathlist.get(position));
				startActivity(intent);
			}
		});
		// Enables the text box and shows the bottom bar of emoji, voice and image buttons.
		setSaveStatus(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_diary:
			// 点击编辑框的时候，如果显示表情，就将其隐藏
			if (emojiview.getVisibility() == View.VISIBLE) {
				emojiview.setVisibility(View.GONE);
			}
			break;
		case R.id.phiz:
			// 隐藏键盘，显示表情对话框
			if (emojiview.getVisibility() == View.VISIBLE) {
				emojiview.setVisibility(View.GONE);
				imm.showSoftInput(et_diary, 0);
			} else {
				imm.hideSoftInputFromWindow(phiz.getWindowToken(), 0);
				emojiview.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.vioce:
			// The voice and image buttons share one popup; each relabels its buttons and sets type
			// before showing it, and dims the window, which the dismiss listener restores.
			if(uploadImagePopWindow.isShowing()){
				uploadImagePopWindow.dismiss();
			}else{
				take_photo.setText("拍摄上传");
				selete_picture.setText("选择视频");
				type = "video";
				uploadImagePopWindow.showAtLocation(et_diary, Gravity.CENTER, 0,0);
				backgroundAlpha(0.5f); // 设置屏幕透明度
			}
			break;
		case R.id.image:
			if(uploadImagePopWindow.isShowing()){
				uploadImagePopWindow.dismiss();
			}else{
				take_photo.setText("拍照上传");
				selete_picture.setText("选择相片");
				type = "photo";
				uploadImagePopWindow.showAtLocation(et_diary, Gravity.CENTER, 0,0);
				backgroundAlpha(0.5f); // 设置屏幕透明度
			}
			break;
		case R.id.header_right:
			if(update){
				updateTodayDiary();
			}else{
				saveTodayDiary();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * The null check lets this run before init without failing; once et_diary exists, imm, phiz
	 * and below_layout are also set, since init assigns them together. False disables editing,
	 * hides the bottom bar and closes the keyboard.
	 */
	public void setSaveStatus(boolean status) {
		this.status = status;
		if (et_diary != null) {
			et_diary.setEnabled(status);
			if (status) {
				below_layout.setVisibility(View.VISIBLE);
			} else {
				below_layout.setVisibility(View.GONE);
				imm.hideSoftInputFromWindow(phiz.getWindowToken(), 0);
			}
		}
	}
	
	/**
	 * 保存日记
	 */
	private void saveTodayDiary() {
		String contentString = et_diary.getText().toString();
		// Stays null when there are no photo URLs; otherwise the URLs are joined with commas, e.g.
		// [u1, u2, u3] becomes "u1,u2,u3".
		String photosPathString = null;
		if(gridAdapter.urlList.size() != 0){
			for (int i = 0; i < gridAdapter.urlList.size(); i++) {
				if(i == 0){
					photosPathString = gridAdapter.urlList.get(i);
				}else{
					photosPathString = photosPathString + "," + gridAdapter.urlList.get(i);
				}
			}
		}
		// A response status of "-1" shows the server's msg and keeps the screen open; any other
		// status opens the calendar screen and finishes this one. A body that is not valid JSON is
		// only printed.
		RequstClient.addTodayMobileDiary(customerId, contentString, diaryDate, photosPathString, new CustomResponseHandler(this, true) {
			@Override
			public void onFinish() {
				super.onFinish();
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					if (obj.getString("status").equals("-1")) {
						String msg = obj.getString("msg");
						Toast.makeText(BeatifulTodayDiaryActivity.this, msg, Toast.LENGTH_LONG).show();
					}else{
						Intent intent = new Intent(BeatifulTodayDiaryActivity.this, BeautifulCalendarActivity.class);
						startActivity(intent);
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		});
	}
	
	/**
	 * 修改日记
	 */
	private void updateTodayDiary() {
		String contentString = et_diary.getText().toString();
		String photosPathString = null;
		if(gridAdapter.urlList.size() != 0){
			for (int i = 0; i < gridAdapter.urlList.size(); i++) {
				if(i == 0){
					photosPathString = gridAdapter.urlList.get(i);
				}else{
					photosPathString = photosPathString + "," + gridAdapter.urlList.get(i);
				}
			}
		}
		// Sends the diary id instead of a date, so the entry keeps its original day; on success it
		// opens the calendar and calls back() rather than finish().
		RequstClient.updateTodayMobileDiary(id,customerId, contentString,photosPathString, new CustomResponseHandler(this, true) {
			@Override
			public void onFinish() {
				super.onFinish();
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					if (obj.getString("status").equals("-1")) {
						String msg = obj.getString("msg");
						Toast.makeText(BeatifulTodayDiaryActivity.this, msg, Toast.LENGTH_LONG).show();
					}else{
						Intent intent = new Intent(BeatifulTodayDiaryActivity.this, BeautifulCalendarActivity.class);
						startActivity(intent);
						back();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		});
	}
	
	/**
	 * 初始化上传图片pop
	 */
	@SuppressWarnings("deprecation")
	private void initUploadImagePopWindow() {
		// 获取屏幕宽高
		DisplayMetrics disPlay = new DisplayMetrics();
		// The screen width sizes the popup to 80% of it; e.g. 1080 pixels wide gives 1080 * 8 / 10
		// = 864.
		getWindowManager().getDefaultDisplay().getMetrics(disPlay);

		View layout2 = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupwindow_upload_image, null);
		uploadImagePopWindow = new PopupWindow(layout2);
		take_photo = (TextView) layout2.findViewById(R.id.take_photo);
		selete_picture = (TextView) layout2.findViewById(R.id.selete_picture);
		TextView cancle = (TextView) layout2.findViewById(R.id.cancle);
		take_photo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each popup button dismisses the popup after launching, which also restores the
				// window alpha through the dismiss listener.
				if(type.equals("photo")){
					getImageFromCamera("photo");
				}else if(type.equals("video")){
					getImageFromCamera("video");
				}
				uploadImagePopWindow.dismiss();
			}
		});
		selete_picture.setOnClickListener(new  OnClickListener() {
			@Override
			public void onClick(View v) {
				if(type.equals("photo")){
					getImageFromAlbum("photo");
				}else if(type.equals("video")){
					getImageFromAlbum("video");
				}
				uploadImagePopWindow.dismiss();
			}
		});

		cancle.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						uploadImagePopWindow.dismiss();
					}
				});
		// Focusable plus a background drawable and outside touch lets a tap outside the popup
		// dismiss it.
		uploadImagePopWindow.setFocusable(true);
		uploadImagePopWindow.setWidth(disPlay.widthPixels * 8 / 10);
		uploadImagePopWindow.setHeight(LayoutParams.WRAP_CONTENT);
		uploadImagePopWindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置允许在外点击消失
		uploadImagePopWindow.setOutsideTouchable(true);
		uploadImagePopWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});
	}
	
	/**
	 * 从相册中获取图片
	 */
	protected void getImageFromAlbum(String type) {
		// The MIME type limits the picker to images or videos, and the request code tells
		// onActivityResult which kind came back.
		if(type.equals("photo")){
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
		}else if(type.equals("video")){
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("video/*");
			startActivityForResult(intent, REQUEST_CODE_VIDEO_NATIVE);
		}
	}
	
	/**
	 * 通过拍照获取图片和视频
	 */
	protected void getImageFromCamera(String type) {
		if(type.equals("photo")){
			// 判断存储卡是否可以用，可用进行存储
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
				capturePath = ImageFolder.getTempImageName().getPath();
				getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));
				startActivityForResult(getImageByCamera,REQUEST_CODE_CAPTURE_CAMEIA);
			} else {
				Toast.makeText(this, "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
			}
		}else if(type.equals("video")){
			
			String fileName = "captureTemp.mp4"; //临时的名字
			ContentValues values = new ContentValues();
			values.put(MediaStore.Video.Media.TITLE, fileName);  
	
			// For video, a MediaStore row titled with the temporary name is inserted first and its
			// URI is given to the recorder as the output; EXTRA_VIDEO_QUALITY 0 asks for low
			// quality.
			Uri cameraVideoURI = getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);  
			Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE); 
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraVideoURI);  
			intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY,0);  
			intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 0);  
			startActivityForResult(intent, REQUEST_CODE_VIDEO_CAMERA );  
					
		}		
	}
	
	/**
	 * 上传图片
	 */
	private void uploadImage() {
		// Uploads every path in imgPathlist. Success or failure clears the list so the same file
		// is not sent again, and only the first returned URL is added to the grid.
		ImageUpload imgUpload = new ImageUpload(this, imgPathlist, new UpLoadImageListener() {
					@Override
					public void UpLoadFail() {
						imgPathlist.clear();
					}

					@Override
					public void UpLoadSuccess(ArrayList<String> netimageurls) {
						imgPathlist.clear();
						String imagePath = netimageurls.get(0);
						gridAdapter.addUrl(imagePath);

					}
				});
			
		// Runs the upload; results arrive later through the listener above, not as a return value.
		imgUpload.startLoad();
		
	}
	
	//获取图片回调处理
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every branch needs RESULT_OK; a cancelled result matches none and goes straight to the
		// super call.
		if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_PICK_IMAGE){
			// 获取返回的图片列表
			if (data == null||"".equals(data)) {
				Toast.makeText(this, "没有选择图片", Toast.LENGTH_LONG).show();
				return;
			}
			Uri selectedImage = data.getData();
			String picturePath = null;
			//有些低版本机型返回的uri格式不是file:///...
			if(selectedImage.getScheme().equals("file") && data.getType()!=null && data.getType().contains("image/")){
				picturePath = selectedImage.getEncodedPath();
			}else{
				String[] filePathColumns = { MediaStore.Images.Media.DATA };
				Cursor c = getContentResolver().query(selectedImage, filePathColumns,null, null, null);
				c.moveToFirst();
				int columnIndex = c.getColumnIndex(filePathColumns[0]);
				picturePath = c.getString(columnIndex);
				c.close();
			}
			imgPathlist.add(picturePath);
			//上传图片
			uploadImage();
		}else if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_CAPTURE_CAMEIA){
			// With EXTRA_OUTPUT set, the camera's result may or may not carry data, so the photo is
			// taken from capturePath only if the file was written.
			if (capturePath != null) {
				File file = new File(capturePath);
				if (file.exists()) {
					imgPathlist.add(capturePath);
					//上传图片
					uploadImage();
				}
				// Returning here skips the super call below for a camera result.
				return;
			}
		}else if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_VIDEO_CAMERA){
			FileInputStream fis;
			try {
				// The recorded video is copied from the returned URI into a new file on external
				// storage named with the yyyyMMddhhmmss time plus "video.3gp", in 1024-byte chunks
				// until read returns no more bytes.
				fis = (FileInputStream) getContentResolver().openAssetFileDescriptor(data.getData(), "r").createInputStream();
				String name = new SimpleDateFormat("yyyyMMddhhmmss").format(new java.util.Date());
				File tmpFile = new File(Environment.getExternalStorageDirectory(), name+ "video.3gp");
				FileOutputStream fos = new FileOutputStream(tmpFile);
				byte[] buf = new byte[1024];
				int len;
				while ((len = fis.read(buf)) > 0) {
					fos.write(buf, 0, len);
				}
				fis.close();
				fos.close();
				// The copied file's path, not the MediaStore URI, is what the grid and
				// VideoActivity receive.
				videoPathlist.add(tmpFile.getPath());
				videoAdapter.notifyDataSetChanged();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_VIDEO_NATIVE){
			// 获取返回的视频列表
			if (data == null||"".equals(data)) {
				Toast.makeText(this, "没有选择视频", Toast.LENGTH_LONG).show();
				return;
			}
			Uri selectedVideo = data.getData();
			String videoFilePath = null;
			//有些低版本机型返回的uri格式不是file:///...
			if(selectedVideo.getScheme().equals("file") && data.getType()!=null && data.getType().contains("video/")){
				videoFilePath = selectedVideo.getEncodedPath();
			}else{
				String[] projection = { MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE };
				Cursor cursor = managedQuery(selectedVideo, projection, null, null, null);
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				videoFilePath = cursor.getString(column_index);
			}
			videoPathlist.add(videoFilePath);//将视频地址加入到视频list集合中
			videoAdapter.notifyDataSetChanged();//适配器更新
			//上传图片
			uploadImage();
		}
		// Passes every result on to the base activity, including cancelled and unmatched ones.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Sets the whole window's alpha: 0.5 while the popup is shown, 1 when it is dismissed.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}
	
}
