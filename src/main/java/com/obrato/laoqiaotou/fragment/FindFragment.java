/*
 * Builds a screen of tappable tiles. Each tile opens another activity, and two of them send the
 * user to LoginActivity when nobody is logged in. Every onResume asks NodeButtonListPresenter for
 * the node buttons of the current region. onNodeButtonListDone then shows or hides six of the
 * tiles, mapping nb_type 1 to 6 to a tile and using nb_is_open to decide visibility. widgetClick
 * switches on the clicked view id, and the destination activities read the extras put into a
 * shared Bundle.
 */
package com.obrato.laoqiaotou.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.Zxing.MipcaActivityCapture;
import com.obrato.laoqiaotou.activitynew.ActivityListActivity;
import com.obrato.laoqiaotou.activitynew.CompanyPropagandaActivity;
import com.obrato.laoqiaotou.activitynew.GovernmentPropagandaActivity;
import com.obrato.laoqiaotou.activitynew.PublicNoticePropagandaActivity;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.NodeButtonListContract;
import com.obrato.laoqiaotou.mvp.model.NodeButtonModel;
import com.obrato.laoqiaotou.mvp.presenter.NodeButtonListPresenter;
import com.obrato.laoqiaotou.ui.ContactsActivity;
import com.obrato.laoqiaotou.ui.FindRedActivity;
import com.obrato.laoqiaotou.ui.LocalCelebrityActivity;
import com.obrato.laoqiaotou.ui.LoginActivity;
import com.obrato.laoqiaotou.ui.OutdoorsActivity;
import com.obrato.laoqiaotou.ui.RedEnvelopeActivity;
import com.obrato.laoqiaotou.ui.WantMarkActivity;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.List;

public class FindFragment extends BaseFragment implements NodeButtonListContract.View {
    private TitleView mTitleView;
    /**
     * All of these register this fragment for clicks. The last six, from mLlZfxcl onward, are also
     * shown or hidden by onNodeButtonListDone.
     */
    private LinearLayout mLlSys, mLlYyy, mLlWyfbxq, mLlQhb, mLlZfxcl, mLlQyxcl, mLlTzggl,
            mLlBdmrl, mLlHwhd, mLlTg;
    private TextView mTvBmtxl;
    /**
     * One Bundle is reused for every launch, so keys put by an earlier click remain in it for
     * later launches unless a later click overwrites them.
     */
    private Bundle bundle;
    private NodeButtonListContract.Presenter mPresenter;

    @Override
    public int bindLayout() {
        return R.layout.fragment_find;
    }

    @Override
    public void initView(View view) {
        mTitleView = (TitleView) view.findViewById(R.id.fc_titileview);
        mTitleView.setTitle(R.string.find);
        mTitleView.setLeftIvInVisible();
        bundle = new Bundle();
        mLlSys = (LinearLayout) view.findViewById(R.id.ff_ll_sys);
        mLlYyy = (LinearLayout) view.findViewById(R.id.ff_ll_yyy);
        mTvBmtxl = (TextView) view.findViewById(R.id.ff_tv_bmtxl);
        mLlWyfbxq = (LinearLayout) view.findViewById(R.id.ff_ll_wyfbxq);
        mLlQhb = (LinearLayout) view.findViewById(R.id.ff_ll_qhb);
        mLlZfxcl = (LinearLayout) view.findViewById(R.id.ff_ll_zfxcl);
        mLlQyxcl = (LinearLayout) view.findViewById(R.id.ff_ll_qyxcl);
        mLlTzggl = (LinearLayout) view.findViewById(R.id.ff_ll_tzggl);
        mLlBdmrl = (LinearLayout) view.findViewById(R.id.ff_ll_bdmrl);
        mLlHwhd = (LinearLayout) view.findViewById(R.id.ff_ll_hwhd);
        mLlTg = (LinearLayout) view.findViewById(R.id.ff_ll_tg);
        // Each tile id registered here has a matching case in widgetClick.
        mLlSys.setOnClickListener(this);
        mLlYyy.setOnClickListener(this);
        mTvBmtxl.setOnClickListener(this);
        mLlWyfbxq.setOnClickListener(this);
        mLlQhb.setOnClickListener(this);
        mLlZfxcl.setOnClickListener(this);
        mLlQyxcl.setOnClickListener(this);
        mLlTzggl.setOnClickListener(this);
        mLlBdmrl.setOnClickListener(this);
        mLlHwhd.setOnClickListener(this);
        mLlTg.setOnClickListener(this);
        // Created here and used by onResume to fetch the tile settings.
        mPresenter = new NodeButtonListPresenter(this);
    }

    /**
     * Runs on every return to this fragment, so tile visibility is fetched again each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        NodeButtonModel nodeButtonModel = new NodeButtonModel();
        // The region id is set only when the ad code is non-empty. Integer.parseInt throws
        // NumberFormatException if the code is not a decimal integer.
        if (!TextUtils.isEmpty(BaseApplication.getAdCode())) {
            nodeButtonModel.setRegion_id(Integer.parseInt(BaseApplication.getAdCode()));
        }
        mPresenter.getNodeButtonListList(nodeButtonModel);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.ff_ll_sys:
                // Passes HomePageFragment's simple class name under BaseActivity.TAG to the
                // capture activity.
                bundle.putString(BaseActivity.TAG, HomePageFragment.class.getSimpleName().toString());
                IntentUtils.gotoActivity(context, MipcaActivityCapture.class, bundle);
                break;
            case R.id.ff_ll_yyy:
                // With no login model, the user is sent to LoginActivity instead of the tile's
                // target.
                if (BaseApplication.getLoginModel() == null) {
                    IntentUtils.gotoActivity(getActivity(), LoginActivity.class);
                } else {
                    IntentUtils.gotoActivity(getActivity(), FindRedActivity.class);
                }
                break;
            case R.id.ff_tv_bmtxl:
                if (BaseApplication.getLoginModel() == null) {
                    IntentUtils.gotoActivity(getActivity(), LoginActivity.class);
                } else {
                    IntentUtils.gotoActivity(getActivity(), ContactsActivity.class);
                }
                break;
            case R.id.ff_ll_qhb:
                IntentUtils.gotoActivity(context, RedEnvelopeActivity.class);
                break;
            case R.id.ff_ll_wyfbxq:
                // Starts WantMarkActivity with TAG 0 and empty "msg" and "data" strings.
                bundle.putInt(BaseActivity.TAG, 0);
                bundle.putString("msg", "");
                bundle.putString("data", "");
                IntentUtils.gotoActivity(context, WantMarkActivity.class, bundle);
                break;
            case R.id.ff_ll_zfxcl:
                // Each of the three propaganda screens receives its title from a string resource
                // under BaseActivity.TAG.
                bundle.putString(BaseActivity.TAG, getResources().getString(R.string
                        .zfxcl));
                IntentUtils.gotoActivity(context, GovernmentPropagandaActivity.class, bundle);

                break;
            case R.id.ff_ll_qyxcl:
                bundle.putString(BaseActivity.TAG, getResources().getString(R.string
                        .qyxcl));
                IntentUtils.gotoActivity(context, CompanyPropagandaActivity.class, bundle);
                break;
            case R.id.ff_ll_tzggl:
                bundle.putString(BaseActivity.TAG, getResources().getString(R.string
                        .tzggl));
                IntentUtils.gotoActivity(context, PublicNoticePropagandaActivity.class, bundle);
                break;
            case R.id.ff_ll_bdmrl:
                IntentUtils.gotoActivity(context, LocalCelebrityActivity.class);
                break;
            case R.id.ff_ll_hwhd:
                IntentUtils.gotoActivity(context, OutdoorsActivity.class);
                break;
            case R.id.ff_ll_tg:
                // Passes tag 1 and a title string resource under "msg".
                bundle.putInt("tag", 1);
                bundle.putString("msg", getResources().getString(R.string
                        .tg));
                IntentUtils.gotoActivity(context, ActivityListActivity.class, bundle);
                break;
        }
    }

    @Override
    public void showError(String str) {
        toastUtils.show(str, Toast.LENGTH_SHORT);
    }

    @Override
    public void setPresenter(NodeButtonListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onNodeButtonListDone(NodeButtonModel modelList) {
        // A null result leaves every tile's visibility unchanged.
        if (modelList != null) {
            List<NodeButtonModel.list> lists = modelList.getList();
            for (NodeButtonModel.list button : lists) {
                // nb_type values 1 to 6 map in order to six tiles, and other types are ignored. An
                // nb_is_open of 1 shows the tile and any other value hides it. For example, an
                // entry with type 3 and nb_is_open 0 hides mLlTzggl. If a type appears twice, the
                // later entry wins, and tiles missing from the list keep their previous
                // visibility.
                if (button.getNb_type() == 1) {
                    if (button.getNb_is_open() == 1) {
                        mLlZfxcl.setVisibility(View.VISIBLE);
                    } else {
                        mLlZfxcl.setVisibility(View.GONE);
                    }
                } else if (button.getNb_type() == 2) {
                    if (button.getNb_is_open() == 1) {
                        mLlQyxcl.setVisibility(View.VISIBLE);
                    } else {
                        mLlQyxcl.setVisibility(View.GONE);
                    }
                } else if (button.getNb_type() == 3) {
                    if (button.getNb_is_open() == 1) {
                        mLlTzggl.setVisibility(View.VISIBLE);
                    } else {
                        mLlTzggl.setVisibility(View.GONE);
                    }
                } else if (button.getNb_type() == 4) {
                    if (button.getNb_is_open() == 1) {
                        mLlBdmrl.setVisibility(View.VISIBLE);
                    } else {
                        mLlBdmrl.setVisibility(View.GONE);
                    }
                } else if (button.getNb_type() == 5) {
                    if (button.getNb_is_open() == 1) {
                        mLlHwhd.setVisibility(View.VISIBLE);
                    } else {
                        mLlHwhd.setVisibility(View.GONE);
                    }
                } else if (button.getNb_type() == 6) {
                    if (button.getNb_is_open() == 1) {
                        mLlTg.setVisibility(View.VISIBLE);
                    } else {
                        mLlTg.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
