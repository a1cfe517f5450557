/*
 * Serves as the base for fragments: onAttach stores the host context, and onCreateView inflates
 * the subclass's layout, creates a toast helper and progress dialog, binds views and registers
 * with the event bus. It then calls initView and doBusiness before returning the view. The event
 * bus registration lasts as long as the view and is undone in onDestroyView. Throttled clicks
 * reach widgetClick, and a single BroadcastReceiver registered on the host activity passes
 * broadcasts to the onReceive hook.
 */
package com.obrato.laoqiaotou.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    public static String TAG = "YouMeiLi";
    private View mContextView = null;
    public static String PARAMS = "params";

    /**
     * 子类实现进行页面布局 xml文件的绑定
     *
     * @return 布局文件
     */
    public abstract int bindLayout();

    /**
     * 在布局加载后，子类进行初始化控件等操作
     */
    public abstract void initView(View rootView);

    /**
     * 具体的操作都在这个函数中完成。
     */
    public abstract void doBusiness(Context mContext);

    /**
     * 控件的点击事件在此方法中处理
     *
     * @param v 通过v.getId()获得控件
     */
    public abstract void widgetClick(View v);

    private long lastClick = 0;
    protected ToastUtils toastUtils = null;
    protected SVProgressHUD mProgress = null;
    protected HashMap<String, String> paramsMap = new HashMap<>();
    /**
     * Set in onAttach, which Android calls before onCreateView, so the helpers created there get a
     * non-null context.
     */
    protected Context context;
    protected Unbinder mRootUnBinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mContextView = inflater.inflate(bindLayout(), container, false);

        toastUtils = new ToastUtils(context);
        mProgress = new SVProgressHUD(context);
        mRootUnBinder = ButterKnife.bind(this, mContextView);
        EventBusUtils.registerEventBus(this);
        initView(mContextView);
        // Runs after initView, so views prepared there are ready when the subclass starts its
        // work.
        doBusiness(getActivity());
        return mContextView;
    }

    @Override
    public void onClick(View v) {
        if (fastClick()) {
            widgetClick(v);
        }
    }

    /**
     * Finds a view under the given root and casts it to the type the caller expects; a missing id
     * returns null, and a wrong type fails with ClassCastException at the call site.
     */
    public <T extends View> T $(View view, int res) {
        return view.findViewById(res);
    }

    /**
     * 按钮快速双击判定
     *
     * @return true：允许点击，false：禁止点击
     */
    private boolean fastClick() {
        boolean enableClick = true;
        // Same throttle as in BaseActivity, but with a 1000 ms window. After a click accepted at
        // 2000 ms, clicks up to 3000 ms are refused, and a click at 3001 ms is accepted.
        if (System.currentTimeMillis() - lastClick <= 1000) {
            enableClick = false;
        } else {
            lastClick = System.currentTimeMillis();
        }
        return enableClick;
    }

    @Subscribe
    public void onEventMainThread(String o) {
        //子类重写这个方法，并添加@Subscribe注解即可接收事件
    }

    @Subscribe
    public void onEventMainThread(EventBusModel eventBusModel) {
        //子类重写这个方法，并添加@Subscribe注解即可接收事件
    }

    protected BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // 收到广播后转交给BaseFragment.onReceive(Context context, Intent intent)方法
        @Override
        public void onReceive(Context context, Intent intent) {
            BaseFragment.this.onReceive(context, intent);
        }
    };

    protected void onReceive(Context context, Intent intent) {

    }

    protected void registerReceiver(String action) {
        IntentFilter filter = new IntentFilter(action);
        // getActivity() returns null once the fragment is detached, so registerReceiver,
        // unregisterReceiver and sendBroadcast must be called while the fragment is attached.
        getActivity().registerReceiver(mReceiver, filter);

    }

    protected void unregisterReceiver() {
        // mReceiver is protected, so a subclass can set it to null and skip the call; a non-null
        // receiver that was never registered still makes Android throw.
        if (null != mReceiver)
            getActivity().unregisterReceiver(mReceiver);
    }

    protected void sendBroadcast(Intent intent) {
        getActivity().sendBroadcast(intent);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the registration in onCreateView, once for each view the
        // fragment creates.
        EventBusUtils.unRegisterEventBus(this);
    }
}
