/*
 * A ListView adapter that inflates one layout per row and stores a BaseViewHolder in the row's
 * tag. It passes that holder and the row's item to the subclass's convert. A recycled row skips
 * inflation and reuses its tagged holder, so convert must set every view it touches, or values
 * from the previous item remain.
 */
package androidx.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseQuickAdapter extends BaseAdapter {
    protected Context mContext;
    private final int layoutResId;
    private List<?> data;

    public BaseQuickAdapter(int layoutResId, List<Object> data) {
        this.layoutResId = layoutResId;
        // The caller's list is held as given, so changes to it appear only after
        // notifyDataSetChanged; getCount needs it non-null.
        this.data = data;
    }

    public abstract void convert(BaseViewHolder helper, Object item);

    public void setNewData(List<?> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when setNewData replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Taken from the parent on every bind so convert can use mContext.
        mContext = parent.getContext();
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
            convertView.setTag(new BaseViewHolder(convertView));
        }
        BaseViewHolder helper = (BaseViewHolder) convertView.getTag();
        // Set before convert so convert can read it through getLayoutPosition.
        helper.position = position;
        convert(helper, getItem(position));
        return convertView;
    }
}
