/*
 * Confirms a successful exchange by loading the image at the "url" extra. Its button sets
 * AppContext.isExchangeRecord, opens IntegralMallActivity and then calls back().
 */
package com.melnerio.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.melnerio.AppContext;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.util.ImageManager;

/**
 *兑换成功
 */

public class DuiHuanCGActivity extends BaseActivity  {
	
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.duihuan_cg);
		url = getIntent().getStringExtra("url");
		setHeader("兑换成功", true);
		button();
		
	}
	
	private void button(){
		ImageView show_duihuan_cg = (ImageView)findViewById(R.id.show_duihuan_cg);
		ImageManager.Load(url, show_duihuan_cg);
		
		Button duihuan_cg_look = (Button)findViewById(R.id.duihuan_cg_look);
		duihuan_cg_look.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A static flag on AppContext, set before the mall screen starts; nothing here
				// resets it.
				AppContext.isExchangeRecord = true;
				Intent intent = new Intent(DuiHuanCGActivity.this, IntegralMallActivity.class);
				startActivity(intent);
				back();
			}
		});
	}
	
}
