/*
 * Supplies and fills the single ImageView shown for one banner page. The banner library calls
 * createView to obtain the view, UpdateUI to load an item's image and attach its click handler,
 * and onDestroy to cancel the load.
 */
package com.calvabex.caipu.fragments;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.calvabex.caipu.R;
import com.calvabex.caipu.activitys.RecipeActivity;
import com.calvabex.caipu.bean.SpecialHeadItem;
import com.library.banner.holder.Holder;

public class SpecialHeadHold implements Holder<SpecialHeadItem> {

    /**
     * Created lazily on the first createView call and reused by later calls.
     */
    private ImageView imageView;
    ImageView.ScaleType scaleType;

    /**
     * A null scale type, as with the no-argument constructor, falls back to CENTER_CROP in
     * createView.
     */
    public SpecialHeadHold(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public SpecialHeadHold() {

    }

    @Override
    public View createView(Context context) {
        if (imageView == null){
            imageView = new ImageView(context);
        }

        if (scaleType == null){
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }else {
            imageView.setScaleType(scaleType);
        }
        return imageView;
    }

    @Override
    public View getView() {
        return imageView;
    }

    @Override
    public void UpdateUI(final Context context, int position, SpecialHeadItem data) {
        final String imgUrl = data.getImgUrl();
        final String title = data.getTitle();
        // RGB_565 stores two bytes per pixel instead of four, halving bitmap memory but dropping
        // alpha.
        Glide.with(context)
                .load(imgUrl)
                .apply(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565))
                .apply(RequestOptions.placeholderOf(R.drawable.placeholde))
                .into(imageView);
        // Replaces any earlier listener on every update. The title is captured as a final local,
        // and a null or empty title makes the tap do nothing.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(title)){
                    RecipeActivity.start(context, title, true);
                }
            }
        });
    }

    @Override
    public void onDestroy(Context context) {
        // Cancels the pending load for this page's view and releases the image it holds.
        Glide.with(context).clear(imageView);
    }
}
