/*
 * Adds an IndexFragment under the inherited title bar and passes on the shuffle flag that start
 * put in the intent.
 */
package com.calvabex.caipu.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calvabex.caipu.R;
import com.calvabex.caipu.fragments.IndexFragment;

/**
 * A recipe list under the title it was started with; shuffle is handed to IndexFragment.
 */
public class RecipeActivity extends TitleBarActivity {
    static final String EXTRA_SHUFFLE = "shuffle";

    public static void start(Context context, String title, boolean shuffle) {
        context.startActivity(new Intent(context, RecipeActivity.class)
                .putExtra(EXTRA_TITLE, title).putExtra(EXTRA_SHUFFLE, shuffle));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation the fragment manager restores the earlier IndexFragment, so adding only
        // on a first create keeps a second list from stacking in the same container.
        if (savedInstanceState == null) {
            // A missing extra means no shuffle.
            getSupportFragmentManager().beginTransaction().add(R.id.title_bar_content,
                    IndexFragment.newInstance(getIntent().getBooleanExtra(EXTRA_SHUFFLE, false))).commit();
        }
    }
}
