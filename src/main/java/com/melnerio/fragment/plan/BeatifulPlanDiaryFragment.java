/*
 * Shows the signed-in user's photo diary and lets the user add or delete today's photos.
 * getDiaryDetails fetches one page at a time and rebuilds both views from the accumulated
 * beanList: entries dated today go into the gv_today grid, and older entries are grouped by day
 * into a list with the newest day first. pIndex and totalCount are shared between the two
 * pull-to-refresh callbacks and the response handler. Adding a photo runs from the popup through
 * camera or album, then onActivityResult, then uploadImage, then addReport, which reloads page 1.
 * A long press on a grid cell asks for confirmation and then calls deleteDiary.
 */
package com.melnerio.fragment.plan;

import android.app.Dialog;
import android.app.Fragment;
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
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.DiaryAndHistoryBean;
import com.melnerio.activity.bean.DoneProjectBean;
import com.melnerio.activity.plan.ImageZoomActivity;
import com.melnerio.adapter.BeatifulCheckAdapter;
import com.melnerio.adapter.BeatifulCheckPhotoAdapter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.util.imageupload.ImageFolder;
import com.melnerio.util.imageupload.ImageUpload;
import com.melnerio.util.imageupload.ImageUpload.UpLoadImageListener;
import com.melnerio.wight.DeleteDialog;
import com.melnerio.wight.xlist.PullToRefreshView;
import com.melnerio.wight.xlist.PullToRefreshView.OnFooterRefreshListener;
import com.melnerio.wight.xlist.PullToRefreshView.OnHeaderRefreshListener;

import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own grid click listener and its own header and footer refresh listener; the
 * long-click listener is an anonymous class.
 */
public class BeatifulPlanDiaryFragment extends Fragment implements OnItemClickListener, OnHeaderRefreshListener, OnFooterRefreshListener{
	private View rootview;
	private TextView tv_today;
	private GridView gv_today;
	private ListView gv_beatiful_check;
	private List<DiaryAndHistoryBean> beanList;
	/**
	 * Read from preferences in onActivityCreated before any request is sent, because every server
	 * call passes it.
	 */
	private String customerId = "";
	private PopupWindow uploadImagePopWindow,typePopWindow;
	private List<DiaryAndHistoryBean> todayList;
	private BeatifulCheckPhotoAdapter todayAdapter;
	private TextView take_photo, selete_picture,tv_right;
	/**
	 * Holds the local paths waiting to be uploaded; it is filled in onActivityResult and cleared
	 * whichever way the upload ends.
	 */
	public ArrayList<String> imgPathlist;
	private static final int REQUEST_CODE_PICK_IMAGE = 0;
	private static final int REQUEST_CODE_CAPTURE_CAMEIA = 1;
	/**
	 * Set just before the camera is launched and read back when its result arrives, because the
	 * camera writes to this file rather than returning the image in the result intent.
	 */
	public String capturePath = null;
	private List<DoneProjectBean> merchantList;
	private Map<String, List<DiaryAndHistoryBean>> mapList;
	private BeatifulCheckAdapter checkAdapter;
	private Dialog mDialog;
	private PullToRefreshView mPullToRefreshView;
	/**
	 * Page currently loaded, starting at 1; a value of 1 makes the next response replace beanList
	 * instead of appending to it.
	 */
	private int pIndex = 1;
	/**
	 * Last page number reported by the server; the footer refresh stops requesting once pIndex
	 * goes past it.
	 */
	private int totalCount = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootview = inflater.inflate(R.layout.fragment_plan_diary, null);
		return rootview;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Must come before initView, since initView sends the first request and that request uses
		// customerId.
		customerId = PreferencesUtils.getInstance(getActivity()).getUserId();
		initView();
		initUploadImagePopWindow();
	}

	/**
	 * Binds the views, writes today's date in yyyy-MM-dd form into tv_today, and loads page 1.
	 * That text is later compared with each entry's date to pick out today's entries.
	 */
	private void initView() {
		imgPathlist = new ArrayList<String>();
		tv_today = (TextView) rootview.findViewById(R.id.tv_today_text);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		tv_today.setText(simpleDateFormat.format(date));
		gv_today = (GridView) rootview.findViewById(R.id.gv_today_test);
		gv_beatiful_check = (ListView) rootview.findViewById(R.id.gv_beatiful_check);
		mPullToRefreshView = (PullToRefreshView) rootview.findViewById(R.id.pull_refresh_view);
		gv_today.setOnItemClickListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		gv_today.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					final int position, long arg3) {
				// The last grid position is the upload cell, not an entry, so it cannot be
				// deleted.
				if (position != gv_today.getCount() - 1) {
					DeleteDialog myDialog =new DeleteDialog(getActivity(), "是否确认删除？", "", "否", "是");
                    myDialog.show();
					myDialog.setOnclickListenr(new DeleteDialog.OnclickListenr() {

						@Override
						public void onClick(boolean is) {
							// The id comes from todayList at the clicked position, and the same
							// position is passed on so the entry can be removed after the server
							// confirms.
							if (is == true){
								deleteDiary(todayList.get(position).getID(),position);
							}
						}
					});
				}
				return false;
			}
		});
		beanList = new ArrayList<DiaryAndHistoryBean>();
		getDiaryDetails("1", "",""+pIndex);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// The last cell opens or closes the upload popup; any other cell opens its image URL in
		// the zoom activity.
		if (position == gv_today.getCount() - 1) {
			if (uploadImagePopWindow.isShowing()) {
				uploadImagePopWindow.dismiss();
			} else {
				take_photo.setText("拍照上传");
				selete_picture.setText("选择相片");
				uploadImagePopWindow.showAtLocation(gv_beatiful_check, Gravity.CENTER,
						0, 0);
				backgroundAlpha(0.5f);
			}
		} else {
			Intent intent = new Intent(getActivity(), ImageZoomActivity.class);
			intent.putExtra("ImageUrl", todayList.get(position).getUrl());
			startActivity(intent);
		}
	}

	/**
	 * Sends the page request and rebuilds every adapter from the whole accumulated beanList, not
	 * just the new page. The response must have status "100"; any other status shows the server's
	 * msg in a toast.
	 */
	private void getDiaryDetails(String pageAgent,String merchantid,String pagenum) {
		RequstClient.getDiaryAndHistoryNeed(pageAgent,customerId,merchantid,pagenum,
				new CustomResponseHandler(getActivity(), true) {
					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onSuccess(int arg0, Header[] arg1, String content) {
						super.onSuccess(arg0, arg1, content);
						JSONObject obj;
						try {
							obj = new JSONObject(content);
							String status = obj.getString("status");
							if (status.equals("100")) {
								// totalPageNum arrives as a string and is parsed here; a
								// non-numeric value would throw NumberFormatException, which the
								// JSONException catch does not handle.
								totalCount = Integer.valueOf(obj.getString("totalPageNum"));
								merchantList = new ArrayList<DoneProjectBean>();
								merchantList.addAll(getProjectListType("merchantList",content));
								// Page 1, from the first load, a pull-down or a new upload, starts
								// a fresh list; later pages are appended to the entries already
								// held.
								if (pIndex == 1) {
									beanList = new ArrayList<DiaryAndHistoryBean>();
									beanList.addAll(getDiaryAndHistoryDetails("data", content));
								} else {
									beanList.addAll(getDiaryAndHistoryDetails("data", content));
								}
								// The today and per-day groups are rebuilt from scratch on each
								// response, so entries from earlier pages stay in their groups.
								todayList = new ArrayList<DiaryAndHistoryBean>();
								mapList = new HashMap<String,List<DiaryAndHistoryBean>>();
								for(DiaryAndHistoryBean bean:beanList) {
									// Only the part before the first space is kept, so a value
									// such as yyyy-MM-dd HH:mm:ss groups by its yyyy-MM-dd day,
									// the same format used for tv_today.
									String dateString = bean.getCreateDate().split(" ")[0];
									if (dateString.equals(tv_today.getText())) {
										todayList.add(bean);
									} else {
										if (mapList.containsKey(dateString)) {
											mapList.get(dateString).add(bean);
										} else {
											List<DiaryAndHistoryBean> tempBoard = new ArrayList<DiaryAndHistoryBean>();
											tempBoard.add(bean);
											mapList.put(dateString, tempBoard);
										}
									}
								}
								// A new adapter is made each time instead of notifying the old
								// one, because todayList is a new list object.
								todayAdapter = new BeatifulCheckPhotoAdapter(getActivity(),todayList);
								todayAdapter.setType("test_report");
								gv_today.setAdapter(todayAdapter);
								ListAdapter listAdapterToday = gv_today.getAdapter(); 
							    if (listAdapterToday != null) {
							        int totalHeightToday = 0;
							        // Takes the height of one item per row of four and adds them
							        // up. For example, with 9 cells i takes the values 0, 4 and 8,
							        // so three row heights are summed. That total becomes the
							        // grid's fixed height, so the grid shows all of its rows.
							        for (int i = 0; i < listAdapterToday.getCount(); i +=4) { // listAdapter.getCount()返回数据项的数目
							            View listItem = listAdapterToday.getView(i, null, gv_today);  
							            listItem.measure(0, 0); // 计算子项View 的宽高  
							            totalHeightToday += listItem.getMeasuredHeight(); // 每行取一项，累加各行高度  
							        }
							        LayoutParams params = gv_today.getLayoutParams();
							        params.height = totalHeightToday;
							        gv_today.setLayoutParams(params);
							    }
							    // Turns each date key and its entries into one row object. HashMap
							    // key order is arbitrary, so the sort that follows sets the
							    // displayed order.
							    List<PlanTestBean> testList = new ArrayList<PlanTestBean>();
							    Set<String> set = mapList.keySet();
								for(String dateStrings:set) {
									PlanTestBean test = new PlanTestBean();
									test.setDateText(dateStrings);
									test.setBeanList(mapList.get(dateStrings));
									testList.add(test);
								}
								Collections.sort(testList, new Comparator<PlanTestBean>() {
							        @Override
							        public int compare(PlanTestBean lhs, PlanTestBean rhs) {
							            Date date1 = stringToDate(lhs.getDateText());
							            Date date2 = stringToDate(rhs.getDateText());
							            // Returning 1 when the left date is earlier places later
							            // dates first, so the newest day is at the top of the
							            // list.
							            if (date1.before(date2)) {
							                return 1;
							            }
							                return -1;
							        }
							    });
							    checkAdapter = new BeatifulCheckAdapter(getActivity(),testList);
							    gv_beatiful_check.setAdapter(checkAdapter);
							} else {
								String msg = obj.getString("msg");
								Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	
	/**
	 * Parses a yyyy-MM-dd string with a ParsePosition, so bad input yields null instead of
	 * throwing; the comparator above relies on this for its date keys.
	 */
	public Date stringToDate(String strTime){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(strTime,pos);
        return strtodate;  
    }

	/**
	 * Reads NAME and ID from each object of the named array. If any JSON error occurs, the items
	 * read so far are returned instead of the error being passed on.
	 */
	private List<DoneProjectBean> getProjectListType(String key,String jsonString) {
		List<DoneProjectBean> merchantLis = new ArrayList<DoneProjectBean>();
		try {
			JSONObject obj = new JSONObject(jsonString);
			JSONArray array = obj.getJSONArray(key);
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				DoneProjectBean merchantlistBean = new DoneProjectBean();
				merchantlistBean.setTypeName(jsonObject.getString("NAME"));
				merchantlistBean.setTypeId(jsonObject.getString("ID"));
				merchantLis.add(merchantlistBean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return merchantLis;
	}
	
	/**
	 * Copies ID, CREATE_DATE, URL and NUM from each object of the named array. As with
	 * getProjectListType, a JSON error cuts the list short rather than failing the whole response.
	 */
	private List<DiaryAndHistoryBean> getDiaryAndHistoryDetails(
			String key, String jsonString) {
		List<DiaryAndHistoryBean> diaryBeanlist = new ArrayList<DiaryAndHistoryBean>();
		try {
			JSONObject obj = new JSONObject(jsonString);
			JSONArray array = obj.getJSONArray(key);
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				DiaryAndHistoryBean beans = new DiaryAndHistoryBean();
				beans.setID(jsonObject.getString("ID"));
				beans.setCreateDate(jsonObject.getString("CREATE_DATE"));
				beans.setUrl(jsonObject.getString("URL"));
				beans.setNumber(jsonObject.getString("NUM"));
				diaryBeanlist.add(beans);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return diaryBeanlist;
	}

	/**
	 * Builds the popup once. Its two action buttons start the camera or album and close the popup;
	 * cancel only closes it.
	 */
	private void initUploadImagePopWindow() {
		DisplayMetrics disPlay = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(disPlay);
		LayoutInflater inflater2 = (LayoutInflater) getActivity()
				.getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
		View layout2 = inflater2.inflate(R.layout.popupwindow_upload_image,
				null);
		uploadImagePopWindow = new PopupWindow(layout2);
		take_photo = (TextView) layout2.findViewById(R.id.take_photo);
		selete_picture = (TextView) layout2.findViewById(R.id.selete_picture);
		TextView cancle = (TextView) layout2.findViewById(R.id.cancle);
		take_photo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				getImageFromCamera();
				uploadImagePopWindow.dismiss();
			}
		});
		selete_picture.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				getImageFromAlbum();
				uploadImagePopWindow.dismiss();
			}
		});
		cancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				uploadImagePopWindow.dismiss();
			}
		});
		uploadImagePopWindow.setFocusable(true);
		// The width is 80% of the screen, for example 864 px on a screen 1080 px wide.
		uploadImagePopWindow.setWidth(disPlay.widthPixels * 8 / 10);
		uploadImagePopWindow.setHeight(LayoutParams.WRAP_CONTENT);
		// A background drawable is set so that touches outside the popup and the back key can
		// dismiss it together with setOutsideTouchable.
		uploadImagePopWindow.setBackgroundDrawable(new BitmapDrawable());
		uploadImagePopWindow.setOutsideTouchable(true);
		// Every way of closing the popup ends here, which undoes the 0.5 dimming applied when it
		// was shown.
		uploadImagePopWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});
	}
	
	/**
	 * Removes the entry locally only after the server returns status "100"; the msg toast is shown
	 * for success and failure alike.
	 */
	private void deleteDiary(String diagnosisID, final int position) {
		RequstClient.deleteForDiary(customerId, diagnosisID,
				new CustomResponseHandler(getActivity(), true) {
					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onSuccess(int arg0, Header[] arg1, String content) {
						super.onSuccess(arg0, arg1, content);
						JSONObject obj;
						try {
							obj = new JSONObject(content);
							String msg = obj.getString("msg");
							Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
							String status = obj.getString("status");
							if (status.equals("100")) {
								// The entry is removed from beanList as the same object, so the
								// next page append or rebuild does not bring it back.
								DiaryAndHistoryBean removed = todayList.remove(position);
								beanList.remove(removed);
								todayAdapter.notifyDataSetChanged();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	
	/**
	 * Needs mounted external storage, because the camera writes to a temporary file from
	 * ImageFolder; without it, a toast asks the user to insert an SD card.
	 */
	protected void getImageFromCamera() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			Intent getImageByCamera = new Intent(
					"android.media.action.IMAGE_CAPTURE");
			capturePath = ImageFolder.getTempImageName().getPath();
			getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(capturePath)));
			startActivityForResult(getImageByCamera,REQUEST_CODE_CAPTURE_CAMEIA);
		} else {
			Toast.makeText(getActivity(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Any image MIME type is accepted; the result is handled under REQUEST_CODE_PICK_IMAGE.
	 */
	protected void getImageFromAlbum() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");// 相片类型
		startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
	}
	
	/**
	 * Uploads the queued paths, then adds a diary record with the first URL returned. Empty
	 * merchant id is passed on to addReport.
	 */
	private void uploadImage() {
		new ImageUpload(getActivity(), imgPathlist,new UpLoadImageListener() {

			@Override
			public void UpLoadSuccess(ArrayList<String> netimageurls) {
				imgPathlist.clear();
				addReport("",netimageurls.get(0));
			}

			@Override
			public void UpLoadFail() {
				imgPathlist.clear();
			}
		}).startLoad();
	}
	
	/**
	 * When the record is saved, resets to page 1 and reloads, so the new photo shows in today's
	 * grid.
	 */
	private void addReport(String merchantId, String imagePath) {
		RequstClient.addUploadImageForDiary(customerId,merchantId,imagePath, new CustomResponseHandler(getActivity(), true) {
			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, String content) {
				super.onSuccess(arg0, arg1, content);
				JSONObject obj;
				try {
					obj = new JSONObject(content);
					String msg = obj.getString("msg");
					Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
					String status = obj.getString("status");
					if (status.equals("100")) {
						pIndex = 1;
						getDiaryDetails("1", "",""+pIndex);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Handles only successful results for the two request codes; anything else goes to the
	 * superclass.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		if (resultCode == getActivity().RESULT_OK
				&& requestCode == REQUEST_CODE_PICK_IMAGE) {
			if (data == null || "".equals(data)) {
				Toast.makeText(getActivity(), "没有选择图片", Toast.LENGTH_LONG).show();
				return;
			} else {
				Uri selectedImage = data.getData();
				String picturePath;
				// A file URI of an image type already holds the path; other URIs, such as content
				// URIs, are resolved through MediaStore.
				if (selectedImage.getScheme().equals("file")&& data.getType() != null&& data.getType().contains("image/")) {
					picturePath = selectedImage.getEncodedPath();
				} else {
					// Asks the content resolver for the DATA column, which holds the file path, of
					// the picked row.
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					Cursor	cursor = getActivity().getContentResolver().query(selectedImage,filePathColumn, null, null, null);
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					picturePath = cursor.getString(columnIndex);
					cursor.close();
				}
				imgPathlist.add(picturePath);
				uploadImage();
			}
		} else if (resultCode == getActivity().RESULT_OK && requestCode == REQUEST_CODE_CAPTURE_CAMEIA) {
			// The upload starts only if the camera actually wrote the file; returning here keeps a
			// handled camera result away from the superclass.
			if (capturePath != null) {
				File f = new File(capturePath);
				if (f.exists()) {
					imgPathlist.add(capturePath);
					uploadImage();
				}
				return;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the page end call in onPause under the same page name, so the statistics
		// service can time how long the page is shown.
		StatService.onPageStart(getActivity(), "检测报告");
	}

	// acitivity暂停时调用：
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), "检测报告");
	}

	/**
	 * Sets the alpha of the whole activity window: 0.5 when the popup opens, and 1 again when it
	 * is dismissed.
	 */
	public void backgroundAlpha(float bgAlpha) {
		android.view.WindowManager.LayoutParams lp = getActivity().getWindow()
				.getAttributes();
		lp.alpha = bgAlpha; // 0.0 完全透明,1.0完全不透明
		getActivity().getWindow().setAttributes(lp);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Runs after a one-second delay and always ends the footer animation, even when no further
		// page is requested.
		mPullToRefreshView.postDelayed(new Runnable() {

			@Override
			public void run() {
				// pIndex goes up even past totalCount. For example, with totalCount 3 and pIndex
				// 3, the next pull sets 4 and sends no request.
				pIndex++;
				if (pIndex <= totalCount) {
					getDiaryDetails("1", "",""+pIndex);
				}
				mPullToRefreshView.onFooterRefreshComplete();
			}
		}, 1000);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		mPullToRefreshView.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// Resets paging so that the response replaces beanList with a fresh first page.
				pIndex = 1;
				getDiaryDetails("1", "",""+pIndex);
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 1000);
	}
}
