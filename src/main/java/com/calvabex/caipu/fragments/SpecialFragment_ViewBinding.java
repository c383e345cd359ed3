/*
 * Connects SpecialFragment's view fields to the views of an inflated layout and later releases
 * them. The constructor looks up each id in the source view, checks its type and stores it in the
 * matching field of the target. unbind nulls those same fields and the stored target, so the
 * fragment keeps no references to a destroyed view. ButterKnife.bind creates the instance and
 * hands it back as the fragment's Unbinder.
 */
package com.calvabex.caipu.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvabex.caipu.R;

public class SpecialFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  private SpecialFragment target;

  /**
   * Must run on the UI thread. Each findRequiredViewAsType call throws an exception naming the
   * field if the id is missing from source or has another view type, so the layout must contain
   * all 24 ids.
   */
  @UiThread
  public SpecialFragment_ViewBinding(SpecialFragment target, View source) {
    this.target = target;

    // Lookups follow the field order in SpecialFragment. convenientBanner is not among them
    // because the fragment finds it itself.
    target.tvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tvRecommendTitle'", LinearLayout.class);
    target.recipe1Image = Utils.findRequiredViewAsType(source, R.id.recipe_1_image, "field 'recipe1Image'", ImageView.class);
    target.recipe1Title = Utils.findRequiredViewAsType(source, R.id.recipe_1_title, "field 'recipe1Title'", TextView.class);
    target.recipe2Image = Utils.findRequiredViewAsType(source, R.id.recipe_2_image, "field 'recipe2Image'", ImageView.class);
    target.recipe2Title = Utils.findRequiredViewAsType(source, R.id.recipe_2_title, "field 'recipe2Title'", TextView.class);
    target.tvIngredientsTitle = Utils.findRequiredViewAsType(source, R.id.tv_ingredients_title, "field 'tvIngredientsTitle'", LinearLayout.class);
    target.shicaiImg1 = Utils.findRequiredViewAsType(source, R.id.shicai_img_1, "field 'shicaiImg1'", ImageView.class);
    target.shicaiTv1 = Utils.findRequiredViewAsType(source, R.id.shicai_tv_1, "field 'shicaiTv1'", TextView.class);
    target.row1Column1 = Utils.findRequiredViewAsType(source, R.id.row_1_column_1, "field 'row1Column1'", LinearLayout.class);
    target.shicaiImg2 = Utils.findRequiredViewAsType(source, R.id.shicai_img_2, "field 'shicaiImg2'", ImageView.class);
    target.shicaiTv2 = Utils.findRequiredViewAsType(source, R.id.shicai_tv_2, "field 'shicaiTv2'", TextView.class);
    target.row1Column2 = Utils.findRequiredViewAsType(source, R.id.row_1_column_2, "field 'row1Column2'", LinearLayout.class);
    target.shicaiImg3 = Utils.findRequiredViewAsType(source, R.id.shicai_img_3, "field 'shicaiImg3'", ImageView.class);
    target.shicaiTv3 = Utils.findRequiredViewAsType(source, R.id.shicai_tv_3, "field 'shicaiTv3'", TextView.class);
    target.row1Column3 = Utils.findRequiredViewAsType(source, R.id.row_1_column_3, "field 'row1Column3'", LinearLayout.class);
    target.shicaiImg4 = Utils.findRequiredViewAsType(source, R.id.shicai_img_4, "field 'shicaiImg4'", ImageView.class);
    target.shicaiTv4 = Utils.findRequiredViewAsType(source, R.id.shicai_tv_4, "field 'shicaiTv4'", TextView.class);
    target.row2Column1 = Utils.findRequiredViewAsType(source, R.id.row_2_column_1, "field 'row2Column1'", LinearLayout.class);
    target.shicaiImg5 = Utils.findRequiredViewAsType(source, R.id.shicai_img_5, "field 'shicaiImg5'", ImageView.class);
    target.shicaiTv5 = Utils.findRequiredViewAsType(source, R.id.shicai_tv_5, "field 'shicaiTv5'", TextView.class);
    target.row2Column2 = Utils.findRequiredViewAsType(source, R.id.row_2_column_2, "field 'row2Column2'", LinearLayout.class);
    target.shicaiImg6 = Utils.findRequiredViewAsType(source, R.id.shicai_img_6, "field 'shicaiImg6'", ImageView.class);
    target.shicaiTv6 = Utils.findRequiredViewAsType(source, R.id.shicai_tv_6, "field 'shicaiTv6'", TextView.class);
    target.row2Column3 = Utils.findRequiredViewAsType(source, R.id.row_2_column_3, "field 'row2Column3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeat call fails at the check above.
    this.target = null;

    target.tvRecommendTitle = null;
    target.recipe1Image = null;
    target.recipe1Title = null;
    target.recipe2Image = null;
    target.recipe2Title = null;
    target.tvIngredientsTitle = null;
    target.shicaiImg1 = null;
    target.shicaiTv1 = null;
    target.row1Column1 = null;
    target.shicaiImg2 = null;
    target.shicaiTv2 = null;
    target.row1Column2 = null;
    target.shicaiImg3 = null;
    target.shicaiTv3 = null;
    target.row1Column3 = null;
    target.shicaiImg4 = null;
    target.shicaiTv4 = null;
    target.row2Column1 = null;
    target.shicaiImg5 = null;
    target.shicaiTv5 = null;
    target.row2Column2 = null;
    target.shicaiImg6 = null;
    target.shicaiTv6 = null;
    target.row2Column3 = null;
  }
}
