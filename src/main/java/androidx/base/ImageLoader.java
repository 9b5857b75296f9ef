package androidx.base;

import com.github.tvbox.osc.base.App;
import com.squareup.picasso.Picasso;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader get() {
        return INSTANCE;
    }

    public ImageRequest load(String url) {
        return new ImageRequest(Picasso.with(App.instance).load(url));
    }
}
