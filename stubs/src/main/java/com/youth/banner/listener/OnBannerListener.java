/* Stand-in for Banner 1.4.x's OnBannerListener. */
package com.youth.banner.listener;

public interface OnBannerListener {

    /** @param position 从 0 开始 */
    void OnBannerClick(int position);
}
