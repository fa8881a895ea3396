/*
 * Closes the options screen without writing any preference, so changes made there are dropped.
 */
package com.dralavia.sokoban;

import android.view.View;

class OptionsCancelClickListener implements View.OnClickListener {
    final Options options;

    OptionsCancelClickListener(Options options) {
        this.options = options;
    }

    @Override
    public void onClick(View v) {
        options.activity.finish();
    }
}
