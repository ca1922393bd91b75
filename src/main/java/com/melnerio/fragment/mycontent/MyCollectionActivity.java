/*
 * Shows the user's collections in three tabs with a filter drop-down. onCreate builds the
 * PopupWindow before init, because init opens tab 1 and every tab fragment is constructed with the
 * popup, its list, its empty-text view and the filter label. Tab clicks update the header tab
 * states, then add a fresh fragment to content_frame while hiding those already added. The filter
 * label toggles the popup, swapping its arrow drawable and dimming the window; the popup's dismiss
 * listener restores full opacity.
 */
package com.melnerio.fragment.mycontent;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseActivity{
    private RelativeLayout header;
    private TextView shaixuan, header_tab_1, header_tab_2, header_tab_3;

    private FragmentManager fragmentManager;
    private PopupWindow seleteMerchantPopWindow;// 筛选下拉
    private ListView merchant_list;// 要显示的陈列数据
    private TextView no_merchant;

    private MyCollectionProjectFragment myCollectionProject;
    private MyCollectionGoodsFragment myCollectionGoods;
    private MyCollectionShopFragment myCollectionShop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tab fragments are handed this screen's views, which the system could not give them
        // back: they are built anew, not taken back from the saved state.
        super.onCreate(null);
        setContentView(R.layout.activity_mycollection);
        setHeader("我的收藏", true);
        initseleteMerchantPopupWindow();
        init();
    }

    private void init() {
        header = (RelativeLayout) findViewById(R.id.header);
        shaixuan = (TextView) findViewById(R.id.shaixuan);
        shaixuan.setVisibility(View.VISIBLE);
        shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShowing picks the direction: a showing popup is dismissed and the arrow points
                // down, otherwise the arrow points up, the popup opens below the header and the
                // window dims to 0.5. Dismissing here also fires the OnDismissListener, which
                // resets alpha to 1.
                if (seleteMerchantPopWindow.isShowing()) {
                    seleteMerchantPopWindow.dismiss();
                    Drawable drawable = getResources().getDrawable(R.drawable.shuaxuan_down);
                    // setCompoundDrawables draws using the drawable's bounds, so the bounds are
                    // set to its minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    shaixuan.setCompoundDrawables(null, null, drawable, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.shuaxuan_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    shaixuan.setCompoundDrawables(null, null, drawable, null);
                    seleteMerchantPopWindow.showAsDropDown(header);
                    backgroundAlpha(0.5f);
                }
            }
        });
        header_tab_1 = (TextView) findViewById(R.id.header_tab_1);
        header_tab_2 = (TextView) findViewById(R.id.header_tab_2);
        header_tab_3 = (TextView) findViewById(R.id.header_tab_3);

        header_tab_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTab_1();
                setTabSelection(1);
            }
        });

        header_tab_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTab_2();
                setTabSelection(2);
            }
        });

        header_tab_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTab_3();
                setTabSelection(3);
            }
        });

        // Assigned before the first setTabSelection, which begins a transaction on this manager.
        fragmentManager = getFragmentManager();
        setTab_1();
        setTabSelection(1);
    }
    /**
     * Each call constructs a new fragment for the index and adds it rather than showing an earlier
     * one; the previous instance is hidden by hideFragments but stays in the manager. E.g. tab 1,
     * then 2, then 1 leaves three added fragments, two hidden. An index outside 1 to 3 only hides
     * all.
     */
    public void setTabSelection(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 1: {
                myCollectionProject = new MyCollectionProjectFragment(merchant_list, seleteMerchantPopWindow, shaixuan, no_merchant);
                transaction.add(R.id.content_frame, myCollectionProject);
                break;
            }
            case 2: {
                myCollectionGoods = new MyCollectionGoodsFragment(merchant_list, seleteMerchantPopWindow, shaixuan, no_merchant);
                transaction.add(R.id.content_frame, myCollectionGoods);
                break;
            }
            case 3: {

                myCollectionShop = new MyCollectionShopFragment(merchant_list, seleteMerchantPopWindow, shaixuan, no_merchant);
                transaction.add(R.id.content_frame, myCollectionShop);
                break;
            }
            default:
                break;
        }
        // commitAllowingStateLoss lets the change go through even after the activity's state is
        // saved, at the cost of that change not being kept in the saved state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction
     *            用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Null checks skip tabs never opened; each field holds only the newest fragment for its
        // tab, and earlier ones were hidden in the call that replaced them.
        if (myCollectionProject != null) {
            transaction.hide(myCollectionProject);
        }
        if (myCollectionGoods != null) {
            transaction.hide(myCollectionGoods);
        }
        if (myCollectionShop != null) {
            transaction.hide(myCollectionShop);
        }
    }
    /**
     * Each setTab_ helper marks exactly one header tab selected; callers pair it with
     * setTabSelection of the same number.
     */
    private void setTab_1() {
        header_tab_1.setSelected(true);
        header_tab_2.setSelected(false);
        header_tab_3.setSelected(false);
    }

    private void setTab_2() {
        header_tab_1.setSelected(false);
        header_tab_2.setSelected(true);
        header_tab_3.setSelected(false);
    }

    private void setTab_3() {
        header_tab_1.setSelected(false);
        header_tab_2.setSelected(false);
        header_tab_3.setSelected(true);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * 筛选商家
     */
    private void initseleteMerchantPopupWindow() {
        // Inflated with no parent, so the popup's own width and height below decide its size.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.popupwindow_seletemerchant, null);
        seleteMerchantPopWindow = new PopupWindow(layout);
        no_merchant = (TextView) layout.findViewById(R.id.no_merchant);
        merchant_list = (ListView) layout.findViewById(R.id.merchant_list);
        // Focusable, a non-null background and outside touch together let a touch outside or the
        // back key dismiss the popup; the empty BitmapDrawable serves as that background.
        seleteMerchantPopWindow.setFocusable(true);
        seleteMerchantPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        seleteMerchantPopWindow.setHeight(500);
        seleteMerchantPopWindow.setBackgroundDrawable(new BitmapDrawable());
        seleteMerchantPopWindow.setOutsideTouchable(true);

        // Every dismissal, whether from the filter label or an outside touch, ends here and
        // restores the window to full opacity.
        seleteMerchantPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window, from 0 to 1: 0.5 dims it while the popup is
     * open, and 1 restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
}
