/*
 * Searches the user's finished projects by name. Tapping the header's right image reads the input
 * and rejects an empty entry with a toast. Otherwise it sends a request that fills only the
 * project name and passes empty strings for every other filter. On status "100" the "projectList"
 * array is turned into DoneProjectBean objects shown through a new adapter; any other status shows
 * the server's message.
 */
package com.melnerio.activity.plan;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.DoneProjectBean;
import com.melnerio.adapter.BeatifulPlanOverProjectAdapter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistorySearchProjectActivity extends BaseActivity implements View.OnClickListener {
	private ImageView tv_head_right;
	private EditText et_head_input;
	private ListView lv_item_listview;
	private BeatifulPlanOverProjectAdapter adapter;
	/**
	 * Replaced with a new list on each successful search, so earlier results are discarded.
	 */
	private List<DoneProjectBean> beanList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_project);
		setHeader("header_input", true);
		initUI();
	}

	private void initUI() {
		et_head_input = (EditText) findViewById(R.id.header_input);
		tv_head_right = (ImageView) findViewById(R.id.header_right_Img);
		tv_head_right.setVisibility(View.VISIBLE);
		lv_item_listview = (ListView) findViewById(R.id.lv_item_listview);
		tv_head_right.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.header_right_Img:
			String inputText = et_head_input.getText().toString();
			// Only an empty string is rejected, so input made only of spaces is still sent.
			if (inputText == null || inputText.length() == 0) {
				Toast.makeText(this, "请输入项目名称！", Toast.LENGTH_LONG).show();
			} else {
				// Argument order is count, price, min date, max date, project name, type, merchant
				// id, page index; only the name is set.
				getHistoryProjectList("", "", "", "", inputText, "", "", "");
			}
			break;
		default:
			break;
		}
	}

	private void getHistoryProjectList(String count, String price, String minDate, String maxDate, String projectName,
			String type, String merchantId, String pageIndex) {
		RequstClient.getDonePrejectList(PreferencesUtils.getInstance(this).getUserId(), count, price, minDate, maxDate, projectName, type, merchantId,
				pageIndex, new CustomResponseHandler(this, true) {
					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, String content) {
						super.onSuccess(statusCode, headers, content);
						try {
							JSONObject obj = new JSONObject(content);
							// A missing "status" or malformed content throws a JSONException,
							// which is printed and leaves the current list unchanged.
							if (obj.getString("status").equals("100")) {
								beanList = new ArrayList<DoneProjectBean>();
								beanList.addAll(getProjectListInfos("projectList", content));
								adapter = new BeatifulPlanOverProjectAdapter(HistorySearchProjectActivity.this,
										beanList);
								lv_item_listview.setAdapter(adapter);
							} else {
								String msg = obj.getString("msg");
								Toast.makeText(HistorySearchProjectActivity.this, msg, Toast.LENGTH_LONG).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Reads each element of the named array as a DoneProjectBean. If a key is missing, the
	 * JSONException stops the loop and the beans read so far are returned. A missing array gives
	 * an empty list.
	 */
	private List<DoneProjectBean> getProjectListInfos(String jsonKey, String jsonString) {
		List<DoneProjectBean> list = new ArrayList<DoneProjectBean>();
		try {
			JSONObject object = new JSONObject(jsonString);
			JSONArray array = object.getJSONArray(jsonKey);
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				DoneProjectBean doneBean = new DoneProjectBean();
				// Every field is read with getString, so numeric values such as counts and prices
				// arrive as text.
				doneBean.setAppUrl(jsonObject.getString("APP_PICTURE_URL"));
				doneBean.setPictureUrl(jsonObject.getString("PICTURE_URL"));
				doneBean.setProjcetName(jsonObject.getString("PROJECT_NAME"));
				doneBean.setProjectId(jsonObject.getString("PROJECT_ID"));
				doneBean.settCount(jsonObject.getString("T_COUNT"));
				doneBean.setNum(jsonObject.getString("NUM"));
				doneBean.setSumPrice(jsonObject.getString("SUM_PRICE"));
				list.add(doneBean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
