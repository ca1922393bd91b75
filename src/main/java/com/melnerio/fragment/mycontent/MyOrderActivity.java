/*
 * Hosts three order tabs over one content frame. Tapping a tab header recolors the headers so the
 * chosen one has blue text and a blue underline, then setTabSelection hides every fragment it
 * holds a reference to and adds a new fragment for that tab under a fixed tag. The back arrow goes
 * back as usual unless the screen was opened from MakeAppointmentSuccessActivity, in which case it
 * starts MainActivity instead. The recolor method and the tab index must be called as a matching
 * pair, as initView and onClick do, because neither one sets the other.
 */
package com.melnerio.fragment.mycontent;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.MainActivity;
import com.melnerio.activity.R;

public class MyOrderActivity extends BaseActivity implements OnClickListener{
    //已预约
	private LinearLayout header_order_schedule;//标题
	private TextView tv_order_schedule;     //标题文字
	private View order_schedule_line;          //下面的线
	//已完成
	private LinearLayout header_order_finish;
	private TextView tv_order_finish;
	private View order_finish_line;
	//已取消
	private LinearLayout header_order_cancel;
	private TextView tv_order_cancel;
	private View order_cancel_line;
	
	/**
	 * Current fragment for each tab, kept so hideFragments can hide it before another is added;
	 * null until that tab is first shown or restored by tag.
	 */
	private MyOrderScheduleFragment scheduleFragment;
	private MyOrderFinishFragment finishFragment;
	private MyOrderCancerFragment cancerFrament;
	
	private FragmentManager fragmentManager;
	
	//获取关闭哪个页面跳转过来的
	private String fromActivity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order);
		setHeader("我的订单", true);
		initView();
	}
	private void initView() {
		// Read before the back listener is set; the listener checks it on every tap, and
		// setTabSelection passes it to each new schedule fragment.
		fromActivity=getIntent().getStringExtra("fromActivity");
		ImageView header_back=(ImageView)findViewById(R.id.header_back);
		header_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The null check comes first because the extra is optional, and calling equals on
				// a missing extra would throw.
				if(fromActivity!=null&&fromActivity.equals("MakeAppointmentSuccessActivity")){
					Intent intent=new Intent(MyOrderActivity.this,MainActivity.class);
					// Passes this screen's name under the same fromActivity key that this screen
					// reads for itself.
					intent.putExtra("fromActivity", "MyOrderActivity");
					startActivity(intent);
				}else{
					back();
				}
			}
		});
		
		header_order_schedule=(LinearLayout)findViewById(R.id.header_order_schedule);
		header_order_finish=(LinearLayout)findViewById(R.id.header_order_finish);
		header_order_cancel=(LinearLayout)findViewById(R.id.header_order_cancel);
		
		tv_order_schedule=(TextView)findViewById(R.id.tv_order_schedule);
		tv_order_finish=(TextView)findViewById(R.id.tv_order_finish);
		tv_order_cancel=(TextView)findViewById(R.id.tv_order_cancel);
		
		order_schedule_line=findViewById(R.id.order_schedule_line);
		order_finish_line=findViewById(R.id.order_finish_line);
		order_cancel_line=findViewById(R.id.order_cancel_line);
		
		fragmentManager=getFragmentManager();
		// Picks up the fragments that the system restored after the activity was recreated.
		scheduleFragment=(MyOrderScheduleFragment)fragmentManager.findFragmentByTag("schedule");
		finishFragment=(MyOrderFinishFragment)fragmentManager.findFragmentByTag("finish");
		cancerFrament=(MyOrderCancerFragment)fragmentManager.findFragmentByTag("cancer");
		// Runs after the restored-fragment lookup so that any restored fragments are hidden before
		// tab 0's fragment is added.
		setSchedule();
		setTabSelection(0);
		
		header_order_schedule.setOnClickListener(this);
		header_order_finish.setOnClickListener(this);
		header_order_cancel.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.header_order_schedule:
			setSchedule();
			setTabSelection(0);
			break;
		case R.id.header_order_finish:
			setFinish();
			setTabSelection(1);
			break;
		case R.id.header_order_cancel:
			setCancer();
			setTabSelection(2);
			break;
		default:
			break;
		}
	}

	
	/**
	 * Hides first, then adds: index 0, 1 or 2 creates a new fragment for that tab under the tag
	 * "schedule", "finish" or "cancer", and any other index only hides. commitAllowingStateLoss
	 * lets the commit go through even after the activity's state was saved, at the cost that such
	 * a change may not be restored.
	 */
	public void setTabSelection(int index){
		FragmentTransaction transaction=fragmentManager.beginTransaction();
		//隐藏所有fragment
		hideFragments(transaction);
		switch (index) {
		case 0:
			scheduleFragment=new MyOrderScheduleFragment(fromActivity);
			transaction.add(R.id.order_content_frame, scheduleFragment, "schedule");
			break;
		case 1:
			finishFragment=new MyOrderFinishFragment();
			transaction.add(R.id.order_content_frame, finishFragment, "finish");
			break;
		case 2:
			cancerFrament=new MyOrderCancerFragment();
			transaction.add(R.id.order_content_frame, cancerFrament, "cancer");
			break;
		default:
			break;
		}
		transaction.commitAllowingStateLoss();
	}
	/**
	 * The null checks skip tabs that have not been opened or restored in this activity instance.
	 */
	private void hideFragments(FragmentTransaction transaction){
		if(scheduleFragment!=null){
			transaction.hide(scheduleFragment);
		}
		if(finishFragment!=null){
			transaction.hide(finishFragment);
		}
		if(cancerFrament!=null){
			transaction.hide(cancerFrament);
		}
	}
	
	
	/**
	 * Each of these three methods marks one tab: its text and underline turn text_blue, while the
	 * other two get text_333 text and a transparent underline.
	 */
	private void setSchedule(){
		tv_order_schedule.setTextColor(getResources().getColor(R.color.text_blue));
		tv_order_finish.setTextColor(getResources().getColor(R.color.text_333));
		tv_order_cancel.setTextColor(getResources().getColor(R.color.text_333));
		
		order_schedule_line.setBackgroundColor(getResources().getColor(R.color.text_blue));
		order_finish_line.setBackgroundColor(getResources().getColor(R.color.transparent));
		order_cancel_line.setBackgroundColor(getResources().getColor(R.color.transparent));
	}
	private void setFinish(){
		tv_order_finish.setTextColor(getResources().getColor(R.color.text_blue));
		tv_order_schedule.setTextColor(getResources().getColor(R.color.text_333));
		tv_order_cancel.setTextColor(getResources().getColor(R.color.text_333));
		
		order_finish_line.setBackgroundColor(getResources().getColor(R.color.text_blue));
		order_schedule_line.setBackgroundColor(getResources().getColor(R.color.transparent));
		order_cancel_line.setBackgroundColor(getResources().getColor(R.color.transparent));
	}
	private void setCancer(){
		tv_order_finish.setTextColor(getResources().getColor(R.color.text_333));
		tv_order_schedule.setTextColor(getResources().getColor(R.color.text_333));
		tv_order_cancel.setTextColor(getResources().getColor(R.color.text_blue));
		
		order_finish_line.setBackgroundColor(getResources().getColor(R.color.transparent));
		order_schedule_line.setBackgroundColor(getResources().getColor(R.color.transparent));
		order_cancel_line.setBackgroundColor(getResources().getColor(R.color.text_blue));
	}

	
}
