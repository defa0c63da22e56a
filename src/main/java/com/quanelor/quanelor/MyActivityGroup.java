/*
 * Abstract ActivityGroup base whose subclasses must provide back navigation and view replacement.
 */
package com.quanelor.quanelor;

import android.app.ActivityGroup;
import android.view.View;

public abstract class MyActivityGroup extends ActivityGroup {
    public abstract void back();

    protected abstract void replaceView(View view);
}
