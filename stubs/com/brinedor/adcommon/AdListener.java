// Stand-in for the maker's ad library, which no registry serves: the listener of an ad view.
package com.brinedor.adcommon;

import com.brinedor.adcommon.entity.AbsNativeAd;

public interface AdListener {

    void onError(AbsNativeAd absNativeAd, Object o);

    void onAdLoaded(AbsNativeAd absNativeAd);

    void onClickAd(AbsNativeAd absNativeAd);
}
