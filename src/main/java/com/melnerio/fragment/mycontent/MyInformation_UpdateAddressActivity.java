/*
 * Adds a new delivery address or edits an existing one. The "id" intent extra picks the mode: a
 * missing or empty id shows the add title and wires the save button to add(), and any other id
 * fills the fields from intent extras and wires it to update(). Both paths call checkinfo() first,
 * which copies the trimmed field text into the name, phone, area, address and postcode fields that
 * the request then sends. After the server answers status "100", the fromActivity extra decides
 * which screen opens next. The two order screens also get the saved address stored in preferences,
 * and AppContext.isUpdateAddress is set for them.
 */
package com.melnerio.fragment.mycontent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnerio.AppContext;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.fragment.home.SubmitOrdersActivity;
import com.melnerio.fragment.home.SubmitOrdersChoujiangActivity;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.util.StringUtils;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 更新 收货地址
 *
 */
public class MyInformation_UpdateAddressActivity extends BaseActivity {
    private TextView myinfo_address_title;
    private EditText myinfo_address_consignee;
    private EditText myinfo_address_phone;
    private EditText myinfo_address_area;
    private EditText myinfo_address_address;
    private EditText myinfo_address_postcode;
    private CheckBox myinfo_select_check;
    private ImageView myinfo_save;

    /**
     * The user id from preferences, sent with both the add and the update request.
     */
    private String customerId;
    private String id;
    private String name;
    private String phone;
    private String area;
    private String address;
    private String postcode;
    /**
     * Default flag as the server takes it: "0" means this is the default address and "1" means it
     * is not. The check box listener and the initial check in getData both use this inverted
     * mapping.
     */
    private String isdefault;
    /**
     * Compared against "SubmitOrdersActivity" and "SubmitOrdersChoujiangActivity" after a save;
     * null or any other value leads back to MyInformation_AddressActivity.
     */
    private String fromActivity;//记录是从哪个Activity打开的


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinfo_updateaddress);
        setHeader(getResources().getString(R.string.myinfo_address),true);
        fromActivity = getIntent().getStringExtra("fromActivity");
        PreferencesUtils pre = PreferencesUtils.getInstance(this);
        customerId = pre.getUserId();
        // initView must run before getData, because getData writes text into the views and
        // attaches listeners to them.
        initView();
        getData();
    }

    private TextView myinfo_select_check_text;
    private void initView() {
        myinfo_address_title= (TextView) findViewById(R.id.myinfo_address_title);
        myinfo_address_consignee = (EditText) findViewById(R.id.myinfo_address_consignee);
        myinfo_address_phone = (EditText) findViewById(R.id.myinfo_address_phone);
        myinfo_address_area = (EditText) findViewById(R.id.myinfo_address_area);
        myinfo_address_address = (EditText) findViewById(R.id.myinfo_address_address);
        myinfo_address_postcode = (EditText) findViewById(R.id.myinfo_address_postcode);
        myinfo_select_check = (CheckBox) findViewById(R.id.myinfo_select_check);
        myinfo_select_check_text= (TextView) findViewById(R.id.myinfo_select_check_text);
        myinfo_save= (ImageView) findViewById(R.id.myinfo_save);
    }

    private void getData() {
        id = getIntent().getStringExtra("id");
        name =  getIntent().getStringExtra("consignee");
        phone =  getIntent().getStringExtra("phone");
        area =  getIntent().getStringExtra("area");
        address =  getIntent().getStringExtra("address");
        postcode =  getIntent().getStringExtra("postcode");
        isdefault =  getIntent().getStringExtra("isdefault");
        // A missing extra is treated as not default, so an add request sends "1" unless the check
        // box listener changes it.
        if (isdefault==null){
            isdefault = "1";
        }
        // "".equals(id) is called on the literal, so a null id does not throw here and also counts
        // as add mode.
        if("".equals(id) || id==null){
            //新增收货地址
            myinfo_address_title.setText(getResources().getString(R.string.myinfo_address_title_add));
            myinfo_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(checkinfo()){
                        add();
                    }
                }
            });
        }else{
            //修改收货地址
            myinfo_address_title.setText(getResources().getString(R.string.myinfo_address_title_update));
            myinfo_address_consignee.setText(name);
            myinfo_address_phone.setText(phone);
            myinfo_address_area.setText(area);
            myinfo_address_address.setText(address);
            myinfo_address_postcode.setText(postcode);
            // This setChecked runs before the change listener is attached below, so it does not
            // fire the listener; isdefault already holds the matching value.
            if(isdefault.equals("0")){
                myinfo_select_check.setChecked(true);
            }else{
                myinfo_select_check.setChecked(false);
            }
            myinfo_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(checkinfo()){
                        update();
                    }
                }
            });
        }
        // Keeps isdefault in step with the box: checked gives "0", unchecked gives "1".
        myinfo_select_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    isdefault="0";
                }else{
                    isdefault="1";
                }
            }
        });
        // Tapping the label flips the box, and that fires the change listener above, so isdefault
        // follows the label tap as well.
        myinfo_select_check_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myinfo_select_check.isChecked()) {
                    myinfo_select_check.setChecked(false);
                } else {
                    myinfo_select_check.setChecked(true);
                }
            }
        });
    }

    /**
     * 校验信息
     */
    private boolean checkinfo(){
        // Runs the checks in order: consignee, phone, area, address, postcode. The first failure
        // shows one toast and returns false, so each tap shows at most one message. The checks
        // compare trimmed text, so a consignee typed as three spaces trims to "" and fails the
        // first check. The trimmed values are written into the fields that add() and update()
        // send, which is why this must run before either request.
        boolean flag = false;
        name = myinfo_address_consignee.getText().toString().trim();
        phone = myinfo_address_phone.getText().toString().trim();
        area = myinfo_address_area.getText().toString().trim();
        address = myinfo_address_address.getText().toString().trim();
        postcode = myinfo_address_postcode.getText().toString().trim();
        if (name.equals("") || name == null){
            Toast.makeText(this, "收货人不能为空！", Toast.LENGTH_SHORT).show();
            return  flag;
        }
        if (phone.equals("") || phone == null){
            Toast.makeText(this, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
            return flag ;
        }else{
            // A non-empty phone must still pass StringUtils.isPhoneNumber; otherwise the format
            // toast is shown instead of the empty toast.
            if(!StringUtils.isPhoneNumber(phone)){
                Toast.makeText(this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
                return flag ;
            }
        }
        if (area.equals("") || area == null){
            Toast.makeText(this, "所在区域不能为空！", Toast.LENGTH_SHORT).show();
            return flag ;
        }
        if (address.equals("") || address == null){
            Toast.makeText(this, "详细地址不能为空！", Toast.LENGTH_SHORT).show();
            return flag ;
        }
        if (postcode.equals("") || postcode == null){
            Toast.makeText(this, "邮政编码不能为空！", Toast.LENGTH_SHORT).show();
            return flag ;
        }else{
            // The postcode gets the same two-step check as the phone: empty first, then
            // StringUtils.isPost.
            if(!StringUtils.isPost(postcode)){
                Toast.makeText(this, "请输入正确的邮政编码！", Toast.LENGTH_SHORT).show();
                return flag ;
            }
        }
        flag = true;
        return flag;
    }

    private void add() {
        // Sends the trimmed fields from checkinfo together with customerId and the current
        // isdefault. The result arrives in onSuccess below.
        RequstClient.customerAddCustomerAddress(name,phone,address,area,postcode,customerId,isdefault , new
                CustomResponseHandler(this, true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String content) {
                        super.onSuccess(statusCode, headers, content);
                        try {
                            JSONObject obj = new JSONObject(content);
                            // Status "100" marks success; any other status shows the server's
                            // "msg" text and leaves the screen open so the user can retry.
                            if (obj.getString("status").equals("100")) {
                                // A new address has no id of its own, so the server's addressID is
                                // what gets stored in preferences. This local variable shadows the
                                // id field.
                                String id = obj.getString("addressID");
                                if (fromActivity != null && fromActivity.equals("SubmitOrdersChoujiangActivity")) {
                                    // The flag and the stored address are set before the order
                                    // screen starts, so they are already in place when that screen
                                    // reads them.
                                    AppContext.isUpdateAddress = true;
                                    PreferencesUtils pre = PreferencesUtils.getInstance(MyInformation_UpdateAddressActivity.this);
                                    pre.setMallAddress(id,name,phone,address);
                                    Intent intent = new Intent(MyInformation_UpdateAddressActivity.this, SubmitOrdersChoujiangActivity.class);
                                    startActivity(intent);
                                } else if (fromActivity != null && fromActivity.equals("SubmitOrdersActivity")) {
                                    AppContext.isUpdateAddress = true;
                                    PreferencesUtils pre = PreferencesUtils.getInstance(MyInformation_UpdateAddressActivity.this);
                                    pre.setMallAddress(id,name,phone,address);
                                    Intent intent = new Intent(MyInformation_UpdateAddressActivity.this, SubmitOrdersActivity.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(MyInformation_UpdateAddressActivity.this, MyInformation_AddressActivity.class);
                                    startActivity(intent);
                                }
                                // Runs after startActivity in all three branches, so the next
                                // screen is opened before this one goes away.
                                back();
                            } else {
                                String msg = obj.getString("msg");
                                Toast.makeText(MyInformation_UpdateAddressActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // A bad body or a missing "status", "msg" or "addressID" key lands
                            // here; no navigation or toast happens and the screen stays open.
                            e.getMessage();
                        }
                    }
                });
    }

    private void update() {
        // Unlike add, this passes the id that came in the intent, and the server answer is not
        // expected to carry an addressID.
        RequstClient.customerUpdateCustomerAddress(id,name,phone,address,area,postcode,customerId,isdefault , new
                CustomResponseHandler(this, true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String content) {
                        super.onSuccess(statusCode, headers, content);
                        try {
                            JSONObject obj = new JSONObject(content);
                            if (obj.getString("status").equals("100")) {
                                // The two order-screen names are checked in the opposite order
                                // from add(); because the names differ, the chosen branch is the
                                // same.
                                if (fromActivity != null && fromActivity.equals("SubmitOrdersActivity")) {
                                    AppContext.isUpdateAddress = true;
                                    PreferencesUtils pre = PreferencesUtils.getInstance(MyInformation_UpdateAddressActivity.this);
                                    // Stores the id field from the intent, since update() gets no
                                    // new id back.
                                    pre.setMallAddress(id,name,phone,address);
                                    Intent intent = new Intent(MyInformation_UpdateAddressActivity.this, SubmitOrdersActivity.class);
                                    startActivity(intent);
                                }else if (fromActivity != null && fromActivity.equals("SubmitOrdersChoujiangActivity")) {
                                    AppContext.isUpdateAddress = true;
                                    PreferencesUtils pre = PreferencesUtils.getInstance(MyInformation_UpdateAddressActivity.this);
                                    pre.setMallAddress(id,name,phone,address);
                                    Intent intent = new Intent(MyInformation_UpdateAddressActivity.this, SubmitOrdersChoujiangActivity.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(MyInformation_UpdateAddressActivity.this, MyInformation_AddressActivity.class);
                                    startActivity(intent);
                                }
                                back();
                            } else {
                                String msg = obj.getString("msg");
                                Toast.makeText(MyInformation_UpdateAddressActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                });
    }
}
