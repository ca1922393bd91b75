package com.melnerio.fragment.home;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.melnerio.AppTestCase;
import com.melnerio.activity.R;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MallShotsTest extends AppTestCase {
	static void shot(Activity a, String name) throws Exception {
		View root = a.getWindow().getDecorView();
		Bitmap p = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(p));
		try (FileOutputStream out = new FileOutputStream("/tmp/mall/" + name + ".png")) { p.compress(Bitmap.CompressFormat.PNG, 100, out); }
	}
	@Test
	public void shots() throws Exception {
		IntegralMallActivity mall = Robolectric.buildActivity(IntegralMallActivity.class).setup().get();
		long t0 = System.currentTimeMillis();
		try { waitForText(mall, "300积分"); } finally { System.out.println("FIRST " + (System.currentTimeMillis() - t0) + " " + backend.requests() + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); }
		shot(mall, "mall1");
		mall.findViewById(R.id.mall_header_tab_2).performClick(); waitForText(mall, "20积分"); shot(mall, "mall2");
		mall.findViewById(R.id.mall_header_tab_3).performClick(); waitForText(mall, "每日签到"); shot(mall, "mall3");
		mall.findViewById(R.id.mall_header_tab_4).performClick(); waitForText(mall, "美容护理体验券"); shot(mall, "mall4");
		Intent g = new Intent().putExtra("commodityId", "201");
		Activity a = Robolectric.buildActivity(GiftDetails_DHActivity.class, g).setup().get(); waitForText(a, "每人每月限兑两件"); shot(a, "dh");
		a = Robolectric.buildActivity(GiftDetails_CJActivity.class, g).setup().get(); waitForText(a, "4006005678"); shot(a, "cj");
		a = Robolectric.buildActivity(SubmitOrdersActivity.class, g).setup().get(); waitForText(a, "张美丽"); shot(a, "submit");
		a = Robolectric.buildActivity(IntegralMall_AddressListActivity.class, g).setup().get(); waitForText(a, "李丽"); shot(a, "addr");
		a = Robolectric.buildActivity(ChouJiangSuccessActivity.class, g).setup().get(); waitForText(a, "恭喜"); shot(a, "cjok");
		a = Robolectric.buildActivity(SubmitOrdersChoujiangActivity.class, g).setup().get(); waitForText(a, "张美丽"); shot(a, "cjsubmit");
		a = Robolectric.buildActivity(SureChouJiangActivity.class, g).setup().get(); waitForText(a, "补水面膜"); shot(a, "sure");
		a = Robolectric.buildActivity(DuiHuanCGActivity.class, g).setup().get(); shot(a, "cg");
		a = Robolectric.buildActivity(ChangeAddressActivity.class, g).setup().get(); shot(a, "change");
		a = Robolectric.buildActivity(IntegralRuleActivity.class, g).setup().get(); waitForText(a, "积分商城规则"); shot(a, "rule");
	}
}
