/*
 * Stand-in for the material-design CheckBox view of com.gc.materialdesign, which no registry
 * serves: a plain platform check box (setChecked, isChecked).
 */
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;

public class CheckBox extends android.widget.CheckBox {
    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
