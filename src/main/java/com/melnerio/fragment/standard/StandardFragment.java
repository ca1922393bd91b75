/*
 * Shows the top-level standards screen, with five image buttons. Each button is tied to a fixed
 * index in a category list that is fetched from the server when the view is created. A tap copies
 * that category's description entries into the public static standardTwoList. It then starts
 * BeautifulStandardActivity with the category name and image URL, and that screen reads the static
 * list directly. Until the request succeeds with status "100", the category list is null or empty
 * and taps start nothing. Page statistics are started in onResume and ended in onPause.
 */
package com.melnerio.fragment.standard;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.melnerio.activity.R;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 美标准
 */
public class StandardFragment extends Fragment implements View.OnClickListener {

	private View rootView;

	private ImageView header_back;

	private TextView header_title;

	private ImageView standard_jfm, standard_jkm, standard_lkm, standard_sxm,
			standard_xxm;

	/**
	 * Shared with BeautifulStandardActivity, which reads it instead of receiving entries through
	 * the intent. It is replaced by a new list on every button tap.
	 */
	public static List<BeautyStandardTwo> standardTwoList;

	private List<BeautyStandardHome> standardHomeList;;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.fragment_beauty_standard, null);
		initView();
		getBeautyStandardLists();
		return rootView;
	}

	private void initView() {
		header_back = (ImageView) rootView.findViewById(R.id.header_back);
		header_back.setVisibility(View.GONE);
		
		header_title = (TextView) rootView.findViewById(R.id.header_title);
		header_title.setVisibility(View.VISIBLE);
		header_title.setText("美标准");

		standard_jfm = (ImageView) rootView.findViewById(R.id.standard_jfm);
		standard_jkm = (ImageView) rootView.findViewById(R.id.standard_jkm);
		standard_lkm = (ImageView) rootView.findViewById(R.id.standard_lkm);
		standard_sxm = (ImageView) rootView.findViewById(R.id.standard_sxm);
		standard_xxm = (ImageView) rootView.findViewById(R.id.standard_xxm);

		standard_jfm.setOnClickListener(this);
		standard_jkm.setOnClickListener(this);
		standard_lkm.setOnClickListener(this);
		standard_sxm.setOnClickListener(this);
		standard_xxm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The mapping is not in field order: standard_sxm opens index 1, standard_lkm index 2 and
		// standard_jkm index 3. Each index picks the category at that position in the server's
		// list.
		switch (v.getId()) {
		case R.id.standard_jfm:
			initData(0);
			break;
		case R.id.standard_jkm:
			initData(3);
			break;
		case R.id.standard_sxm:
			initData(1);
			break;
		case R.id.standard_xxm:
			initData(4);
			break;
		case R.id.standard_lkm:
			initData(2);
			break;
		default:
			break;
		}

	}

	

	// 填充listView的数据
	private void initData(int position) {
		// A new list is created even when nothing has loaded yet, so an early tap leaves the
		// shared list empty and starts no activity.
		standardTwoList = new ArrayList<BeautyStandardTwo>();
		if (standardHomeList != null && standardHomeList.size() != 0) {
			// Requires the response to hold at least position + 1 categories; for example, index 4
			// needs five.
			standardTwoList.addAll(standardHomeList.get(position)
					.getBeautyStandardDescs());

			Intent intent = new Intent(getActivity(), BeautifulStandardActivity.class);
			intent.putExtra("standardTitle", standardHomeList.get(position).getName());
			intent.putExtra("titleImage", standardHomeList.get(position).getResUrl());
			startActivity(intent);
		}

	}

	// 获取美标准列表集合
	public void getBeautyStandardLists() {

		// The request is asynchronous, so standardHomeList stays null until onSuccess runs.
		RequstClient.getBeautyStandardLists(new CustomResponseHandler(
				getActivity(), true) {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String content) {
				super.onSuccess(statusCode, headers, content);

				try {
					JSONObject obj = new JSONObject(content);
					if (obj.getString("status").equals("100")) {

						// The list is replaced before parsing. If Gson then throws, the catch
						// leaves it empty and taps do nothing.
						standardHomeList = new ArrayList<BeautyStandardHome>();

						BeautyStandardBean beanAll = new Gson().fromJson(
								content, BeautyStandardBean.class);

						standardHomeList.addAll(beanAll.getBeautyStandards());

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
		// Paired with onPageEnd in onPause under the same page name, so time on this page is
		// counted between the two calls.
		StatService.onPageStart(getActivity(), "美标准");
		
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), "美标准");
	}
}
