/*
 * Opens a TitleBarActivity with the recipe title in its title bar; start packs the title into
 * EXTRA_TITLE.
 */
package com.calvabex.caipu.activitys;

import android.content.Context;
import android.content.Intent;

/**
 * A recipe's screen: its title in the title bar.
 */
public class DetailActivity extends TitleBarActivity {

    public static void start(Context context, String title) {
        context.startActivity(new Intent(context, DetailActivity.class).putExtra(EXTRA_TITLE, title));
    }
}
