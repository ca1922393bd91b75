/*
 * Builds the discover tab. It hides the shared header's back arrow, shows the title "发现", binds
 * nine rows and sends every row click to one onClick. Three rows open other screens: news
 * messages, personal fortune and games. The other six only show a short "under construction"
 * toast. Each visit is reported to StatService as a page start in onResume and a page end in
 * onPause.
 */
package com.melnerio.fragment.find;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.melnerio.activity.R;

/**
 * 发现主界面
 * @className: FindMainFragment
 */
public class FindMainFragment extends Fragment implements
        View.OnClickListener {
    private RelativeLayout rl_find_main_ydm_massage;
    private RelativeLayout rl_find_main_me_massage;
    private RelativeLayout rl_find_main_beatiful_circle;
    private RelativeLayout rl_find_main_shake;
    private RelativeLayout rl_find_main_lingxingjiance;
    private RelativeLayout rl_find_main_meilunceshi;
    private RelativeLayout rl_find_main_yaliceshi;
    private RelativeLayout rl_find_main_me_luck;
    private RelativeLayout rl_find_main_game;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated with a null parent, so layout attributes that depend on the
        // container are not applied to the root.
        View view = inflater.inflate(
                R.layout.fragment_find_main2, null);
        /*************对头部UI进行细节设计*************/
        ImageView header_back = (ImageView) view.findViewById(R.id.header_back);
        // Only this screen hides the back arrow and sets the title text. The header views come
        // from the inflated layout.
        header_back.setVisibility(View.GONE);
        TextView header_title = (TextView) view.findViewById(R.id.header_title);
        header_title.setVisibility(View.VISIBLE);
        header_title.setText("发现");

        rl_find_main_ydm_massage = (RelativeLayout) view
                .findViewById(R.id.rl_find_main_ydm_massage);
        rl_find_main_me_massage = (RelativeLayout) view
                .findViewById(R.id.rl_find_main_me_massage);
        rl_find_main_beatiful_circle = (RelativeLayout) view
                .findViewById(R.id.rl_find_main_beatiful_circle);
        rl_find_main_shake = (RelativeLayout) view
                .findViewById(R.id.rl_find_main_shake);
        rl_find_main_lingxingjiance = (RelativeLayout) view
                .findViewById(R.id.rl_find_main_lingxingjiance);
        rl_find_main_meilunceshi = (RelativeLayout) view
                .findViewById(R.id.rl_find_main_meilunceshi);
        rl_find_main_yaliceshi = (RelativeLayout) view
                .findViewById(R.id.rl_find_main_yaliceshi);
        rl_find_main_me_luck = (RelativeLayout) view
                .findViewById(R.id.rl_find_main_me_luck);
        rl_find_main_game = (RelativeLayout) view.findViewById(R.id.rl_find_main_game);
        // 设置监听
        rl_find_main_ydm_massage.setOnClickListener(this);
        rl_find_main_me_massage.setOnClickListener(this);
        rl_find_main_beatiful_circle.setOnClickListener(this);
        rl_find_main_shake.setOnClickListener(this);
        rl_find_main_lingxingjiance.setOnClickListener(this);
        rl_find_main_meilunceshi.setOnClickListener(this);
        rl_find_main_yaliceshi.setOnClickListener(this);
        rl_find_main_me_luck.setOnClickListener(this);
        rl_find_main_game.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Using R.id values as case labels needs them to be compile-time constants. This holds in
        // an application module but not in an Android library module.
        switch (v.getId()) {
            // Each navigating case starts an activity from the fragment's host activity, and the
            // fragment stays in the back stack.
            case R.id.rl_find_main_ydm_massage:
                startActivity(new Intent(getActivity(), YDMMessageActivity.class));
                break;
            case R.id.rl_find_main_me_luck:
                startActivity(new Intent(getActivity(), MyYunShiActivity.class));
                break;
            case R.id.rl_find_main_game:
                // 跳转到我的游戏界面
                startActivity(new Intent(getActivity(), FindMyGamesActivity.class));
                break;
            // The six rows from here to the default case all show the same short placeholder
            // toast. Giving one of them a real screen only means changing its own case.
            case R.id.rl_find_main_me_massage:
                Toast.makeText(getActivity(), "正在建设中。。。", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_find_main_beatiful_circle:
                Toast.makeText(getActivity(), "正在建设中。。。", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_find_main_shake:
                Toast.makeText(getActivity(), "正在建设中。。。", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_find_main_lingxingjiance:
                Toast.makeText(getActivity(), "正在建设中。。。", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_find_main_meilunceshi:
                Toast.makeText(getActivity(), "正在建设中。。。", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_find_main_yaliceshi:
                Toast.makeText(getActivity(), "正在建设中。。。", Toast.LENGTH_SHORT).show();
                break;
            // Ids without their own case, which no row here registers, are ignored.
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The page name must match the one in onPause so StatService can pair the start and end of
        // each visit.
        StatService.onPageStart(getActivity(), "发现");
    }

    @Override
    public void onPause() {
        super.onPause();

        StatService.onPageEnd(getActivity(), "发现");
    }
}
