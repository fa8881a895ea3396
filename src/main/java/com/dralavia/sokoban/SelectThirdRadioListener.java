/*
 * Checks randomRadio and clears the other two theme radios, so only one stays checked; the save
 * listener stores this choice as theme 3.
 */
package com.dralavia.sokoban;

import android.view.View;

class SelectThirdRadioListener implements View.OnClickListener {

    final Options options;

    SelectThirdRadioListener(Options options) {
        this.options = options;
    }

    @Override
    public void onClick(View v) {
        options.grassRadio.setChecked(false);
        options.storageRadio.setChecked(false);
        options.randomRadio.setChecked(true);
    }
}
