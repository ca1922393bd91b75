/*
 * Shows one day's record for the user named by the "userid" and "notedate" extras, across three
 * tabs backed by treatment, done-project and diary fragments. When the network is up, getData
 * fetches the day's detail and Gson parses it into a bean. The three lists are then kept and tab 1
 * is opened; when offline, tab 1 opens with no data. Each fragment receives its list only when it
 * is first created, so the data has to arrive before a tab is first opened. The header's
 * write-diary action opens the today-diary screen for notedate.
 */
package com.melnerio.activity.plan;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.BeautifulPlanDiaryBean;
import com.melnerio.fragment.plan.BeatifulPlanDoneProjectFragment;
import com.melnerio.fragment.plan.BeatifulPlanMyDiaryFragment;
import com.melnerio.fragment.plan.BeatifulPlanTreatmentFragment;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.Utils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class BeatifulPlanDiaryActivity extends BaseActivity {
	private TextView calendar_header_tab_1;
	private TextView calendar_header_tab_2;
	private TextView calendar_header_tab_3;
	private TextView tv_header_right; // 写日记
	private FragmentManager fragmentManager;
	private BeatifulPlanTreatmentFragment TreatmentFragment;
	private BeatifulPlanDoneProjectFragment doneProjectFragment;
	private BeatifulPlanMyDiaryFragment myDiaryFragment;
	private BeautifulPlanDiaryBean beautifulPlanDiary;
	private ArrayList<BeautifulPlanDiaryBean.NoteInfo> noteList;
	private ArrayList<BeautifulPlanDiaryBean.ProjectInfo> projectList;
	private ArrayList<BeautifulPlanDiaryBean.DiaryInfo> diaryList;
	boolean save_flag = false;
	private String userid;
	private String notedate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both extras are read before setHeader, which uses notedate as the title.
		userid = getIntent().getStringExtra("userid");
		notedate = getIntent().getStringExtra("notedate");
		setContentView(R.layout.activity_plan_diary);
		setHeader(notedate, true);
		initView();
		if (Utils.isNetworkConnected(this)) {
			getData();
		} else {
			// Offline path: noteList is still null, so the treatment fragment is created without
			// data.
			setTab_1();
			setTabSelection(1);
		}
	}

	/**
	 * 手机移动日记
	 */
	private void getData() {
		RequstClient.mobileNoteDetail(userid, notedate,
				new CustomResponseHandler(this, true) {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String content) {
						super.onSuccess(statusCode, headers, content);
						try {
							JSONObject obj = new JSONObject(content);
							if (obj.getString("status").equals("100")) {
								// Gson maps the whole response onto the bean; the null checks in
								// setTabSelection cover lists the response lacks.
								beautifulPlanDiary = new Gson().fromJson(
										content, BeautifulPlanDiaryBean.class);
								diaryList = beautifulPlanDiary.getDiaryList();
								projectList = beautifulPlanDiary
										.getProjectList();
								noteList = beautifulPlanDiary.getNoteList();
								// The tab opens only after the lists are assigned, because setData
								// is called just when the fragment is created; on a non-"100"
								// status no tab is shown.
								setTab_1();
								setTabSelection(1);
							} else {
								String msg = obj.getString("msg");
								Toast.makeText(BeatifulPlanDiaryActivity.this,
										msg, Toast.LENGTH_LONG).show();
							}
						} catch (Exception e) {
							e.getMessage();
						}
					}
				});
	}

	private void initView() {
		tv_header_right = (TextView) findViewById(R.id.header_right);
		tv_header_right.setText("写日记");
		tv_header_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(BeatifulPlanDiaryActivity.this,
						BeatifulTodayDiaryActivity.class);
				// Passes the viewed date on as "diaryDate" so the new diary entry is for this same
				// day.
				it.putExtra("diaryDate", notedate);
				startActivity(it);
			}
		});
		calendar_header_tab_1 = (TextView) findViewById(R.id.calendar_header_tab_1);
		calendar_header_tab_2 = (TextView) findViewById(R.id.calendar_header_tab_2);
		calendar_header_tab_3 = (TextView) findViewById(R.id.calendar_header_tab_3);
		calendar_header_tab_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTab_1();
				setTabSelection(1);
				// The write-diary action is hidden on tabs 1 and 2.
				tv_header_right.setVisibility(View.GONE);
			}
		});
		calendar_header_tab_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTab_2();
				setTabSelection(2);
				tv_header_right.setVisibility(View.GONE);
			}
		});
		calendar_header_tab_3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setTab_3();
				setTabSelection(3);
				// The action is shown only when the diary list was loaded and is empty; a null
				// list (not loaded) keeps it hidden, as does a list with one or more entries.
				if (diaryList != null && diaryList.size() == 0) {
					tv_header_right.setVisibility(View.VISIBLE);
				} else {
					tv_header_right.setVisibility(View.GONE);
				}
			}
		});

		// setTabSelection depends on this field, so initView must run before any tab is chosen.
		fragmentManager = getFragmentManager();

	}

	/**
	 * Index 1 is treatment, 2 done projects and 3 my diary; any other value only hides all three.
	 * These fragments are added without tags.
	 */
	public void setTabSelection(int index) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		switch (index) {
		case 1:
			if (TreatmentFragment == null) {
				TreatmentFragment = new BeatifulPlanTreatmentFragment();
				transaction.add(R.id.content_frame, TreatmentFragment);
				// Data is handed over only at creation; an empty or missing list leaves the
				// fragment without data, and later selections just show it again.
				if (noteList != null && noteList.size() > 0) {
					TreatmentFragment.setData(noteList);
				}
			} else {
				transaction.show(TreatmentFragment);
			}
			break;
		case 2:
			if (doneProjectFragment == null) {
				doneProjectFragment = new BeatifulPlanDoneProjectFragment();
				transaction.add(R.id.content_frame, doneProjectFragment);
				if (projectList != null && projectList.size() > 0) {
					doneProjectFragment.setData(projectList);
				}
			} else {
				transaction.show(doneProjectFragment);
			}
			break;
		case 3:
			if (myDiaryFragment == null) {
				myDiaryFragment = new BeatifulPlanMyDiaryFragment();
				transaction.add(R.id.content_frame, myDiaryFragment);
				if (diaryList != null && diaryList.size() > 0) {
					// The diary fragment also receives notedate along with its list.
					myDiaryFragment.setData(diaryList, notedate);
				}
			} else {
				transaction.show(myDiaryFragment);
			}
			break;

		default:
			break;
		}
		// Commits even if the activity state has already been saved, which the network callback
		// path can reach.
		transaction.commitAllowingStateLoss();
	}

	// 将所有的Fragment都置为隐藏状态。
	private void hideFragments(FragmentTransaction transaction) {
		if (myDiaryFragment != null) {
			transaction.hide(myDiaryFragment);
		}
		if (TreatmentFragment != null) {
			transaction.hide(TreatmentFragment);
		}
		if (doneProjectFragment != null) {
			transaction.hide(doneProjectFragment);
		}
	}

	/**
	 * Each setTab_ method marks exactly one of the three header tabs as selected.
	 */
	private void setTab_1() {
		calendar_header_tab_1.setSelected(true);
		calendar_header_tab_2.setSelected(false);
		calendar_header_tab_3.setSelected(false);
	}

	private void setTab_2() {
		calendar_header_tab_1.setSelected(false);
		calendar_header_tab_2.setSelected(true);
		calendar_header_tab_3.setSelected(false);
	}

	private void setTab_3() {
		calendar_header_tab_1.setSelected(false);
		calendar_header_tab_2.setSelected(false);
		calendar_header_tab_3.setSelected(true);
	}


}
