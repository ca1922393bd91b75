/*
 * Builds a three-page emoji keyboard: a ViewPager of 7-column grids whose cells insert
 * image-backed text into an attached EditText, with three indicator views that follow the current
 * page. Every constructor runs editView, which inflates the layout and fills each grid through
 * setPage using an image array and an index-aligned name array. Grid clicks write to etContent, so
 * the view only edits text once an EditText is passed to a constructor or to setEtContent. The
 * last cell of each page works as a delete key that removes either one character or a whole
 * bracketed emoji tag before the cursor.
 */
package com.melnerio.wight.emoji;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import com.melnerio.activity.R;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
public class EmojiView extends LinearLayout {
	//表情集合的ViewPager
	private ViewPager viewPager;
	//装表情的碗
	private ArrayList<GridView> gview;
	//在viewPager内的查看指示器
	private View view1,view2,view3;
	//adapter
	private PagerAdapter padapter;

	/**
	 * Target of all insertions and deletions; it may be null, and then grid clicks do nothing.
	 */
	private EditText etContent;

	public EmojiView(Context context) {
		super(context);
		editView();
	}
	public EmojiView(Context context, EditText etContent) {
		super(context, null);
		this.etContent = etContent;
		editView();
	}
	public EmojiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		editView();
	}
	public EmojiView(Context context, AttributeSet attrs, EditText etContent) {
		super(context, attrs);
		this.etContent = etContent;
		editView();
	}

	public EditText getEtContent() {
		return etContent;
	}
	public void setEtContent(EditText etContent) {
		this.etContent = etContent;
	}

	/**
	 * 重写onMeasure，以父容器给出的尺寸作为自身尺寸，并测量所有子View
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Takes the sizes from the parent's specs whatever their mode, so under WRAP_CONTENT this
		// view fills the maximum the parent offers; children are then measured against the same
		// specs.
		int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
		int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(measureWidth, measureHeight);
		measureChildren(widthMeasureSpec, heightMeasureSpec);
	}
	/**
	 * 重写布局方法，子View自上而下依次排列
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Stacks children top to bottom from the left edge, ignoring padding and gravity; with
		// child heights 40 and 60 the tops land at 0 and 40.
		int mTotalHeight=0;
		int childCount=getChildCount();
		for(int i=0; i<childCount; i++){
			View childView=getChildAt(i);
			int measureHeight=childView.getMeasuredHeight();
			int measuredWidth=childView.getMeasuredWidth();
			childView.layout(0, mTotalHeight, measuredWidth, mTotalHeight+measureHeight);
			mTotalHeight+=measureHeight;
		}
	}
	/**
	 * 初始化表情界面viewPager
	 */
	@SuppressLint({ "ClickableViewAccessibility", "InflateParams" })
	private void editView(){
		LinearLayout ll = (LinearLayout) LayoutInflater.from(getContext()) .inflate(R.layout.emoji_view, null);
		viewPager = (ViewPager) ll.findViewById(R.id.viewpager);
		view1 = ll.findViewById(R.id.view1);
		// The pager first shows page 0, so its indicator starts selected; onPageSelected keeps the
		// three in step after that.
		view1.setSelected(true);
		view2 = ll.findViewById(R.id.view2);
		view3 = ll.findViewById(R.id.view3);
		addView(ll);

		gview = new ArrayList<>();
		GridView gView1 = new GridView(getContext());//第一页表情界面
		// Each page has seven columns, and the length of its image array decides how many rows
		// appear.
		gView1.setNumColumns(7);//设置列数
		gView1.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		gView1.setGravity(Gravity.CENTER);
		gView1.setVerticalSpacing(20);
		gView1.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		setPage(gView1,EmojiUtil.emojiImg01,getResources().getStringArray(R.array.emoji01));
		gview.add(gView1);

		GridView gView2 = new GridView(getContext());//第二页表情界面
		gView2.setNumColumns(7);
		gView2.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		gView2.setGravity(Gravity.CENTER);
		gView2.setVerticalSpacing(20);
		gView2.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		setPage(gView2,EmojiUtil.emojiImg02,getResources().getStringArray(R.array.emoji02));
		gview.add(gView2);

		GridView gView3 = new GridView(getContext());//第三页表情界面
		gView3.setNumColumns(7);
		gView3.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		gView3.setGravity(Gravity.CENTER);
		gView3.setVerticalSpacing(20);
		gView3.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		setPage(gView3,EmojiUtil.emojiImg03,getResources().getStringArray(R.array.emoji03));
		gview.add(gView3);

		padapter = new PagerAdapter() {
			//pagerAdapter四步曲
			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				// Pages are the GridViews themselves, so the key returned by instantiateItem is
				// the view, and comparing identity is enough.
				return arg0 == arg1;
			}

			@Override
			public int getCount() {
				return gview.size();
			}
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				((ViewPager) container).removeView(gview.get(position));
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				((ViewPager) container).addView(gview.get(position));
				return gview.get(position);
			}
		};

		OnPageChangeListener op = new OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				// Only positions 0 to 2 are handled, which matches the three grids added above; a
				// new page needs its own indicator and case here.
				switch (arg0){
					case 0: view1.setSelected(true);view2.setSelected(false);view3.setSelected(false);break;
					case 1: view1.setSelected(false);view2.setSelected(true);view3.setSelected(false);break;
					case 2: view1.setSelected(false);view2.setSelected(false);view3.setSelected(true);break;
				}
			}
		};
		
		viewPager.setAdapter(padapter);
		viewPager.setOnPageChangeListener(op);
	}

	public void setPage(GridView gView ,final int[] imgs , final String[] name){
		//生成表情数据
		ArrayList<HashMap<String, Object>> list = new ArrayList<>();
		// Each map holds only the drawable resource id under "img", which SimpleAdapter binds to
		// the itemImage view of emoji_grid_item.
		for(int i=0; i<imgs.length; i++){
			HashMap<String, Object> emoji = new HashMap<>();
			emoji.put("img", imgs[i]);
			list.add(emoji);
		}
		SimpleAdapter sadapter = new SimpleAdapter(getContext(), list, R.layout.emoji_grid_item, new String[] {"img"}, new int[]{R.id.itemImage});
		gView.setAdapter(sadapter);
		gView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Clicks are ignored until an EditText has been attached.
				if(etContent == null){
					return;
				}
				//获取edittext的光标所在的位置
				int index = etContent.getSelectionStart();
				// The last cell of every page acts as backspace, so that slot must stay at the end
				// of imgs, and name needs an entry for every other position.
				if(position == imgs.length-1){
					//当点击的是删除键的时候，光标之前是表情时，就会自动删除加入的表情文字，否则只是删除一个字符
					String strTmp = etContent.getText().toString();
					String strT = strTmp.substring(0,index);
					// Nothing comes before the cursor, so there is nothing to delete.
					if("".equals(strT))return;
					char ctmp = strT.charAt(strT.length()-1);
					// Trace: for text "ab[/xy]" with the cursor at 7, the text ends in ']' and
					// lastEmoji is 2, so "[/xy]" is looked up in the face map; if it is found,
					// positions 2 to 7 are removed and "ab" is left, otherwise only the ']' is
					// deleted.
					int lastEmoji = strT.lastIndexOf("[/");
					if (ctmp== ']'&&lastEmoji!=-1){
						CharSequence cs =  strTmp.subSequence(lastEmoji, index);
						if (EmojiUtil.getLocalFaceMap(getContext()).get(cs)!=null){
							etContent.getText().delete(lastEmoji, index);
						}else{
							etContent.getText().delete(index-1, index);
						}
					}else {
						etContent.getText().delete(index-1, index);
					}
				}else{
					// The inserted text is the emoji's name with an ImageSpan over its whole
					// length, so the EditText draws the image while getText() still holds the name
					// that the delete branch matches later.
					ImageSpan imageSpan = new ImageSpan(getContext(), imgs[position]);
					SpannableString spanstring = new SpannableString(name[position]);
					spanstring.setSpan(imageSpan, 0, name[position].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					etContent.getText().insert(index, spanstring);
				}
			}
		});
	}
}
