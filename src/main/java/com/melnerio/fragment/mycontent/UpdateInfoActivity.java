/*
 * Edits a single profile text value and returns it to the caller as an activity result. The caller
 * passes the header title and the current value as the headerTitle and text extras. On save, the
 * title also picks the check: email format, a 30-unit limit for name or nickname, a 60-unit limit
 * for the 更改心得 text, or none. Valid input goes into the textUpdate extra with RESULT_OK before
 * back() is called.
 */
package com.melnerio.fragment.mycontent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.util.StringUtils;

//完善用户信息
public class UpdateInfoActivity extends BaseActivity {
	private EditText editText_update;
	private String text;
	private String headerTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updateinfo);
		headerTitle = getIntent().getStringExtra("headerTitle");
		text = getIntent().getStringExtra("text");
		setHeader(headerTitle, true);
		initView();
	}
	
	private void initView() {
		editText_update = (EditText)findViewById(R.id.editText_update);
		// Null or empty text leaves the field blank.
		if(!"".equals(text)&&text!=null){
			editText_update.setText(text);
		}
		TextView header_right = (TextView)findViewById(R.id.header_right);
		header_right.setText("保存");
		header_right.setVisibility(View.VISIBLE);
		header_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String textUpdate = editText_update.getText().toString().trim();
				// headerTitle must be present in the intent; if it is null, this comparison throws
				// on the first save click.
				if(headerTitle.equals("更改邮箱")){
					if(StringUtils.isEmail(textUpdate)){
						Intent intent=new Intent(UpdateInfoActivity.this,MyInformationActivity.class);
						intent.putExtra("textUpdate", textUpdate);
						UpdateInfoActivity.this.setResult(RESULT_OK, intent);
						UpdateInfoActivity.this.back();//完成了，才回到我的信息界面
					}else{
						Toast.makeText(UpdateInfoActivity.this, "邮箱格式错误!", Toast.LENGTH_SHORT).show();
					}
				}else if(headerTitle.equals("更改姓名")||headerTitle.equals("更改昵称")){
					// Units come from getStrLength, where non-ASCII chars count 2. So 30 units is
					// 15 Chinese characters or 30 ASCII ones, which matches the toast's limit of
					// 15.
					if(getStrLength(textUpdate)<=30){
						Intent intent=new Intent(UpdateInfoActivity.this,MyInformationActivity.class);
						intent.putExtra("textUpdate", textUpdate);
						UpdateInfoActivity.this.setResult(RESULT_OK, intent);
						UpdateInfoActivity.this.back();//完成了，才回到我的信息界面
					}else{
						Toast.makeText(UpdateInfoActivity.this, "输入文字不能超过15个!", Toast.LENGTH_SHORT).show();
					}
				}else if(headerTitle.equals("更改心得")){
					// 60 units allows 30 double-width characters, which matches the message's
					// limit of 30.
					if(getStrLength(textUpdate)<=60){
						Intent intent=new Intent(UpdateInfoActivity.this,MyInformationActivity.class);
						intent.putExtra("textUpdate", textUpdate);
						UpdateInfoActivity.this.setResult(RESULT_OK, intent);
						UpdateInfoActivity.this.back();//完成了，才回到我的信息界面
					}else{
						Toast.makeText(UpdateInfoActivity.this, "输入文字不能超过30个!", Toast.LENGTH_SHORT).show();
					}
				}else{
					// Any other title saves the text without validation.
					Intent intent=new Intent(UpdateInfoActivity.this,MyInformationActivity.class);
					intent.putExtra("textUpdate", textUpdate);
					UpdateInfoActivity.this.setResult(RESULT_OK, intent);
					UpdateInfoActivity.this.back();//完成了，才回到我的信息界面
				}
			}
		});
	}

	/**
	 * 得到字符长度
	 * 
	 */

	public static int getStrLength(String s) {
		// Counts each char once, plus once more if it is outside 0–127. For example, "ab中" gives
		// 1+1+2 = 4. Null gives 0. Counting is per UTF-16 char, so a surrogate pair counts 4.
		int valueLength = 0;
		if (s == null) {
			return valueLength;
		} else {
			// ASCII字符长度为1，其他字符（如中文）长度为2
			char[] c = s.toCharArray();
			for (int i = 0; i < c.length; i++) {
				valueLength++;
				if (!isLetter(c[i])) {
					valueLength++;
				}
			}
			return valueLength;
		}
	}

	public static boolean isLetter(char c) {
		int k = 0x80;
		// Integer division by 0x80 is 0 only for values 0–127, so any 7-bit char returns true,
		// including digits, spaces and punctuation.
		return c / k == 0 ? true : false;
	}


}
