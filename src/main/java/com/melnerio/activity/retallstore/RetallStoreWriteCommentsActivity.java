/*
 * Lets the user write a comment with a star rating for one product and submit it. The product and
 * merchant ids come from the launching intent and the author name from stored preferences, all
 * read once in onCreate. A submit click sends these with the text and rating; a status of "100"
 * sets result code 1 and leaves through back(), while any other status shows the server's msg.
 */
package com.melnerio.activity.retallstore;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;

import org.apache.http.Header;
import org.json.JSONObject;

public class RetallStoreWriteCommentsActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView header_back_WriteComments;
	private TextView Submit_Comments;
	private EditText WriteComments_EditText;
	private String content;
	private String merchantId;
	private RatingBar retallStore_shop_item_star;
	private String score;
	private String creater;
	private String productId;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.retallstore_writecomment);
		Intent intent = getIntent();
		merchantId = intent.getStringExtra("merchantId");
		productId = intent.getStringExtra("productId");
		// The nickname is read only here, so a change made while this screen is open is not sent.
		creater = PreferencesUtils.getInstance(this).getNickName();

		header_back_WriteComments = (ImageView) findViewById(R.id.header_back_WriteComments);
		Submit_Comments = (TextView) findViewById(R.id.Submit_Comments);
		WriteComments_EditText = (EditText) findViewById(R.id.WriteComments_EditText);
		retallStore_shop_item_star = (RatingBar) findViewById(R.id.retallStore_shop_item_star);

		header_back_WriteComments.setOnClickListener(this);
		Submit_Comments.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back_WriteComments:
			back();
			break;
		case R.id.Submit_Comments:
			content = WriteComments_EditText.getText().toString();
			// Only zero-length text is refused; text made of spaces alone passes this check and is
			// sent.
			if (!TextUtils.isEmpty(content)) {
				// The rating becomes a float string: 3.5 stars gives "3.5" and 4 stars gives
				// "4.0".
				score = String.valueOf(retallStore_shop_item_star.getRating());
				Submit_Comments(productId, content, score, creater, merchantId);
			} else {
				Toast.makeText(RetallStoreWriteCommentsActivity.this, "内容不能为空。。。",
						Toast.LENGTH_LONG).show();
			}
			break;
		}
	}

	private void Submit_Comments(String productId, String content,
			String score, String creater, String merchantId) {
		RequstClient.Submit_Comments(productId, content, score, creater,
				merchantId, new CustomResponseHandler(this, false) {

					public void onFinish() {
						super.onFinish();
					}

					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
						super.onSuccess(statusCode, headers, responseString);
						try {
							JSONObject obj = new JSONObject(responseString);
							String status = obj.getString("status");

							if (status.equals("100")) {
								// The result intent carries no extras, so the caller sees only
								// result code 1.
								setResult(1,
										new Intent(
												RetallStoreWriteCommentsActivity.this,
												RetallStoreDetailActivity.class));

								back();
							} else {
								// On a non-100 status the screen stays open with the typed text,
								// so the user can submit again.
								String msg = obj.getString("msg");
								Toast.makeText(
										RetallStoreWriteCommentsActivity.this,
										msg, Toast.LENGTH_LONG).show();
							}
						} catch (Exception e) {
							e.getMessage();
						}
					}

				});

	}

	public void onResume() {
		StatService.onResume(this);
		super.onResume();
	}

	public void onPause() {
		StatService.onPause(this);
		super.onPause();
	}
}
