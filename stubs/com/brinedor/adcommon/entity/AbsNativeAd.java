// Stand-in for the maker's ad library, which no registry serves: a loaded ad (none ever loads).
package com.brinedor.adcommon.entity;

public abstract class AbsNativeAd {
}
