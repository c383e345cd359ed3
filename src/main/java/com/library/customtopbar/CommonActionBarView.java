/*
 * Shows a title bar built from an inflated layout, with either a centred or a left-aligned title
 * and up to two action slots on each side. Every constructor calls init, which adds the layout and
 * caches its child views, so the setters can run only after construction. Callers describe each
 * slot with an ActionItem, a small chainable holder of title, icon and click listener. The setters
 * then copy those values onto the cached views. A slot shows its text, its icon or nothing, and
 * the two title views are switched so only one is visible at a time.
 */
package com.library.customtopbar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 统一标题栏
 */
public class CommonActionBarView extends FrameLayout {


    /**
     * Action containers; the click listener is set on the container, so a tap anywhere in the
     * slot, text or icon, triggers it.
     */
    View mLeftAction1, mLeftAction2;
    View mRightAction1, mRightAction2;
    View mLeftTitleLayout;
    TextView mLeftTitleView;
    ImageView mLeftTitleIcon;
    TextView mCenterTitleView;

    /**
     * Icon and text children of the four slots; after a slot is configured, at most one of its
     * text and icon is visible.
     */
    ImageView mLeftIcon1, mLeftIcon2;
    ImageView mRightIcon1, mRightIcon2;

    TextView mLeftText1, mLeftText2;
    TextView mRightText1, mRightText2;

    public CommonActionBarView(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public CommonActionBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public CommonActionBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Passing this with attachToRoot false lets the layout's root use LayoutParams made for
        // this FrameLayout; addView then attaches it explicitly.
        View view = LayoutInflater.from(context).inflate(R.layout.common_action_bar, this, false);
        addView(view);
        // Lookups search the just-added layout, so each id must exist in common_action_bar or the
        // field stays null and the setters below throw NullPointerException.
        mLeftTitleLayout = findViewById(R.id.left_title_view);
        mLeftTitleView = findViewById(R.id.tv_left_title);
        mLeftTitleIcon = findViewById(R.id.title_icon);


        mLeftAction1 = findViewById(R.id.left_action_1);
        mLeftAction2 = findViewById(R.id.left_action_2);
        mRightAction1 = findViewById(R.id.right_action_1);
        mRightAction2 = findViewById(R.id.right_action_2);

        mLeftIcon1 = findViewById(R.id.left_action_1_icon);
        mLeftIcon2 = findViewById(R.id.left_action_2_icon);
        mRightIcon1 = findViewById(R.id.right_action_1_icon);
        mRightIcon2 = findViewById(R.id.right_action_2_icon);


        mLeftText1 = findViewById(R.id.left_action_1_text);
        mLeftText2 = findViewById(R.id.left_action_2_text);
        mRightText1 = findViewById(R.id.right_action_1_text);
        mRightText2 = findViewById(R.id.right_action_2_text);

        mCenterTitleView = findViewById(R.id.tv_title);


    }


    /**
     * Only changes the centre text; unlike setCenterTitle it does not switch which title view is
     * visible, so the text stays hidden after setLeftTitle.
     */
    public void setTitle(CharSequence title){
        mCenterTitleView.setText(title);
    }

    /**
     * A null item hides its slot. Otherwise the title wins over the icon: an item with title
     * "Back" and drawableResId 5 shows only "Back". An item with neither shows an empty but
     * visible, clickable slot.
     */
    public void setLeftActionItem(ActionItem item1, ActionItem item2) {

        // When item1 is null only the container is hidden; its previous listener, text and icon
        // remain and reappear if setLeftActionVisibily shows it again.
        mLeftAction1.setVisibility(item1 == null ? View.GONE : VISIBLE);
        if (item1 != null) {
            mLeftAction1.setOnClickListener(item1.actionClickListener);
            // Set even when title is null so an earlier label is cleared rather than left behind.
            mLeftText1.setText(item1.title);
            if (item1.title != null) {
                mLeftText1.setVisibility(VISIBLE);
                mLeftIcon1.setVisibility(GONE);
            } else {
                // 0 is treated as no icon, matching the field's default when setDrawableResId was
                // never called.
                if(item1.drawableResId != 0) {
                    mLeftText1.setVisibility(GONE);
                    mLeftIcon1.setVisibility(VISIBLE);
                    mLeftIcon1.setImageResource(item1.drawableResId);
                } else {
                    mLeftText1.setVisibility(GONE);
                    mLeftIcon1.setVisibility(GONE);
                }
            }

        }

        // The second slot is handled independently with the same rules, so passing only item1
        // hides slot 2.
        mLeftAction2.setVisibility(item2 == null ? View.GONE : VISIBLE);
        if (item2 != null) {
            mLeftAction2.setOnClickListener(item2.actionClickListener);
            mLeftText2.setText(item2.title);
            if (item2.title != null) {
                mLeftText2.setVisibility(VISIBLE);
                mLeftIcon2.setVisibility(GONE);
            } else {
                if (item2.drawableResId != 0) {
                    mLeftText2.setVisibility(GONE);
                    mLeftIcon2.setVisibility(VISIBLE);
                    mLeftIcon2.setImageResource(item2.drawableResId);
                } else {
                    mLeftText2.setVisibility(GONE);
                    mLeftIcon2.setVisibility(GONE);
                }
            }
        }

    }

    /**
     * Same rules as setLeftActionItem, applied to the two right-hand slots.
     */
    public void setRightActionItem(ActionItem item1, ActionItem item2){
        mRightAction1.setVisibility(item1 == null?GONE:VISIBLE);
        if(item1 != null) {
            mRightAction1.setOnClickListener(item1.actionClickListener);
            mRightText1.setText(item1.title);
            if (item1.title != null) {
                mRightText1.setVisibility(VISIBLE);
                mRightIcon1.setVisibility(GONE);
            } else {
                if(item1.drawableResId != 0) {
                    mRightText1.setVisibility(GONE);
                    mRightIcon1.setVisibility(VISIBLE);
                    mRightIcon1.setImageResource(item1.drawableResId);
                } else {
                    mRightText1.setVisibility(GONE);
                    mRightIcon1.setVisibility(GONE);
                }
            }

        }

        mRightAction2.setVisibility(item2 == null?GONE:VISIBLE);
        if(item2 != null) {
            mRightAction2.setOnClickListener(item2.actionClickListener);
            mRightText2.setText(item2.title);
            if (item2.title != null) {
                mRightText2.setVisibility(VISIBLE);
                mRightIcon2.setVisibility(GONE);
            } else {
                if(item2.drawableResId != 0) {
                    mRightText2.setVisibility(GONE);
                    mRightIcon2.setVisibility(VISIBLE);
                    mRightIcon2.setImageResource(item2.drawableResId);
                } else {
                    mRightText2.setVisibility(GONE);
                    mRightIcon2.setVisibility(GONE);
                }
            }
        }

    }


    /**
     *
     * @param visible1 whether the first left action is shown
     * @param visible2 whether the second left action is shown
     */
    public void setLeftActionVisibily(boolean visible1, boolean visible2){
        // Toggles only the containers; contents keep whatever was last configured, or the layout
        // defaults if never set.
        mLeftAction1.setVisibility(visible1?VISIBLE:GONE);
        mLeftAction2.setVisibility(visible2?VISIBLE:GONE);

    }

    public void setRightActionVisibily(boolean visible1, boolean visible2){
        mRightAction1.setVisibility(visible1?VISIBLE:GONE);
        mRightAction2.setVisibility(visible2?VISIBLE:GONE);
    }

    /**
     * 设置居中的标题
     * @param title
     */
    public void setCenterTitle(CharSequence title){
        // This and setLeftTitle are mutually exclusive: each shows one title view and hides the
        // other.
        mLeftTitleLayout.setVisibility(GONE);
        mCenterTitleView.setVisibility(VISIBLE);
        mCenterTitleView.setText(title);
    }

    /**
     * 设置居左的标题
     * @param title
     */
    public void setLeftTitle(CharSequence title){
        mLeftTitleLayout.setVisibility(VISIBLE);
        mCenterTitleView.setVisibility(GONE);
        mLeftTitleView.setText(title);
    }

    /**
     * Colour goes to both title views so it survives switching between centred and left-aligned
     * titles.
     */
    public void setTitleColor(int color){
        mLeftTitleView.setTextColor(color);
        mCenterTitleView.setTextColor(color);
    }

    /**
     * 操作项
     */
    public static class ActionItem {

        /**
         * Caller-chosen identifier passed at construction.
         */
        String id;
        CharSequence title;
        /**
         * Drawable resource for the icon; 0 means none.
         */
        int drawableResId;

        OnClickListener actionClickListener;

        public ActionItem(String id){
            this.id = id;
        }

        /**
         * Each setter returns this so an item can be built in one chain, e.g. new
         * ActionItem("back").setTitle("Back").setOnClickListener(l).
         */
        public ActionItem setTitle(CharSequence title){
            this.title = title;
            return this;
        }

        public ActionItem setDrawableResId(int resId){
            this.drawableResId = resId;
            return this;
        }

        public ActionItem setOnClickListener(OnClickListener listener){
            this.actionClickListener = listener;
            return this;
        }

    }
}
