/*
 * Shows today's horoscope scores and summary for one sign, requested with type "today" when the
 * view is created. The hosting activity must call setIntentName before the view is built, because
 * initView passes intentName straight into the request. The reply's result object is parsed with
 * Gson and copied into seven text views. Page start and end are reported to StatService from
 * onResume and onPause under the page name "今日运势".
 */
package com.melnerio.fragment.find;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.MyYunShiResult;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;

import org.apache.http.Header;
import org.json.JSONObject;

public class JinRiYunShiFragment extends Fragment{
	private TextView all_num_text;
	private TextView moneyNumText;
	private TextView jiankangNumText;
	private TextView workNumText;
	private TextView loveNumText;
	private TextView oFriendNumText;
	private TextView contentText;
	private View view;
	/**
	 * Sign name sent with the request. It is read only once, when the view is created.
	 */
	private String intentName;
	private String type = "today";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.jinriyunshi_fragment, null);
		initView();
		return view;
	}
	public void setIntentName(String name){
		this.intentName = name;
	}
	/**
	 * 初始化
	 */
	private void initView() {
		
		all_num_text = (TextView) view.findViewById(R.id.all_num_text);
		moneyNumText = (TextView) view.findViewById(R.id.money_num_text);
		jiankangNumText = (TextView) view.findViewById(R.id.jiankang_num_text);
		workNumText = (TextView) view.findViewById(R.id.work_num_text);
		loveNumText = (TextView) view.findViewById(R.id.love_num_text);
		oFriendNumText = (TextView) view.findViewById(R.id.oFriend_num_text);
		contentText = (TextView) view.findViewById(R.id.yunshi_content);
		
		// Runs on every view creation, so the request repeats whenever the fragment's view is
		// rebuilt.
		getBenZhouYunShiData(intentName, type);
		
	}
	/**
	 * 获取运势
	 */
   private void getBenZhouYunShiData(String consName, String type) {
	RequstClient.getMyYunShiData(consName, type, new CustomResponseHandler(
			getActivity(), true) {
		@Override
		public void onFinish() {
			super.onFinish();
		}
		@Override
		public void onSuccess(int statusCode, Header[] headers, String content) {
			super.onSuccess(statusCode, headers, content);
			try {
				JSONObject obj = new JSONObject(content);
				// An error_code of "0" means success. Any other value shows the reason text and
				// leaves the earlier scores on screen.
				if (!obj.getString("error_code").equals("0")) {
					String msg = obj.getString("reason");
					Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
				}else {
					Gson gson = new Gson();
					// Only the result field is handed to Gson, not the whole reply.
					MyYunShiResult myYunShiResult = gson.fromJson(obj
					.getString("result"), MyYunShiResult.class);
					all_num_text.setText(myYunShiResult.getAll());
					moneyNumText.setText(myYunShiResult.getMoney());
					jiankangNumText.setText(myYunShiResult.getHealth());
					workNumText.setText(myYunShiResult.getWork());
					loveNumText.setText(myYunShiResult.getLove());
					oFriendNumText.setText(myYunShiResult.getOFriend());
					contentText.setText(myYunShiResult.getSummary());
				}
				
			} catch (Exception e) {
				e.getMessage();
			}
		}
	});
  }
   /**
    * 统计时间
    */
   @Override
   public void onResume() {
   	super.onResume();
   	// onPageStart and onPageEnd use the same page name so that the visit is timed as one page.
   	StatService.onPageStart(getActivity(), "今日运势");
   }
   @Override
   public void onPause() {
   	super.onPause();
   	StatService.onPageEnd(getActivity(), "今日运势");
   }
}
