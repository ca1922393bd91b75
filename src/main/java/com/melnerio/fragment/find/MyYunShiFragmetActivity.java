/*
 * Hosts three tabs (today, tomorrow and this week), each showing a fortune fragment for the sign
 * name passed in the starting intent's "name" extra. A tab click first marks its label selected,
 * then calls setTabSelection. setTabSelection hides every fragment already created and then either
 * adds the chosen one on first use or shows it again. Fragments are created lazily and kept, so
 * returning to a tab reuses its existing view rather than rebuilding it.
 */
package com.melnerio.fragment.find;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;

public class MyYunShiFragmetActivity extends BaseActivity{
	private TextView jinriText;
	private TextView mingriText;
	private TextView benzhouText;
	private FragmentManager fragmentManager;
	private JinRiYunShiFragment jinriFragment;
	private BenZhouYunShiFragment benzhouFragment;
	private MingRiYunShiFragment mingriFragment;
	private String name;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myyunshi_fragment);
		setHeader("星座运势", true);
		// Read once and handed unchanged to whichever fragment is selected. A missing extra is
		// passed on as null.
		name = getIntent().getStringExtra("name");
		init();		
	}
	private void init(){
		jinriText = (TextView) findViewById(R.id.myyunshi_jinri);
		mingriText = (TextView) findViewById(R.id.myyunshi_mingri);
		benzhouText = (TextView) findViewById(R.id.myyunshi_benzhou);
		jinriText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				setTab_1();
				setTabSelection(1);
			}
		});
		mingriText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				setTab_2();
				setTabSelection(2);
			}
		});
		benzhouText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				setTab_3();
					setTabSelection(3);
			}
		});
		
		setTab_1();
		// fragmentManager must be set before setTabSelection runs, so the first tab is shown only
		// after it is assigned.
		fragmentManager = getFragmentManager();
		setTabSelection(1);
	}
	
	/**
	 * Index 1, 2 and 3 map to today, tomorrow and week. Any other value commits a transaction that
	 * only hides the existing fragments.
	 */
	public void setTabSelection(int index) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		switch (index) {
		case 1:
			if (jinriFragment == null) {
				jinriFragment=new JinRiYunShiFragment();
				transaction.add(R.id.yunshi_content, jinriFragment);
			} else {
				transaction.show(jinriFragment);
			}
			// Called before the commit executes, so a newly added fragment already has the name
			// when its view is created and its request is sent.
			jinriFragment.setIntentName(name);
			break;
		case 2:
			if (mingriFragment == null) {
				mingriFragment=new MingRiYunShiFragment();
				transaction.add(R.id.yunshi_content, mingriFragment);
			} else {
				transaction.show(mingriFragment);
			}
			mingriFragment.setIntentName(name);
			break;
		case 3:
			if (benzhouFragment == null) {
				benzhouFragment=new BenZhouYunShiFragment();
				transaction.add(R.id.yunshi_content, benzhouFragment);
			} else {
				transaction.show(benzhouFragment);
			}
			benzhouFragment.setIntentName(name);
			break;
		default:
			break;
		}
		// Allows the switch even after the activity state is saved, with the risk that this change
		// is lost when the activity is restored.
		transaction.commitAllowingStateLoss();
	}
	
	
	/**
	 * Hides every created fragment so that only the one shown later in the same transaction stays
	 * visible.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (jinriFragment != null) {
			transaction.hide(jinriFragment);
		}
		if (mingriFragment != null) {
			transaction.hide(mingriFragment);
		}
		if (benzhouFragment != null) {
			transaction.hide(benzhouFragment);
		}
	}
	
	/**
	 * Each setTab method selects exactly one label and clears the other two, which keeps the
	 * selected look of the labels in step with the visible tab.
	 */
	private void setTab_1() {
		jinriText.setSelected(true);
		mingriText.setSelected(false);
		benzhouText.setSelected(false);
	}

	private void setTab_2() {
		jinriText.setSelected(false);
		mingriText.setSelected(true);
		benzhouText.setSelected(false);
	}

	private void setTab_3() {
		jinriText.setSelected(false);
		mingriText.setSelected(false);
		benzhouText.setSelected(true);
	}
}
