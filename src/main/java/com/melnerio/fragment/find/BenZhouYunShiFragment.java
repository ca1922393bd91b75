/*
 * Shows a weekly fortune in four text fields: health, career, love and money. When the view is
 * created, initView binds the fields and at once requests data for intentName with type "week".
 * setIntentName must therefore be called before the fragment's view is built. The success callback
 * fills the fields from the JSON reply. Page start and end events go to StatService on resume and
 * pause.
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
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 本周运势
 * @className: BenZhouYunShiFragment
 */
public class BenZhouYunShiFragment extends Fragment {
	private TextView jiangkang_yun;
	private TextView shiye_yun;
	private TextView lova_yun;
	private TextView money_yun;
	private String type = "week";
	private String intentName;
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The layout is inflated with a null parent, so layout attributes that depend on the
		// container are not applied.
		view = inflater.inflate(
				R.layout.benzhou_yunshi, null);
		initView();
		return view;
	}
	public void setIntentName(String intentName){
		this.intentName=intentName;
	}
	private void initView(){
		jiangkang_yun=(TextView)view.findViewById(R.id.jiangkang_yun);
		shiye_yun=(TextView)view.findViewById(R.id.shiye_yun);
		lova_yun=(TextView)view.findViewById(R.id.lova_yun);
		money_yun=(TextView)view.findViewById(R.id.money_yun);
		// The request starts only after the four fields are bound, because the callback writes to
		// them.
		getBenZhouYunShiData(intentName,type);
	}

	/**
	 * 本周运势
	 * @param consName
	 * @param type
	 */
	private void getBenZhouYunShiData(String consName,String type){
		RequstClient.getMyYunShiData(consName, type,new CustomResponseHandler(getActivity(), true){
			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);
				// Any exception, such as a missing key or malformed JSON, is swallowed here and
				// leaves the fields unchanged.
				try {
					JSONObject obj = new JSONObject(content);
					// error_code is compared as a string. Any value other than "0" shows the
					// server's reason in a toast.
					if (!obj.getString("error_code").equals("0")) {
						String msg = obj.getString("reason");
						Toast.makeText(BenZhouYunShiFragment.this.getActivity(), msg, Toast.LENGTH_LONG).show();
					}else{
						// The result member is re-read as a string and mapped by Gson onto
						// BenZhouYunShi. Its four getters fill the matching fields.
						BenZhouYunShi myYunShiResult=new Gson().fromJson(obj.getString("result"), BenZhouYunShi.class);
						jiangkang_yun.setText(myYunShiResult.getHealth());
						shiye_yun.setText(myYunShiResult.getJob());
						lova_yun.setText(myYunShiResult.getLove());
						money_yun.setText(myYunShiResult.getMoney());
					}
				} catch (Exception e) {
					e.getMessage();
				}

			}

		});
	}


	@Override
	public void onResume() {
		super.onResume();

		// The name given to onPageStart must match the one given to onPageEnd in onPause, or the
		// page visit is not paired.
		StatService.onPageStart(getActivity(), "本周运势");
	}

	@Override
	public void onPause() {
		super.onPause();

		StatService.onPageEnd(getActivity(), "本周运势");
	}
}
