/*
 * Opens a TitleBarActivity with the ingredient name in its title bar; start packs the name into
 * EXTRA_TITLE.
 */
package com.calvabex.caipu.activitys;

import android.content.Context;
import android.content.Intent;

/**
 * An ingredient's screen: its name in the title bar.
 */
public class ShiCaiActivity extends TitleBarActivity {

    public static void start(Context context, String name) {
        context.startActivity(new Intent(context, ShiCaiActivity.class).putExtra(EXTRA_TITLE, name));
    }
}
