/*
 * Checks storageRadio and clears the other two theme radios, so only one stays checked;
 * OptionsSaveClickListener saves this choice as theme 1.
 */
package com.dralavia.sokoban;

import android.view.View;

class SelectSecondRadioListener implements View.OnClickListener {

    final Options options;

    SelectSecondRadioListener(Options options) {
        this.options = options;
    }

    @Override
    public void onClick(View v) {
        options.grassRadio.setChecked(false);
        options.randomRadio.setChecked(false);
        options.storageRadio.setChecked(true);
    }

}
