/*
 * Compound counter control: a number field between a minus and a plus button, built by inflating a
 * layout into this LinearLayout. The count is kept both in num and in the field's text. The
 * buttons step num and write it back. A TextWatcher parses every text change into num again and
 * reports it through OnNumChangeListener. Construction runs initialise() before setViewListener(),
 * so writing the starting value fires no callback, while later setNum calls and button clicks pass
 * through the watcher.
 */
package com.melnerio.wight;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.melnerio.activity.R;

public class AddAndSubView extends LinearLayout {

	Context context;
	/**
	 * Working copy of the count that the buttons step; the text watcher overwrites it whenever the
	 * field's text changes.
	 */
	int num ;
	
	LinearLayout mainLinearLayout;
	LinearLayout leftLinearLayout;
	LinearLayout rightLinearLayout;
	LinearLayout centerLinearLayout;
	Button addButton;
	Button subButton;
	EditText editText;
	
	OnNumChangeListener onNumChangeListener;
	
	int editTextMinimumWidth;
	int editTextMinimumHeight;
	int editTextLayoutWidth;
	int editTextLayoutHeight;
	int editTextHeight;
	int editTextMinHeight;
	
	public AddAndSubView(Context context) {
		super(context);
		this.context = context;
		num = 0;
		control();
	}
	
	public AddAndSubView(Context context,int num) {
		super(context);
		this.context = context;
		this.num = num;
		control();
	}
	
	/**
	 * Like the two code-only constructors, this constructor sets the context field before
	 * initialise() inflates the layout.
	 */
	public AddAndSubView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		num = 0;
		control();
	}
	
	/**
	 * 整体控制
	 */
	private void control() {
		initialise();
		setViewListener();
	}
	/**
	 * 初始化各组件
	 */
	private void initialise() {
		//获取各组件
		mainLinearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.addandsub_view, null);
		addButton = (Button) mainLinearLayout.findViewById(R.id.addButton);
		subButton = (Button) mainLinearLayout.findViewById(R.id.subButton);
		editText = (EditText) mainLinearLayout.findViewById(R.id.editText);
		// With the field disabled, its text changes only through setNum and the buttons.
		editText.setEnabled(false); //默认不能编辑
		//设置初始显示文字
		addButton.setText("+");
		subButton.setText("-");
		//增减标识
		addButton.setTag("+");
		subButton.setTag("-");
		
		editText.setInputType(InputType.TYPE_CLASS_NUMBER); //设置输入类型
		// This runs before setViewListener attaches the watcher, so the initial value notifies no
		// listener.
		editText.setText(String.valueOf(num)); //设置初始值
		//添加主布局到自定义的线性布局
		addView(mainLinearLayout);
	}
	/**
	 * 设置初始数量
	 * @param num
	 */
	public void setNum(int num) {
		this.num = num;
		// setText triggers OnTextChangeListener, which parses the text into num again and calls
		// the listener if one is set.
		editText.setText(String.valueOf(num));
	}
	/**
	 * 获取当前数量
	 * @return
	 */
	public int getNum() {
		// Reads the count from the displayed text rather than from num.
		return (editText.getText().toString() != null) ? Integer.parseInt(editText.getText().toString()) : 0;
	}
	/**
	 * 设置按钮颜色
	 * @param addBtnColor：增号背景颜色
	 * @param subBtnColor：减号背景颜色
	 */
	public void setButtonBgColor(int addBtnColor,int subBtnColor) {
		addButton.setBackgroundColor(addBtnColor);
		subButton.setBackgroundColor(subBtnColor);
	}
	/**
	 * 设置数量改变监听者
	 * @param onNumChangeListener
	 */
	public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener) {
		this.onNumChangeListener = onNumChangeListener;
	}
	/**
	 * 控件监听器
	 */
	private void setViewListener() {
		addButton.setOnClickListener(new OnButtonClickListener());
		subButton.setOnClickListener(new OnButtonClickListener());
		editText.addTextChangedListener(new OnTextChangeListener());
	}
	/**
	 * 加减号按钮点击监听器
	 */
	class OnButtonClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			String numString = editText.getText().toString();
			// An empty field is set to 1 whichever button was pressed.
			if (numString == null || numString.equals("")) {
				// 给一个初始值
				num = 1;
				editText.setText("1");
			} else {
				// 判断添加还是减少
				if (v.getTag().equals("+")) {
					num++;
					// A step that leaves num below 1 is undone: from -5, plus gives -4, which is
					// reverted to -5 with a toast.
					if (num < 1) {
						num--;
						Toast.makeText(context, "请输入一个大于1的数字", Toast.LENGTH_SHORT).show();
					} else {
						// This setText also runs the text watcher, which assigns num and notifies
						// the listener before the call below.
						editText.setText(String.valueOf(num));
						if (onNumChangeListener != null) {
							onNumChangeListener.onNumChange(AddAndSubView.this, num);
						}
					}
				} else if (v.getTag().equals("-")) {
					num--;
					// Minus stops at 1: from 1 it gives 0, which is reverted to 1 with a toast;
					// from 3 it gives 2, which is shown and reported.
					if (num < 1) {
						num++;
						Toast.makeText(context, "请输入一个大于1的数字", Toast.LENGTH_SHORT).show();
					} else {
						editText.setText(String.valueOf(num));
						if (onNumChangeListener != null) {
							onNumChangeListener.onNumChange(AddAndSubView.this, num);
						}
					}
				}
			}
		}	
	}
	/**
	 * 文本输入数量更改监听器
	 *
	 */
	class OnTextChangeListener implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {
			String numString = s.toString();
			// A negative value keeps the old num and only shows a toast; any other value, zero
			// included, becomes num and is reported.
			if (numString != null && !numString.equals("")) {
				//转数字
				int numInt = Integer.parseInt(numString);
				if (numInt < 0) {
					Toast.makeText(context, "请输入一个大于0的数字", Toast.LENGTH_SHORT).show();
				} else {
					// Keeps the cursor after the last digit once the text is replaced.
					editText.setSelection(editText.getText().toString().length());
					num = numInt;
					//监听者设置了，就触发更改数量接口方法
					if (onNumChangeListener != null) {
						onNumChangeListener.onNumChange(AddAndSubView.this, num);
					}
				}
			}else {
				// Cleared text counts as zero and is still reported, so listeners can see 0
				// although the buttons never go below 1.
				num = 0;
				//监听者设置了，就触发更改数量接口方法
				if (onNumChangeListener != null) {
					onNumChangeListener.onNumChange(AddAndSubView.this, num);
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
		}
		
	}
	/**
	 * 自定义的接口
	 *
	 */
	public interface OnNumChangeListener{
		/**
		 * Receives this view and the new count.
		 */
		void onNumChange(View view,int num);
	}
	
}
