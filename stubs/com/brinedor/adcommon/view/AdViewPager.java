// Stand-in for the maker's ad library, which no registry serves: an ad pager that loads no ad.
package com.brinedor.adcommon.view;

public class AdViewPager {
}
