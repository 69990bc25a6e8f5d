// Stand-in for panel-switch's PanelView (no registry serves it): one panel (e.g. emoji) in the
// panel container; only the chat layout names it.
package com.effective.android.panel.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanelView extends FrameLayout {
    public PanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
