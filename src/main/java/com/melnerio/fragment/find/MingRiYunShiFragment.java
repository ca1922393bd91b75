/*
 * Shows tomorrow's horoscope for one sign. It follows the same flow as the today fragment but
 * sends type "tomorrow" and reuses the same jinriyunshi_fragment layout and view IDs.
 * setIntentName has to be called before onCreateView, since the request is started from initView
 * with whatever intentName holds then. A successful reply's result object fills the overall,
 * money, health, work, love and friend scores plus the summary text. Visits are timed with
 * StatService under "明日运势".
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

public class MingRiYunShiFragment extends Fragment{
	private TextView allNumText;
	private TextView moneyNumText;
	private TextView jiankangNumText;
	private TextView workNumText;
	private TextView loveNumText;
	private TextView oFriendNumText;
	private TextView contentText;
	private View view;
	/**
	 * Set by the hosting activity before the view is created. A later change does not trigger a
	 * new request.
	 */
	private String intentName;
	/**
	 * Fixed request type that separates this fragment's data from the today and week tabs.
	 */
	private String type = "tomorrow";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates the same layout as the today fragment, so the IDs looked up in initView are
		// shared between the two.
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
		
		allNumText = (TextView) view.findViewById(R.id.all_num_text);
		moneyNumText = (TextView) view.findViewById(R.id.money_num_text);
		jiankangNumText = (TextView) view.findViewById(R.id.jiankang_num_text);
		workNumText = (TextView) view.findViewById(R.id.work_num_text);
		loveNumText = (TextView) view.findViewById(R.id.love_num_text);
		oFriendNumText = (TextView) view.findViewById(R.id.oFriend_num_text);
		contentText = (TextView) view.findViewById(R.id.yunshi_content);
		
		// The request fires as soon as the views are found, so the text views are already assigned
		// when the reply arrives.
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
        			// Non-zero error_code shows the server's reason text and does not touch the
        			// text views.
        			if (!obj.getString("error_code").equals("0")) {
        				String msg = obj.getString("reason");
        				Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
        			}else {
        				Gson gson = new Gson();
        				// The result string is parsed on its own into MyYunShiResult, whose
        				// getters feed each score view.
        				MyYunShiResult myYunShiResult = gson.fromJson(obj
        						.getString("result"), MyYunShiResult.class);
        				allNumText.setText(myYunShiResult.getAll());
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
      	// Page name differs from the today tab so the two are counted separately.
      	StatService.onPageStart(getActivity(), "明日运势");
      }
      @Override
      public void onPause() {
      	super.onPause();
      	StatService.onPageEnd(getActivity(), "明日运势");
      }

}
