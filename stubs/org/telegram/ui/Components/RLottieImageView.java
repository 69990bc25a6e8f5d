// Stand-in for Telegram's RLottieImageView (no registry serves it): an image view; only layouts name it.
package org.telegram.ui.Components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows only static images; Telegram's view plays Lottie animations.
 */
public class RLottieImageView extends ImageView {
    public RLottieImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
