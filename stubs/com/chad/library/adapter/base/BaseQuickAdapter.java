package com.chad.library.adapter.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served; its served 3.x line is AndroidX): a
 * RecyclerView adapter over the caller's own list. Rows are, in order: one row holding the header
 * views, one per data item (bound by convert), one row holding the footer views, and the load-more
 * row. The load-more row asks the RequestLoadMoreListener for the next page when it is bound.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int SLIDEIN_BOTTOM = 3;

    static final int HEADER_VIEW = 0x111;
    static final int LOADING_VIEW = 0x222;
    static final int FOOTER_VIEW = 0x333;

    private static final int LOAD_IDLE = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_END = 2;
    private static final int LOAD_FAIL = 3;

    protected Context mContext;
    private final int layoutResId;
    final List<T> data;
    OnItemClickListener onItemClickListener;
    OnItemChildClickListener onItemChildClickListener;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled;
    private int loadState = LOAD_IDLE;
    private boolean endGone;
    private int animationType;
    private int lastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return headerRowCount() + data.size() + footerRowCount() + loadMoreRowCount();
    }

    @Override
    public int getItemViewType(int position) {
        int index = position - headerRowCount();
        if (index < 0) {
            return HEADER_VIEW;
        }
        if (index < data.size()) {
            return getDefItemViewType(index);
        }
        return index - data.size() < footerRowCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    /** View type of the data item at index; one layout unless a subclass here says otherwise. */
    int getDefItemViewType(int index) {
        return 0;
    }

    /** Layout of the data rows of the given view type. */
    int layoutForType(int viewType) {
        return layoutResId;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        switch (viewType) {
            case HEADER_VIEW:
                return createHolder(detach(headerLayout));
            case FOOTER_VIEW:
                return createHolder(detach(footerLayout));
            // The load-more row is a bare TextView here, showing only text, whereas the library
            // inflates a LoadMoreView layout that also holds a progress indicator.
            case LOADING_VIEW:
                TextView loadMoreView = new TextView(mContext);
                loadMoreView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                loadMoreView.setGravity(Gravity.CENTER);
                int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
                loadMoreView.setPadding(padding, padding, padding, padding);
                loadMoreView.setTextColor(Color.GRAY);
                loadMoreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (loadState == LOAD_FAIL) {
                            loadState = LOAD_IDLE;
                            notifyDataSetChanged();
                        }
                    }
                });
                return createHolder(loadMoreView);
            default:
                final K holder = createHolder(LayoutInflater.from(mContext)
                        .inflate(layoutForType(viewType), parent, false));
                if (onItemClickListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = holder.getLayoutPosition();
                            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                                onItemClickListener.onItemClick(BaseQuickAdapter.this, v,
                                        position - headerRowCount());
                            }
                        }
                    });
                }
                return holder;
        }
    }

    @SuppressWarnings("unchecked")
    private K createHolder(View view) {
        // This always builds a plain BaseViewHolder and casts it to K, whereas the library creates
        // the adapter's own K subclass by reflection on its generic type.
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        return holder;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
                break;
            case LOADING_VIEW:
                ((TextView) holder.itemView).setText(loadState == LOAD_END ? "没有更多数据了"
                        : loadState == LOAD_FAIL ? "加载失败，点击重试" : "正在加载中...");
                // The next page is asked for whenever the load-more row is bound while idle,
                // whereas the library asks once the bound position comes within its preload count
                // of the end, posting the request through the RecyclerView.
                if (loadState == LOAD_IDLE) {
                    loadState = LOAD_LOADING;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (loadMoreListener != null && loadMoreEnabled && loadState == LOAD_LOADING) {
                                loadMoreListener.onLoadMoreRequested();
                            }
                        }
                    });
                }
                break;
            default:
                convertRow(holder, getItem(position - headerRowCount()));
        }
    }

    /** Binds one data row; the section adapter binds its head rows differently. */
    void convertRow(K holder, T item) {
        convert(holder, item);
    }

    // ---- headers and footers: each kind lives in one LinearLayout shown as a single row ----

    int headerRowCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int footerRowCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private static LinearLayout rowLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static void addAt(LinearLayout layout, View view, int index) {
        if (index < 0 || index > layout.getChildCount()) {
            index = layout.getChildCount();
        }
        layout.addView(view, index);
    }

    public void addHeaderView(View header) {
        addHeaderView(header, -1);
    }

    public void addHeaderView(View header, int index) {
        if (headerLayout == null) {
            headerLayout = rowLayout(header.getContext());
        }
        addAt(headerLayout, header, index);
        notifyDataSetChanged();
    }

    public void setHeaderView(View header) {
        if (headerLayout != null && headerLayout.getChildCount() > 0) {
            headerLayout.removeViewAt(0);
        }
        addHeaderView(header, 0);
    }

    public void removeHeaderView(View header) {
        if (headerLayout != null) {
            headerLayout.removeView(header);
            notifyDataSetChanged();
        }
    }

    public void removeAllHeaderView() {
        if (headerLayout != null) {
            headerLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    public void addFooterView(View footer) {
        addFooterView(footer, -1);
    }

    public void addFooterView(View footer, int index) {
        if (footerLayout == null) {
            footerLayout = rowLayout(footer.getContext());
        }
        addAt(footerLayout, footer, index);
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        if (footerLayout != null) {
            footerLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    // ---- load more ----

    private int loadMoreRowCount() {
        if (loadMoreListener == null || !loadMoreEnabled || data.isEmpty()) {
            return 0;
        }
        return loadState == LOAD_END && endGone ? 0 : 1;
    }

    /**
     * The recyclerView argument is not used in this stub, whereas the library keeps it as the
     * adapter's RecyclerView.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        loadMoreEnabled = true;
        loadState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    /** Turning loading back on after it was off starts afresh, as after a pull to refresh. */
    public void setEnableLoadMore(boolean enable) {
        if (enable && !loadMoreEnabled) {
            loadState = LOAD_IDLE;
        }
        loadMoreEnabled = enable;
        notifyDataSetChanged();
    }

    /** The page has been asked for: the next time the load-more row shows, the next one is. */
    public void loadMoreComplete() {
        if (loadMoreRowCount() == 0) {
            return;
        }
        loadState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    /** The page could not be had: the load-more row says so, and a tap on it asks again. */
    public void loadMoreFail() {
        if (loadMoreRowCount() == 0) {
            return;
        }
        loadState = LOAD_FAIL;
        notifyDataSetChanged();
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** No more pages: the load-more row says so, or goes away if gone. */
    public void loadMoreEnd(boolean gone) {
        if (loadMoreRowCount() == 0) {
            return;
        }
        loadState = LOAD_END;
        endGone = gone;
        notifyDataSetChanged();
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    // ---- layout: header, footer and load-more rows take a whole grid line ----

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            final GridLayoutManager.SpanSizeLookup itemSpans = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    // Section head rows of BaseSectionQuickAdapter take their normal item span
                    // here, whereas the library gives them the whole grid line, as it does header,
                    // footer and load-more rows.
                    if (type == HEADER_VIEW || type == FOOTER_VIEW || type == LOADING_VIEW) {
                        return grid.getSpanCount();
                    }
                    return itemSpans.getSpanSize(position);
                }
            });
        }
    }

    // ---- animation of data rows as they first come into view ----

    /** SLIDEIN_BOTTOM (3) slides rows up from below; 4, the other value the app passes, from the left. */
    public void openLoadAnimation(int animationType) {
        this.animationType = animationType;
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        int position = holder.getLayoutPosition();
        if (animationType == 0 || type == HEADER_VIEW || type == FOOTER_VIEW || type == LOADING_VIEW
                || position <= lastAnimatedPosition) {
            return;
        }
        lastAnimatedPosition = position;
        View view = holder.itemView;
        // Any non-zero type other than SLIDEIN_BOTTOM slides in from the left here, so the
        // library's alpha, scale and slide-from-right types (1, 2 and 5) all act like its
        // slide-from-left type (4).
        Animator animator = animationType == SLIDEIN_BOTTOM
                ? ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0)
                : ObjectAnimator.ofFloat(view, "translationX", -view.getRootView().getWidth(), 0);
        animator.setDuration(300).start();
    }
}
