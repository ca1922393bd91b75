/*
 * Shows a product's brand, specification, effect description and one image row per comma-separated
 * picture URL. The detail activity passes the data in through getIntroductionContent, which only
 * stores it. The fields are read once, in onCreateView, so the data must be set before the view is
 * created.
 */
package com.melnerio.activity.retallstore;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.StoreProductDetail;
import com.melnerio.util.ImageManager;

@SuppressLint("ValidFragment")
public class RetallStoreProductIntroduction extends Fragment{
	
	//商品详细信息
	private StoreProductDetail.StoreProductDetailData data_;
	private View view;
	private TextView introduction_BRAND_NAME,introduction_GUIGE,introduction_EFFECT_DESC;
	private LinearLayout introduction_EFFECT_PICTURE;
	
	private String PICTURE_URL,GUIGE;

	/**
	 * Called each time the introduction tab is selected, but a view that already exists is not
	 * redrawn from the new values.
	 */
	public void getIntroductionContent(StoreProductDetail.StoreProductDetailData data,String GUIGE_){
		this.data_ = data;
		this.GUIGE = GUIGE_;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = View.inflate(getActivity(), R.layout.retallstore_product_introduction, null);
		initView();
		return view;
	}

	private void initView() {
		introduction_BRAND_NAME = (TextView) view.findViewById(R.id.introduction_BRAND_NAME);
		introduction_GUIGE = (TextView) view.findViewById(R.id.introduction_GUIGE);
		introduction_EFFECT_DESC = (TextView) view.findViewById(R.id.introduction_EFFECT_DESC);
		introduction_EFFECT_PICTURE = (LinearLayout) view.findViewById(R.id.introduction_EFFECT_PICTURE);
		introduction_GUIGE.setText(GUIGE);
		introduction_BRAND_NAME.setText(data_.getBRAND_NAME());
		introduction_EFFECT_DESC.setText(data_.getEFFECT_DESC());
		getPICTURE_URL();
	}

	/**
	 * Each URL is loaded into its own inflated row appended to introduction_EFFECT_PICTURE, so
	 * "a.jpg,b.jpg,c.jpg" gives three rows.
	 */
	private void getPICTURE_URL() {
		PICTURE_URL = data_.getPICTURE_URL();
		String [] pic_url = PICTURE_URL.split(",");
		
		if(pic_url!=null && pic_url.length!=0){
			for (int i = 0; i <pic_url.length; i++) {
				View view_pic = View.inflate(getActivity(), R.layout.retallstore_product_introduction_pic, null);
				ImageView show_pic_img = (ImageView) view_pic.findViewById(R.id.show_pic_img);
				ImageManager.Load(pic_url[i], show_pic_img);
				introduction_EFFECT_PICTURE.addView(view_pic);
			}
		}
	}

	
}
