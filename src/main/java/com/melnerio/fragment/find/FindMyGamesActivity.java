/*
 * Shows a list of games fetched from the server, with one entry pulled out and shown as a top
 * banner image. onCreate wires up the list and, when a network is present, requests the games; the
 * success handler parses the reply into myGamesBeans_service, which later list clicks read by
 * position. A list click first reports the click by game ID through getGameClickNum. The game's
 * URL is opened only after the server answers that report with status "100".
 */
package com.melnerio.fragment.find;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.GameTopMessageBean;
import com.melnerio.activity.bean.MyGamesBean;
import com.melnerio.adapter.MyGameAdapter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.ImageManager;
import com.melnerio.util.Utils;
import com.melnerio.wight.MyListView;

import org.apache.http.Header;
import org.json.JSONObject;

public class FindMyGamesActivity extends BaseActivity{
	private MyListView my_Game_xListView;
	private MyGameAdapter adapter;
	private LinearLayout ll_no_network;
	private LinearLayout ll_no_notice;
	/**
	 * Parsed server reply. It stays null until the list request succeeds, and the item click
	 * handler reads entries from it by list position.
	 */
	private MyGamesBean myGamesBeans_service;
	private ImageView topGuangGaoimg;
	/**
	 * Entry whose SORT is "1". It is shown as the banner image instead of as a list row, and its
	 * URL opens when the banner is tapped.
	 */
	private GameTopMessageBean topGuangGao;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_my_games);
		setHeader("游戏", true);
		ll_no_notice = (LinearLayout) findViewById(R.id.ll_no_notice);
		ll_no_network = (LinearLayout) findViewById(R.id.ll_no_network);
		topGuangGaoimg = (ImageView) findViewById(R.id.topGuangGaoimg);
		my_Game_xListView = (MyListView) findViewById(R.id.my_Game_xListView);
		my_Game_xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// The click position is used directly as an index into the parsed data, so the
				// adapter's row order and this list's order must match.
				if(myGamesBeans_service.getData().size() != 0){
				getGameClickNum
				(myGamesBeans_service.getData().get(position).getURL(),
						myGamesBeans_service.getData().get(position).getID());
				}
			}
		});
		// Without a network, no request is made and the no-network panel replaces the empty-list
		// notice.
		if (Utils.isNetworkConnected(this)) {
			getQueryGameListForC();
		}else {
			ll_no_network.setVisibility(View.VISIBLE);
			ll_no_notice.setVisibility(View.GONE);
		}
	}
	/**
	 * 获取游戏列表
	 */
   private void getQueryGameListForC() {
	RequstClient.getQueryGameListForC(new CustomResponseHandler(this, true) {
		@Override
		public void onFinish() {
			super.onFinish();
		}
		@Override
		public void onSuccess(int statusCode, Header[] headers, String content) {
			super.onSuccess(statusCode, headers, content);
			try {
				JSONObject obj = new JSONObject(content);
				// Any status other than "100" is an error: the server's msg is shown and the list
				// is left unchanged.
				if (!obj.getString("status").equals("100")) {
					String msg = obj.getString("msg");
					Toast.makeText(FindMyGamesActivity.this, msg, Toast.LENGTH_LONG).show();
				}else {
				Gson gson = new Gson();
				myGamesBeans_service = gson.fromJson(content, MyGamesBean.class);
				// A null or empty data array shows the no-notice panel instead of a list.
				if (myGamesBeans_service.getData() != null&&myGamesBeans_service.getData().size() != 0) {
					ll_no_network.setVisibility(View.GONE);
					ll_no_notice.setVisibility(View.GONE);
					adapter =new MyGameAdapter(FindMyGamesActivity.this, myGamesBeans_service.getData());
					my_Game_xListView.setAdapter(adapter);
					// Scans for the banner entry and removes each match from the data list. If
					// several entries have SORT "1", each one overwrites the last, so the final
					// match scanned is kept.
					for (int i = 0; i < myGamesBeans_service.getData().size(); i++) {
						if (myGamesBeans_service.getData().get(i).getSORT().equals("1")) {
							topGuangGao = new GameTopMessageBean(
									myGamesBeans_service.getData().get(i).getSORT(),
									myGamesBeans_service.getData().get(i).getNAME(), 
									myGamesBeans_service.getData().get(i).getDESCRIPTION(),
									myGamesBeans_service.getData().get(i).getAPP_PIC_URL(), 
									myGamesBeans_service.getData().get(i).getCLICK_COUNT(),
									myGamesBeans_service.getData().get(i).getID(),
									 myGamesBeans_service.getData().get(i).getSTATUS(),
									 myGamesBeans_service.getData().get(i).getURL());
							myGamesBeans_service.getData().remove(i);
						}
					}
					// The banner loads the chosen entry's picture URL. Tapping it opens that
					// entry's URL with an ACTION_VIEW intent, without reporting a click count.
					ImageManager.Load(topGuangGao.getAPP_PIC_URL(), topGuangGaoimg);
					topGuangGaoimg.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							Intent intent=new Intent();
							intent.setAction("android.intent.action.VIEW");
							Uri uri = Uri.parse(topGuangGao
									.getURL());
							intent.setData(uri); 
							mContext.startActivity(intent); 
						}
					});
				}else {
					ll_no_network.setVisibility(View.GONE);
					ll_no_notice.setVisibility(View.VISIBLE);
				}
			  }
			} catch (Exception e) {
				// JSON parse errors or missing keys end up here and leave the screen as it was.
				e.getMessage();
			}
		}
	});
   }
   /**
    * 获取游戏点击数
    */
   private void getGameClickNum(final String url,String ID) {
	// Reports one click for the game ID. The URL is final so the success handler can still open it
	// after the reply arrives.
	RequstClient.getGameClickNum(ID, new CustomResponseHandler(
					(Activity) mContext, true) {
				@Override
				public void onFinish() {
					super.onFinish();
				}
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						String content) {
					super.onSuccess(statusCode, headers, content);
					try {
						JSONObject obj = new JSONObject(content);
						if (!obj.getString("status").equals("100")) {
							String msg = obj.getString("msg");
							Toast.makeText(mContext, msg, Toast.LENGTH_LONG)
							.show();
						} else {
							// Only after the server accepts the click with status "100" is the
							// game URL handed to whatever app handles ACTION_VIEW for it.
							Intent intent=new Intent();
							intent.setAction("android.intent.action.VIEW");
							Uri uri = Uri.parse(url);
							intent.setData(uri); 
							mContext.startActivity(intent); 
						}
					} catch (Exception e) {
						e.getMessage();
					}

				}
			});
}
}
