/*
 * Wraps one row view and looks children up by id on every call, with no caching. BaseQuickAdapter
 * writes position before each bind.
 */
package androidx.base;

import android.view.View;
import android.widget.TextView;

public class BaseViewHolder {
    private final View itemView;
    int position;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setVisible(int viewId, boolean visible) {
        // GONE frees the view's space, unlike INVISIBLE.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The cast to T is unchecked, so a wrong type fails where the caller uses it.
     */
    public <T extends View> T getView(int viewId) {
        return itemView.findViewById(viewId);
    }

    public int getLayoutPosition() {
        return position;
    }
}
