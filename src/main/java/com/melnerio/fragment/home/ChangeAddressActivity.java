/*
 * Lets the user edit a delivery recipient's name, phone, detailed address and postal code, and
 * sends the edited values back to the screen that opened it. onCreate reads the caller's values
 * from intent extras into the SubmitOrders_* fields, and then initEditText binds the text boxes,
 * prefills them and installs the submit listener. On submit, the trimmed inputs are copied into
 * the update_* fields and checked by checkout. A result intent is built, chosen by the caller name
 * in fromActivity, and back() closes the page only when that check passes.
 */
package com.melnerio.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.util.StringUtils;

public class ChangeAddressActivity extends BaseActivity {//地址更改页
	private EditText change_address_userName,                //收货人的姓名文本框
	                 change_address_phoneNum,                //收货人的联系电话
	                 change_address_Datailed,                //收货人的详细地址
	    			 change_Zip_Code,                        //用户的使用的邮政编码
					 change_address_Privincial_city,         //省，市，直辖市显示框
					 change_address_Street;                  //地图的街道显示
	private Button sure_Change;//提交修改地址
	private String uodate_code   = null,   //更新后的所在地邮编
    			   update_phone  = null,   //更新后的手机
    			   update_userName = null, //更新后的名字
    			   update_address = null,  //更新后的地址
    			     
    			     
    			                SubmitOrders_userName_,  //要修改的用户名
    			                SubmitOrders_user_Phone_,  //要修改的手机号   
    			                SubmitOrders_user_Address_,//要修改的地址
    			                SubmitOrders_user_ZipCode_,//要修改的邮编
    			                fromActivity;//前一个页面的名字

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_address);
		setHeader("收货地址", true);
		
		
		//取出从前面页面传递过来的收货人信息
		
		Intent intent = getIntent();
		// The name in fromActivity picks the result branch on submit. setResult is called only for
		// the two caller names tested there. Any other name still closes the page, but this code
		// sets no result data.
		fromActivity             = intent.getStringExtra("fromActivity");//从那个页面来的
		SubmitOrders_userName_   = intent.getStringExtra("SubmitOrders_userName");//取出收货人姓名
		SubmitOrders_user_Phone_ = intent.getStringExtra("SubmitOrders_user_Phone");//取出电话号码
		SubmitOrders_user_Address_ = intent.getStringExtra("SubmitOrders_user_Address");//详细地址
		SubmitOrders_user_ZipCode_ = intent.getStringExtra("SubmitOrders_user_ZipCode");//取出邮政编码
		
		
		initEditText();
	}

	private void initEditText() {//填充初始化文本框控件内容
		change_address_userName = (EditText) findViewById(R.id.change_address_userName);//消费者姓名
		change_address_phoneNum = (EditText) findViewById(R.id.change_address_phoneNum);//电话号码
		
		change_address_Datailed = (EditText) findViewById(R.id.change_address_Datailed);//详细地址
		change_Zip_Code         = (EditText) findViewById(R.id.change_Zip_Code);//邮编
		change_address_Privincial_city = (EditText) findViewById(R.id.change_address_Privincial_city);//省，市，直辖市
		change_address_Street          = (EditText) findViewById(R.id.change_address_Street);
		
		//以下内容为初始化填充文本框内容
		change_address_userName.setText(SubmitOrders_userName_);
		change_address_phoneNum.setText(SubmitOrders_user_Phone_);
		change_address_Datailed.setText(SubmitOrders_user_Address_);
		// The postal code goes in as a hint, not as text. If the user leaves the field alone,
		// getText is empty and an empty code is returned, because checkout does not require it.
		change_Zip_Code.setHint(SubmitOrders_user_ZipCode_);
		//以上内容为初始化填充文本框内容
		sure_Change = (Button) findViewById(R.id.sure_Change);//确定修改按钮
		sure_Change.setOnClickListener(new View.OnClickListener() {//确定修改按钮的监听
			public void onClick(View arg0) {//赋值用户输入的内容，验证用户输入的详细地址，手机号码
				// trim() makes input that is only spaces count as empty in checkout.
				update_userName   = change_address_userName.getText().toString().trim();//更新的姓名
				update_phone      = change_address_phoneNum.getText().toString().trim();//更新的手机号
				update_address    = change_address_Datailed.getText().toString().trim();//更新的详细地址
				uodate_code       = change_Zip_Code.getText().toString().trim();//更新的所在地的邮编
			if (checkout()) {                
				// The class given to the Intent only labels the data. setResult delivers the
				// extras to whichever activity started this one for a result.
				if (fromActivity.equals("SubmitOrdersActivity") ) {//交易
					Intent intent = new Intent(ChangeAddressActivity.this, SubmitOrdersActivity.class);//交易
					intent.putExtra("update_userName", update_userName);//更新后的姓名
					intent.putExtra("update_phone", update_phone);//更新的电话号码
					intent.putExtra("update_address", update_address);//更新的详细地址
					// The key keeps the spelling "uodate_code", and receivers must read that exact
					// key.
					intent.putExtra("uodate_code", uodate_code);//更新的邮编
					setResult(RESULT_OK, intent);//返回ok值，后退()关闭本界面
					
				}else if(fromActivity.equals("SubmitOrdersChoujiangActivity")){//抽奖
					Intent intent = new Intent(ChangeAddressActivity.this, SubmitOrdersChoujiangActivity.class);//用户兑奖
					intent.putExtra("update_userName", update_userName);//更新后的姓名
					intent.putExtra("update_phone", update_phone);//更新的电话号码
					intent.putExtra("update_address", update_address);//更新的详细地址
					intent.putExtra("uodate_code", uodate_code);//更新的邮编
					setResult(RESULT_OK, intent);//返回ok值，后退()关闭本界面
				}
				// back() runs after setResult, so the result is attached before the page closes.
				back();//返回前一页
			}
			}
		});
	}

	/**
	 * Checks the inputs in a fixed order: name, phone present, phone format by
	 * StringUtils.isPhoneNumber, then address. The first failure shows a single toast and returns
	 * false, and the postal code is never checked.
	 */
	private boolean checkout() {
		boolean flag = false;
		// The values come from toString().trim(), so they are not null when called from the submit
		// listener. The null tests matter only if checkout runs before those fields are assigned.
		if ("".equals(update_userName) || update_userName == null) {
			Toast.makeText(ChangeAddressActivity.this, "姓名不能为空！",
					Toast.LENGTH_SHORT).show();
		} else if ("".equals(update_phone) || update_phone == null) {
			Toast.makeText(ChangeAddressActivity.this, "手机号不能为空！",
					Toast.LENGTH_SHORT).show();
		} else if (!StringUtils.isPhoneNumber(update_phone)) {
			Toast.makeText(ChangeAddressActivity.this, "请输入正确的手机号！",
					Toast.LENGTH_SHORT).show();
		} else if ("".equals(update_address) || update_address == null) {
			Toast.makeText(ChangeAddressActivity.this, "详细地址不能为空！",
					Toast.LENGTH_SHORT).show();
		} else {
			flag = true;
		}
		return flag;
	}
}
