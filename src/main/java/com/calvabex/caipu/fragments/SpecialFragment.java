/*
 * Builds a screen with an auto-paging banner of three items, two recipe cards and a 2×3 grid of
 * six ingredient tiles, all filled from hard-coded titles and image addresses. onCreateView
 * inflates the layout and binds the view fields through ButterKnife. onViewCreated then styles the
 * banner indicator and feeds SpecialHeadItem objects to the banner through cbViewHolderCreator. It
 * also loads images with the fragment-scoped Glide manager and wires click handlers to
 * DetailActivity, ShiCaiActivity and RecipeActivity. onResume and onPause start and stop banner
 * paging, and onDestroyView cancels image loads before releasing the bindings.
 */
package com.calvabex.caipu.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.calvabex.caipu.R;
import com.calvabex.caipu.activitys.DetailActivity;
import com.calvabex.caipu.activitys.RecipeActivity;
import com.calvabex.caipu.activitys.ShiCaiActivity;
import com.calvabex.caipu.bean.SpecialHeadItem;
import com.library.banner.ConvenientBanner;
import com.library.banner.Utils;
import com.library.banner.holder.CBViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

public class SpecialFragment extends Fragment {

    /**
     * Looked up with findViewById in onViewCreated instead of being bound, so it stays null until
     * then; onResume tests it for null before use.
     */
    ConvenientBanner convenientBanner;

    /**
     * Header row of the recommendation section; tapping it opens RecipeActivity.
     */
    @BindView(R.id.tv_recommend_title)
    LinearLayout tvRecommendTitle;
    @BindView(R.id.recipe_1_image)
    ImageView recipe1Image;
    @BindView(R.id.recipe_1_title)
    TextView recipe1Title;
    @BindView(R.id.recipe_2_image)
    ImageView recipe2Image;
    @BindView(R.id.recipe_2_title)
    TextView recipe2Title;

    @BindView(R.id.tv_ingredients_title)
    LinearLayout tvIngredientsTitle;

    /**
     * Six image/label pairs numbered 1 to 6, matching by number the label texts, image addresses
     * and click targets set in onViewCreated.
     */
    @BindView(R.id.shicai_img_1)
    ImageView shicaiImg1;
    @BindView(R.id.shicai_tv_1)
    TextView shicaiTv1;
    @BindView(R.id.row_1_column_1)
    LinearLayout row1Column1;
    @BindView(R.id.shicai_img_2)
    ImageView shicaiImg2;
    @BindView(R.id.shicai_tv_2)
    TextView shicaiTv2;
    @BindView(R.id.row_1_column_2)
    LinearLayout row1Column2;
    @BindView(R.id.shicai_img_3)
    ImageView shicaiImg3;
    @BindView(R.id.shicai_tv_3)
    TextView shicaiTv3;
    @BindView(R.id.row_1_column_3)
    LinearLayout row1Column3;
    @BindView(R.id.shicai_img_4)
    ImageView shicaiImg4;
    @BindView(R.id.shicai_tv_4)
    TextView shicaiTv4;
    @BindView(R.id.row_2_column_1)
    LinearLayout row2Column1;
    @BindView(R.id.shicai_img_5)
    ImageView shicaiImg5;
    @BindView(R.id.shicai_tv_5)
    TextView shicaiTv5;
    @BindView(R.id.row_2_column_2)
    LinearLayout row2Column2;
    @BindView(R.id.shicai_img_6)
    ImageView shicaiImg6;
    @BindView(R.id.shicai_tv_6)
    TextView shicaiTv6;
    @BindView(R.id.row_2_column_3)
    LinearLayout row2Column3;

    /**
     * Host context captured in onCreate; used for the dip2px conversion and for starting
     * activities from the click handlers.
     */
    Context mContext;
    /**
     * Glide manager tied to this fragment's lifecycle, so its requests pause and stop along with
     * the fragment.
     */
    RequestManager glide;
    /**
     * Returned by ButterKnife.bind; its unbind nulls every bound field and may run only once per
     * bind.
     */
    Unbinder unbinder;

    /**
     * Factory that attaches an empty argument bundle; no arguments are read back anywhere in this
     * class.
     */
    public static SpecialFragment newInstance() {
        Bundle args = new Bundle();
        SpecialFragment fragment = new SpecialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContext is non-null here because onCreate runs only after the fragment is attached to
        // its host.
        mContext = getContext();
        glide = Glide.with(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_special, container, false);
        // Binding must happen here, before onViewCreated, which dereferences the bound fields
        // directly.
        unbinder = ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        convenientBanner = view.findViewById(R.id.convenientBanner);
        //设置indicator
        convenientBanner.setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
        // The indicator is cast to LinearLayout, so the banner library must return one. It is
        // centred and padded by 4 on each side through dip2px, and it gets a background and
        // transparent dividers between its dots.
        LinearLayout linearLayout = (LinearLayout) convenientBanner.getIndicator();
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setPadding(Utils.dip2px(mContext, 4), 0, Utils.dip2px(mContext, 4), 0);
        linearLayout.setBackgroundResource(R.drawable.indicator_bg);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(getResources().getDrawable(R.drawable.m_transparent_divider));
        //初始化数据
        List<SpecialHeadItem> mlist = new ArrayList<>(3);
        // The three parallel arrays are zipped by index into SpecialHeadItem objects, so each must
        // hold at least three entries or the loop below throws ArrayIndexOutOfBoundsException.
        String[] titles = {"七夕不孤单", "美成小仙女", "百般滋味"};
        String[] urls = {"https://i1.douguo.com//upload/banners/1534329890.jpg",
                "https://i1.douguo.com//upload/banners/1534329934.jpg",
                "https://i1.douguo.com//upload/banners/1534329983.jpg"};
        String[] targets = {"https://www.douguo.com/caipu/caidan/7339041.html",
                "https://www.douguo.com/caipu/caidan/5453509.html",
                "https://www.douguo.com/caipu/caidan/7112639.html"};

        // Index i takes the same slot from titles, urls and targets; e.g. i = 1 yields the second
        // title, the second image address and the second link.
        for (int i = 0; i < 3; i++) {
            SpecialHeadItem item = new SpecialHeadItem();
            item.setTitle(titles[i]);
            item.setImgUrl(urls[i]);
            item.setTargetUrl(targets[i]);
            mlist.add(item);
        }

        //设置广告条
        convenientBanner.setPages(cbViewHolderCreator, mlist);

        String img1 = "https://cp1.douguo.com/upload/caiku/a/e/b/400_ae615c7b06e5f86d3b922d108eaf866b.jpg";
        // One placeholder option object is shared by both recipe image loads; the six ingredient
        // images below load without a placeholder.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.placeholde);
        glide.load(img1).apply(requestOptions).into(recipe1Image);
        String img2 = "https://cp1.douguo.com/upload/caiku/6/e/5/400_6e3aeae8696752dbe7a1fe61ee31d095.jpg";
        glide.load(img2).apply(requestOptions).into(recipe2Image);
        recipe1Title.setText("吃过就上瘾的羊肝炒饭");
        recipe2Title.setText("水果果冻｜健康卫生");
        //实材图片
        shicaiTv1.setText("蛤蜊");
        shicaiTv2.setText("虾");
        shicaiTv3.setText("带鱼");
        shicaiTv4.setText("羊肉");
        shicaiTv5.setText("柚子");
        shicaiTv6.setText("芋头");
        String shicai1Url = "https://i1.douguo.com//upload/shicai/1446101862.jpg";
        String shicai2Url = "https://i1.douguo.com//upload/shicai/1446520102.jpg";
        String shicai3Url = "https://i1.douguo.com//upload/shicai/1457946467.jpg";
        String shicai4Url = "https://i1.douguo.com//upload/shicai/1445928509.jpg";
        String shicai5Url = "https://i1.douguo.com//upload/shicai/1446100571.jpg";
        String shicai6Url = "https://i1.douguo.com//upload/shicai/1446100846.jpg";
        glide.load(shicai1Url).into(shicaiImg1);
        glide.load(shicai2Url).into(shicaiImg2);
        glide.load(shicai3Url).into(shicaiImg3);
        glide.load(shicai4Url).into(shicaiImg4);
        glide.load(shicai5Url).into(shicaiImg5);
        glide.load(shicai6Url).into(shicaiImg6);


        // Each recipe tap starts DetailActivity with a fixed recipe name, using mContext captured
        // in onCreate.
        recipe1Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailActivity.start(mContext, "羊肝炒饭");
            }
        });

        recipe2Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailActivity.start(mContext, "水果果冻｜健康卫生");
            }
        });
        // Each ingredient image opens ShiCaiActivity with the same text set on its label above, so
        // a label and its argument must be changed together.
        shicaiImg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShiCaiActivity.start(mContext, "蛤蜊");
            }
        });
        shicaiImg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShiCaiActivity.start(mContext, "虾");
            }
        });
        shicaiImg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShiCaiActivity.start(mContext, "带鱼");
            }
        });
        shicaiImg4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShiCaiActivity.start(mContext, "羊肉");
            }
        });
        shicaiImg5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShiCaiActivity.start(mContext, "柚子");
            }
        });
        shicaiImg6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShiCaiActivity.start(mContext, "芋头");
            }
        });

        // The header tap passes false as RecipeActivity's third argument, while banner taps in
        // SpecialHeadHold pass true.
        tvRecommendTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecipeActivity.start(mContext, "每日推荐", false);
            }
        });
    }


    /**
     * Paging stops when the fragment leaves the foreground and is restarted in onResume, so it
     * does not run while the fragment is hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        convenientBanner.stopTurning();
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        if (convenientBanner != null) {
            // Restarts automatic paging with an interval of 3000 each time the fragment resumes.
            convenientBanner.startTurning(3000);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skips clearing when the bound fields are already null; each clear cancels any pending
        // Glide request for that view.
        if (recipe1Image != null) {
            glide.clear(recipe1Image);
            glide.clear(recipe2Image);

            glide.clear(shicaiImg1);
            glide.clear(shicaiImg2);
            glide.clear(shicaiImg3);
            glide.clear(shicaiImg4);
            glide.clear(shicaiImg5);
            glide.clear(shicaiImg6);
        }
        // Unbinding comes after the clear calls because it nulls the same fields those calls read.
        unbinder.unbind();
    }

    /**
     * Initialized when the fragment is constructed, so it is ready when onViewCreated passes it to
     * setPages. Each createHolder call makes a SpecialHeadHold through the no-argument
     * constructor, which gives CENTER_CROP scaling.
     */
    CBViewHolderCreator cbViewHolderCreator = new CBViewHolderCreator<SpecialHeadHold>() {
        @Override
        public SpecialHeadHold createHolder() {
            return new SpecialHeadHold();
        }
    };
}
