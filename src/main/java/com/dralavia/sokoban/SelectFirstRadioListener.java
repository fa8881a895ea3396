/*
 * Checks grassRadio and clears the other two theme radios, so exactly one stays checked; the save
 * listener stores this choice as theme 2.
 */
package com.dralavia.sokoban;

import android.view.View;

class SelectFirstRadioListener implements View.OnClickListener {

    final Options options;

    SelectFirstRadioListener(Options options) {
        this.options = options;
    }

    @Override
    public void onClick(View v){
        options.storageRadio.setChecked(false);
        options.randomRadio.setChecked(false);
        options.grassRadio.setChecked(true);
    }

}
