/*
 * Edits the symptoms chosen for one beauty type, given by the intent extras beautyType and
 * beautyTypeName. It requests that type's configuration along with previously saved symptom ids
 * and merges those ids into idMap. The first beauty type's body parts go into the horizontal top
 * list, whose adapter also drives the content list. Switching body parts saves the current picks
 * in the adapter first. Submit copies the adapter state back, serialises idMap to JSON and opens
 * either the plan screen or the login screen with it.
 */
package com.melnerio.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.Login_2Activity;
import com.melnerio.activity.MainActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.DemandTableBean;
import com.melnerio.adapter.InterrogationTableTopListAdapter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.wight.HorizontialListView;
import com.melnerio.wight.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 *修改需求
 */

public class DeMand_DetecetionChaneActivity extends BaseActivity {

	ArrayList<DemandTableBean.BeautyType> beautyTypes;
	private String beautyType;
	private DemandTableBean demandTable;
	private ImageView header_right_home_Img;
	private String beautyTypeName;
	MyListView listview;
	InterrogationTableTopListAdapter topAdapter;
	HorizontialListView top_list;
	EditText content;
	private Button bottom_submit;
	/**
	 * Maps beauty type id to per-body-part selections. A LinkedHashMap keeps insertion order, so
	 * the JSON built on submit lists types in the order they were added.
	 */
	HashMap<String, ArrayList<IDMap>> idMap = new LinkedHashMap<String, ArrayList<IDMap>>();
	TextView text1;
	TextView text2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.demand_detecetion_chane);
		Intent intent = getIntent();
		beautyType = intent.getStringExtra("beautyType");
		beautyTypeName = intent.getStringExtra("beautyTypeName");
		setHeader(beautyTypeName, true);
		header_right_home_Img = (ImageView) findViewById(R.id.header_right_home_Img);
		header_right_home_Img.setVisibility(View.VISIBLE);
		header_right_home_Img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(DeMand_DetecetionChaneActivity.this,
						MainActivity.class));
			}
		});
		// initView must run first, because the response callback uses topAdapter and text1.
		initView();
		getData();
		initListener();
	}

	private void initView() {
		bottom_submit = (Button) findViewById(R.id.bottom_submit);
		listview = (MyListView) findViewById(R.id.content_list);
		top_list = (HorizontialListView) findViewById(R.id.top_list);
		text1 = (TextView) findViewById(R.id.text1);
		// The top-list adapter is handed the content list so selecting a body part can fill it.
		topAdapter = new InterrogationTableTopListAdapter(this, listview);
		top_list.setAdapter(topAdapter);

	}

	private void getData() {
		RequstClient.diagnoseSymptoms(beautyType, new CustomResponseHandler(
				this, true) {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					if (obj.getString("status").equals("100")) {
						// symptomIds is read as a string and parsed again with a TypeToken into
						// the same map shape as idMap. A missing or empty value leaves idMap
						// unchanged.
						if (obj.has("symptomIds")
								&& obj.getString("symptomIds") != null
								&& obj.getString("symptomIds").length() > 0) {
							HashMap<String, ArrayList<IDMap>> idmap = new Gson()
									.fromJson(
											obj.getString("symptomIds"),
											new TypeToken<HashMap<String, ArrayList<IDMap>>>() {
											}.getType());
							if (idmap != null && idmap.size() > 0) {
								// Merges into idMap; keys already present are overwritten by the
								// server's entries.
								idMap.putAll(idmap);
							}
						}
						demandTable = new Gson().fromJson(content,
								DemandTableBean.class);
						if (demandTable != null
								&& demandTable.getBeautyTypes() != null) {
							// Only the first beauty type is used. An empty beautyTypes list throws
							// here and ends in the catch below, with nothing shown.
							topAdapter.setData(demandTable.getBeautyTypes()
									.get(0).getBodyPartCfg());
							if (demandTable.getBeautyTypes().get(0)
									.getBodyPartCfg() != null
									&& demandTable.getBeautyTypes().get(0)
											.getBodyPartCfg().size() > 0) {
								// text1 is shown only when the first type has no body parts.
								text1.setVisibility(View.GONE);
							} else {
								text1.setVisibility(View.VISIBLE);
							}
						}
					} else {
						String msg = obj.getString("msg");
						Toast.makeText(DeMand_DetecetionChaneActivity.this,
								msg, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.getMessage();
				}
			}
		});
	}

	/**
	 * Does nothing until the response has loaded demandTable. The list is cleared and refilled in
	 * place, so the bean keeps the same list object. For example, with idList [a, b] the entry for
	 * beautyType becomes [a, b]; with an empty idList the entry is removed, so deselecting
	 * everything drops the type.
	 */
	private void saveData() {
		if (demandTable != null && demandTable.getBeautyTypes() != null
				&& demandTable.getBeautyTypes().get(0).getBodyPartCfg() != null) {
			demandTable.getBeautyTypes().get(0).getBodyPartCfg().clear();
			demandTable.getBeautyTypes().get(0).getBodyPartCfg()
					.addAll(topAdapter.getData());
			if (topAdapter.idList.size() > 0) {
				idMap.put(beautyType, topAdapter.idList);
			} else {
				idMap.remove(beautyType);
			}

		}
	}

	private void initListener() {
		bottom_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Runs before serialising so the JSON includes the current body part's edits.
				saveData();
				String userId = PreferencesUtils.getInstance(
						DeMand_DetecetionChaneActivity.this).getUserId();
				String symptomsIds = new Gson().toJson(idMap);
				// A null or empty userId sends the same extras to the login screen without
				// checking whether anything was selected.
				if (!"".equals(userId) && userId != null) {
					// idMap may still hold entries for other beauty types merged from the server,
					// so submit can proceed even when this type has no picks.
					if (idMap.size() > 0) {
						Intent intent = new Intent(
								DeMand_DetecetionChaneActivity.this,
								BeautifulPlanActivity.class);
						intent.putExtra("fromActivity", "我的需求");
						intent.putExtra("symptomIds", symptomsIds);
						startActivity(intent);
					} else {
						Toast.makeText(DeMand_DetecetionChaneActivity.this,
								"请选择症状问题！", Toast.LENGTH_SHORT).show();
					}

				} else {
					Intent intent = new Intent(
							DeMand_DetecetionChaneActivity.this,
							Login_2Activity.class);
					intent.putExtra("fromActivity", "我的需求");
					intent.putExtra("symptomIds", symptomsIds);
					startActivity(intent);
				}
			}
		});
		top_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter stores the current body part's picks before moving to the tapped
				// position; without this they would be lost on switching.
				topAdapter.saveData();
				topAdapter.setNextData(position);
			}
		});
	}

	/**
	 * Element type Gson fills from each symptomIds list and writes back on submit, so the field
	 * names must match the JSON keys.
	 */
	public class IDMap {
		public String bodyPartId;
		public String symptomIds;
		public String content;
	}
}
