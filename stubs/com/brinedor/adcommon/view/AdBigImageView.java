// Stand-in for the maker's ad library, which no registry serves: an ad view that loads no ad.
package com.brinedor.adcommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brinedor.adcommon.AdListener;

public class AdBigImageView extends FrameLayout {

    public AdBigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void requestAd(int type, String placementId) {
    }

    public void setOnAdListener(AdListener listener) {
    }

    public void destory() {
    }
}
