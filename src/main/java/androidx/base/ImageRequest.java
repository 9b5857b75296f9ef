package androidx.base;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

public class ImageRequest {
    private final RequestCreator creator;

    public ImageRequest(RequestCreator creator) {
        this.creator = creator;
    }

    public void transform(ImageOptions options) {
        creator.transform(options);
    }

    public void placeholder(int resId) {
        creator.placeholder(resId);
    }

    public void error(int resId) {
        creator.error(resId);
    }

    public void into(ImageView view, Callback callback) {
        creator.into(view, callback);
    }
}
