/*
 * RecyclerView adapter base that places header views, then data rows, then footer views in one run
 * of adapter positions. Headers and footers get view type codes at or above ViewType.FootView, and
 * each code carries that view's list index, so onCreateViewHolder can wrap the stored View
 * directly. Lower codes go to the subclass through onCreateViewHolderAbs and onBindViewHolderAbs.
 * The add and remove methods report each change with item notifications shifted by the header
 * count. Click and long-click listeners are held on the adapter and copied into each
 * BaseViewHolder on bind, and into already attached holders when they are set.
 */
package com.library.commonadapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses create and bind only data rows; header and footer Views are supplied ready-made
 * through addHeadView and addFootView.
 */
public abstract class BaseAdapter<T>  extends RecyclerView.Adapter{
    /**
     * 数据源列表
     */
    protected List<T> data = new ArrayList<T>();
    protected Activity activity;
    protected LayoutInflater inflater;
    protected OnItemClickListener mOnItemClickListener;
    protected OnItemLongClickListener mOnItemLongClickListener;
    /*头视图,脚视图*/
    protected List<View> headViews;
    /**
     * Created by the first addFootView call and null until then; every count method treats null as
     * zero footers.
     */
    protected List<View> footViews;

    /**
     *错误重试View 的点击事件
     */
    protected View.OnClickListener retryClickListener;
    /**
     * Used only to reach holders that are currently attached when a listener changes. It may be
     * null, and then a new listener reaches a holder only when that holder is next bound.
     */
    protected RecyclerView recyclerView;

    /**
     * The inflater is built from the activity so subclasses can inflate row layouts in
     * onCreateViewHolderAbs.
     */
    public BaseAdapter(Activity activity,RecyclerView recyclerView) {
        super();
        this.activity = activity;
        this.recyclerView = recyclerView;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Besides storing the listener for later binds, this pushes it into every holder now attached
     * to the RecyclerView. Without that, visible rows would keep their previous listener until
     * they are rebound.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
        if(recyclerView!=null){
            int len=recyclerView.getChildCount();
            for (int i = 0; i < len; i++) {
                View child = recyclerView.getChildAt(i);
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(child);
                if (BaseViewHolder.class.isInstance(viewHolder)) {
                    ((BaseViewHolder) viewHolder).setOnItemClickListener(mOnItemClickListener);
                }
            }
        }
    }

    /**
     * Propagates the listener in the same way as setOnItemClickListener. BaseViewHolder registers
     * itself as the item view's long-click handler only while the listener is non-null.
     */
    public void setOnItemLongClickListener(OnItemLongClickListener mOnItemLongClickListener) {
        this.mOnItemLongClickListener = mOnItemLongClickListener;
        if(recyclerView!=null){
            int len=recyclerView.getChildCount();
            for (int i = 0; i < len; i++) {
                View child = recyclerView.getChildAt(i);
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(child);
                if (BaseViewHolder.class.isInstance(viewHolder)) {
                    ((BaseViewHolder) viewHolder).setOnItemLongClickListener(mOnItemLongClickListener);
                }
            }
        }
    }

    /**
     * 返回数据源对象
     *
     * @return List<T>
     */
    public List<T> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        // Total positions are headers plus data rows plus footers; for example, 2 headers, 5 rows
        // and 1 footer give 8.
        int len;
        len=(headViews == null ? 0 : headViews.size()) +
                (footViews != null ? footViews.size() : 0);
        return getDataCount() + len;
    }


    public int getHeadViewCount() {
        return headViews == null ? 0 : headViews.size();
    }

    /**
     * The index is into the header list, which matches the adapter position for headers; an index
     * past the last header returns null.
     */
    public View getHeadView(int position) {
        if (headViews != null && position < headViews.size()) {
            return headViews.get(position);
        }
        return null;
    }

    public int getFooterCount() {
        return footViews == null ? 0 : footViews.size();
    }

    /**
     * New headers go in front of existing ones, so the most recently added header sits at position
     * 0 and the rest shift down by one. A View that is already present is not added again.
     */
    public void addHeadView(View view) {
        if (headViews == null) {
            headViews = new ArrayList<>();
        }
        if (!(headViews.contains(view))) {
            headViews.add(0, view);
            notifyItemInserted(0);
        }
    }

    public void removeHeadView(View view) {
        if (headViews == null) {
            return;
        }
        // The index is taken before the removal so the notification names the position the header
        // held.
        int index = headViews.indexOf(view);
        if (index >= 0) {
            headViews.remove(view);
            notifyItemRemoved(index);
        }
    }

    public void addFootView(View view) {
        if (footViews == null) {
            footViews = new ArrayList<>();
        }
        if (!(footViews.contains(view))) {
            // Read before the add, so it equals the new footer's adapter position; with 2 headers,
            // 5 rows and 1 existing footer, the new footer lands at 8.
            int pos = getItemCount();
            footViews.add(view);
            notifyItemInserted(pos);
        }
    }

    public void removeFootView(View view) {
        if (footViews == null) {
            return;
        }
        int index = footViews.indexOf(view);
        if (index >= 0) {
            footViews.remove(view);
            // The footer index is offset by all headers and data rows; with 1 header and 3 rows,
            // removing footer 0 notifies position 4.
            notifyItemRemoved(getHeadViewCount() + getDataCount() + index);
        }
    }

    /**
     * 获取除去头部外的实际的数据源数量
     *
     * @return int
     */
    public int getDataCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * 清除所有数据
     */
    public void cleanData() {
        // A refresh is triggered only when there were rows to clear.
        if (null != data && data.size() > 0) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 重新设置数据,清除以前的数据源
     */
    public void setData(List<T> datas) {
        // Existing rows are emptied first and the new elements are then copied in, so the caller's
        // list is not kept. A null or empty argument leaves the adapter with no rows, and the
        // final full refresh runs in every case.
        if (null != data && data.size() > 0) {
            data.clear();
            notifyDataSetChanged();
        }

        if (null != datas && datas.size() > 0) {
            data.addAll(datas);
        }

        notifyDataSetChanged();
    }

    /**
     * 添加数据集
     */
    public void addData(List<T> datas) {
        if (data == null) {
            data = new ArrayList<>();
        }
        if (datas != null) {
            int headCount = getHeadViewCount();
            if (datas.size() > 0) {
                int count = datas.size();
                // New rows follow the existing ones, so the inserted range starts at headers plus
                // the old size; with 1 header and 3 rows, adding 2 rows notifies positions 4 and
                // 5.
                int start = data.size();
                data.addAll(datas);
                notifyItemRangeInserted(headCount + start, count);
            }
        }
    }

    /**
     * 添加数据
     */
    public void addDataItem(T value) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.add(value);
        int headCount = getHeadViewCount();
        // The appended row is the last data element, so its adapter position is the header count
        // plus size minus one.
        int index = data.size() - 1;
        notifyItemInserted(headCount + index);
    }

    /**
     * 添加数据
     */
    public void addDataItem(int index, T value) {
        if (data == null) {
            data = new ArrayList<>();
        }
        // List.add throws IndexOutOfBoundsException for an index below zero or above the size, and
        // that happens before any notification.
        data.add(index, value);
        int headCount = getHeadViewCount();
        notifyItemInserted(headCount + index);
    }

    public void removeDataItem(int index) {
        // Only indexes below the data size are removed, and the adapter position is computed
        // before the element goes.
        if (data != null && data.size() > index) {
            int pos = index + getHeadViewCount();
            data.remove(index);
            notifyItemRemoved(pos);
        }
    }

    /**
     * 根据索引获取实际的数据
     */
    public T getItem(int position) {
        // Converts an adapter position to a data index. Header positions go negative and footer
        // positions exceed the size, so both return null; with 2 headers, position 2 returns data
        // element 0.
        position = position - getHeadViewCount();
        if (position >= 0 && data.size() > position) {
            return data.get(position);
        }
        return null;
    }

    /**
     * Lets a header or footer stretch across every column when the layout manager is staggered;
     * other layout params are left untouched.
     */
    protected void setFullSpan(RecyclerView.ViewHolder holder) {
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams)
                    holder.itemView.getLayoutParams();
            params.setFullSpan(true);
        }
    }

    /**
     * Headers are matched first, then footers at positions from headers plus data onward. Every
     * remaining position is a data row, typed by getDataItemViewType with an index relative to the
     * data list.
     */
    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeadViewCount();
        int footerCount = getFooterCount();
        int dataCount = getDataCount();

        if (headerCount > 0 && position < headerCount) {
            return getHeadItemViewType(position);
        }
        if (footerCount > 0 && position >= (dataCount + headerCount)) {
            return getFootItemViewType(position);
        }
        if (dataCount > 0) {
            int mode = getDataItemViewType(position - headerCount);
            // Data type codes must stay below ViewType.FootView, because onCreateViewHolder sends
            // any code at or above it to the header or footer branch; this check rejects the two
            // base values.
            if (mode == ViewType.FootView || mode == ViewType.HeadView) {
                throw new RuntimeException("非常抱歉, 您设置的ItemViewType(" + mode
                        + ") 可能已被使用，请查看BaseAdapter$ViewType");
            }
            return mode;
        }
        return super.getItemViewType(position);
    }
    
    /**
     * Encodes the footer's list index into the type; with 1 header and 3 rows, position 5 is
     * footer 1 and gets FootView + 1.
     */
    public int getFootItemViewType(int position) {
    	return ViewType.FootView + (position - getHeadViewCount() - getDataCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // HeadView is tested first because it is the larger base. Subtracting the base recovers
        // the list index, so HeadView + 2 maps to headViews.get(2).
        if(viewType >= ViewType.HeadView){
            View view = headViews.get(viewType-ViewType.HeadView);
            return new HeadViewHolder(view);
        }else if(viewType >= ViewType.FootView){
            View view = footViews.get(viewType-ViewType.FootView);
            return new FootViewHolder(view);
        }
        return onCreateViewHolderAbs(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    	// Header and footer holders are sent to the overridable hooks with the raw adapter
    	// position and get no listeners.
    	if(HeadViewHolder.class.isInstance(holder)){
    		onBindHeaderViewHolder(holder,position);
    		return;
    	}
    	if(FootViewHolder.class.isInstance(holder)){
    		onBindFooterViewHolder(holder,position);
    	}else{
    		int headViewCount = getHeadViewCount();
    		if(BaseViewHolder.class.isInstance(holder)){
    			((BaseViewHolder)holder).setDataIndex(position-headViewCount);
    		}
    		// The subclass receives both the adapter position and the data index, which is the
    		// position minus the header count.
    		onBindViewHolderAbs(holder,position,position-headViewCount);
    		// Listeners are reapplied on every bind, so holders created before a listener was set,
    		// or reused from the pool, pick it up.
    		if(mOnItemClickListener!=null && BaseViewHolder.class.isInstance(holder)){
    			((BaseViewHolder)holder).setOnItemClickListener(mOnItemClickListener);
    		}
    		if(mOnItemLongClickListener!=null && BaseViewHolder.class.isInstance(holder)){
    			((BaseViewHolder)holder).setOnItemLongClickListener(mOnItemLongClickListener);
    		}
    	}
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int viewType = holder.getItemViewType();
        // Any type at or above FootView is a header or footer, because HeadView is larger still.
        if(viewType>=ViewType.FootView || viewType>=ViewType.HeadView){
            setFullSpan(holder);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Gives BaseViewHolder subclasses a place to release per-row resources when RecyclerView
        // recycles them.
        if(BaseViewHolder.class.isInstance(holder)){
        	((BaseViewHolder)holder).onRecycler();
        }
    }

    /**
     * The default gives every row ViewType.Normal; subclasses with several row kinds override this
     * and keep their codes below ViewType.FootView.
     */
    public int getDataItemViewType(int position) {
    	return ViewType.Normal;
    }
    
    /**
     * @param position 头部索引
     */
    public int getHeadItemViewType(int position){
    	// The header's list index is folded into the type so onCreateViewHolder can find the same
    	// View again.
    	return ViewType.HeadView+position;
    }

    /**
     * Does nothing by default; override it to refresh a footer View each time it is rebound.
     */
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position){

    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position){

    }

    public abstract RecyclerView.ViewHolder onCreateViewHolderAbs(ViewGroup parent, int viewType);

    public abstract void onBindViewHolderAbs(RecyclerView.ViewHolder holder, int position,int dataIndex);

    /**
     * Wraps a caller-supplied header View as-is; onBindViewHolder recognises headers by this
     * class.
     */
    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        public HeadViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FootViewHolder extends RecyclerView.ViewHolder {
        public FootViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Type code bands: data rows use values below 2048, footers use values from FootView (2048),
     * and headers use values from HeadView (3074).
     */
    public static class ViewType {
        public static final int Normal = 1024;
        public static final int FootView = Normal+1024;
        public static final int HeadView = FootView+1026;
    }

    /**
     * Row holder that routes clicks on the item view, and on registered child views, to listeners
     * keyed by position.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener {

        /**
         * Index into the adapter's data list, set on each bind and -1 until the first bind. It
         * differs from getAdapterPosition by the header count.
         */
        protected int dataIndex=-1;
        public BaseViewHolder(View itemView) {
            super(itemView);
            // Registered unconditionally, so every row is clickable even when no item listener is
            // set.
            itemView.setOnClickListener(this);
        }

        public void setDataIndex(int index){
            this.dataIndex=index;
        }

        @Override
        public void onClick(View v) {
            // This is the adapter position, which includes headers, and it can be
            // RecyclerView.NO_POSITION while updates are pending.
            int position = getAdapterPosition();
            if(v.equals(itemView)){
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(v,position);
                }
            }else{
                // Child clicks are looked up by view id, so children that share an id share one
                // listener entry.
                int viewId=v.getId();
                if(childClickListeners!=null && childClickListeners.containsKey(viewId)){
                	childClickListeners.get(viewId).onItemClick(v, position);
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning false when no listener exists leaves the long press unconsumed.
            if(onItemLongClickListener!=null){
                int position = getAdapterPosition();
                return onItemLongClickListener.onItemLongClick(v,position);
            }
            return false;
        }

        /**
         * Created by the first setOnChildClickListener call and keyed by the child view's id.
         */
        Map<Integer,OnItemClickListener> childClickListeners;
        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
            this.onItemLongClickListener = onItemLongClickListener;
            // The holder is the item view's long-click handler only while a listener is set.
            if(this.onItemLongClickListener==null){
                itemView.setOnLongClickListener(null);
            }else{
                itemView.setOnLongClickListener(this);
            }
        }

        /**
         * Passing null removes the entry and detaches the child's click handler. Otherwise the
         * holder becomes the child's click handler and dispatches through onClick.
         */
        public void setOnChildClickListener(View childView,OnItemClickListener itemClickListener){
        	if(childClickListeners==null){
        		childClickListeners=new HashMap<>();
        	}
            if(itemClickListener==null){
                childClickListeners.remove(childView.getId());
                childView.setOnClickListener(null);
            }else{
            	childClickListeners.put(childView.getId(), itemClickListener);
                childView.setOnClickListener(this);
            }
        }

        OnItemClickListener onItemClickListener;
        OnItemLongClickListener onItemLongClickListener;
        
        /**
         * Called from the adapter's onViewRecycled; the default does nothing.
         */
        public void onRecycler(){}
    }

    /**
     * The position passed here is the adapter position, so it counts headers.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }
}
