/*
 * Confirmation screen shown after a booking, with a home button and two follow-up actions. The
 * merchant id comes from the "merchantId" extra and is passed on under "merchantID" when the user
 * continues booking. The home and view-order actions finish this screen, while continue booking
 * leaves it on the back stack.
 */
package com.melnerio.activity.project;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.DPSY_gsjjActivity;
import com.melnerio.activity.MainActivity;
import com.melnerio.activity.R;
import com.melnerio.fragment.mycontent.MyOrderActivity;

public class MakeAppointmentSuccessActivity extends BaseActivity {
    private ImageView header_right_home_Img;
    private String merchantId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_makeappointmentsuccess);
        setHeader("预约成功", true);
        // Null if the starting intent lacks the extra; the value is forwarded unchanged.
        merchantId = getIntent().getStringExtra("merchantId");
        init();
    }

    private void init() {
        header_right_home_Img = (ImageView) findViewById(R.id.header_right_home_Img);
        header_right_home_Img.setVisibility(View.VISIBLE);
        header_right_home_Img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MakeAppointmentSuccessActivity.this, MainActivity.class));
                // finish removes this screen, so pressing back from home does not return to the
                // confirmation.
                finish();
            }
        });

        TextView jixuyuyue = (TextView) findViewById(R.id.jixuyuyue);
        TextView chakandingdan = (TextView) findViewById(R.id.chakandingdan);
        jixuyuyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MakeAppointmentSuccessActivity.this, DPSY_gsjjActivity.class);
                intent.putExtra("merchantID", merchantId);
                startActivity(intent);
            }
        });
        chakandingdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MakeAppointmentSuccessActivity.this, MyOrderActivity.class);
                // Passes a string that names this screen to MyOrderActivity under the
                // "fromActivity" key.
                intent.putExtra("fromActivity", "MakeAppointmentSuccessActivity");
                startActivity(intent);
                finish();
            }
        });
    }
}
