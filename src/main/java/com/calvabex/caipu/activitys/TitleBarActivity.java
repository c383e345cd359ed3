/*
 * Base screen for the title-bar activities: it inflates activity_title_bar, shows EXTRA_TITLE as
 * the centre title and puts a back item on the left that finishes the activity. Subclasses call
 * super.onCreate first, then may add content into title_bar_content.
 */
package com.calvabex.caipu.activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.calvabex.caipu.R;
import com.library.customtopbar.CommonActionBarView;

/**
 * Shows the title it was started with in a CommonActionBarView, with a back action that finishes.
 */
public class TitleBarActivity extends AppCompatActivity {
    /**
     * Key shared by every subclass's start; getStringExtra gives null when no title was put.
     */
    static final String EXTRA_TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_bar);
        CommonActionBarView titleBar = findViewById(R.id.title_bar);
        titleBar.setCenterTitle(getIntent().getStringExtra(EXTRA_TITLE));
        titleBar.setLeftActionItem(new CommonActionBarView.ActionItem("back").setTitle("返回")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }), null);
    }
}
