/*
 * Binds Movie.Video items to either a list row or a grid card, with the layout fixed by the
 * listMode given to the constructor. Both modes load the poster through Picasso with the same
 * size, rounded-corner and placeholder settings. Grid mode also shows year, note and actor, and
 * hides the language and area labels.
 */
package androidx.base;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.tvbox.osc.bean.Movie;
import com.haiou.cn.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MovieAdapter extends BaseQuickAdapter {
    /**
     * Changing this after construction switches the branch taken in convert but not the layout
     * that was already chosen in the constructor.
     */
    public boolean listMode = false;

    public MovieAdapter(boolean listMode) {
        // The adapter starts with an empty ArrayList, so nothing is bound until data is supplied.
        super((listMode ? R.layout.item_list : R.layout.item_grid), new ArrayList<>());
        this.listMode = listMode;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Every item must be a Movie.Video; any other type fails this cast with
        // ClassCastException.
        Movie.Video movie = (Movie.Video) item;
        // Besides the poster, list mode sets only the note and name text.
        if(listMode){
            helper.setText(R.id.tvNote, movie.note);
            helper.setText(R.id.tvName, movie.name);
            ImageView ivThumb = helper.getView(R.id.ivThumb);
            if (!TextUtils.isEmpty(movie.pic)) {
                RequestCreator ir = Picasso.with(mContext).load(UrlUtils.fixUrl(movie.pic));
                // The key input joins the picture URL with the row's layout position. The same
                // picture at positions 3 and 7 therefore gives the inputs "...position=3" and
                // "...position=7".
                ImageOptions io = new ImageOptions(CacheKeys.toKey(movie.pic + "position=" + helper.getLayoutPosition()));
                io.scaleToFit = true;
                // The target size is 300 by 400 AutoSize millimetres converted to pixels, a 3:4
                // portrait, with corners rounded by 10 millimetres.
                io.width = AutoSizeUtils.mm2px(mContext, 300.0f);
                io.height = AutoSizeUtils.mm2px(mContext, 400.0f);
                io.setRoundRadius(AutoSizeUtils.mm2px(mContext, 10.0f), 0);
                ir.transform(io);
                // One placeholder covers both loading and failed loads, so a broken URL looks the
                // same as a poster that is still loading.
                ir.placeholder(R.drawable.img_loading_placeholder);
                ir.error(R.drawable.img_loading_placeholder);
                ir.into(ivThumb, null);
            } else {
                // With no pic, the placeholder is set directly, so the view never keeps the image
                // it showed before.
                ivThumb.setImageResource(R.drawable.img_loading_placeholder);
            }
        }else{
            TextView tvYear = helper.getView(R.id.tvYear);
            // A year of zero or below counts as unknown, and the label is removed with GONE rather
            // than showing 0.
            if (movie.year <= 0) {
                tvYear.setVisibility(View.GONE);
            } else {
                tvYear.setText(String.valueOf(movie.year));
                tvYear.setVisibility(View.VISIBLE);
            }
            TextView tvLang = helper.getView(R.id.tvLang);
            tvLang.setVisibility(View.GONE);

            TextView tvArea = helper.getView(R.id.tvArea);
            tvArea.setVisibility(View.GONE);

            // A null or empty note hides the label instead of leaving an empty one.
            if (TextUtils.isEmpty(movie.note)) {
                helper.setVisible(R.id.tvNote, false);
            } else {
                helper.setVisible(R.id.tvNote, true);
                helper.setText(R.id.tvNote, movie.note);
            }
            helper.setText(R.id.tvName, movie.name);
            helper.setText(R.id.tvActor, movie.actor);
            ImageView ivThumb = helper.getView(R.id.ivThumb);
            if (!TextUtils.isEmpty(movie.pic)) {
                RequestCreator ir = Picasso.with(mContext).load(UrlUtils.fixUrl(movie.pic));
                ImageOptions io = new ImageOptions(CacheKeys.toKey(movie.pic + "position=" + helper.getLayoutPosition()));
                io.scaleToFit = true;
                io.width = AutoSizeUtils.mm2px(mContext, 300.0f);
                io.height = AutoSizeUtils.mm2px(mContext, 400.0f);
                io.setRoundRadius(AutoSizeUtils.mm2px(mContext, 10.0f), 0);
                ir.transform(io);
                ir.placeholder(R.drawable.img_loading_placeholder);
                ir.error(R.drawable.img_loading_placeholder);
                ir.into(ivThumb, null);
            } else {
                ivThumb.setImageResource(R.drawable.img_loading_placeholder);
            }
        }
    }
}
