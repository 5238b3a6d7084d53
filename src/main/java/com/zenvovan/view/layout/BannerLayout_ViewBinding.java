/*
 * Looks up the ViewPager2 with id vpBanners under source and stores it in the layout's vpBanners
 * field, throwing if it is missing or of another type. unbind clears the field and may be called
 * only once.
 */
package com.zenvovan.view.layout;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchuz.R;

public class BannerLayout_ViewBinding implements Unbinder {

  private BannerLayout target;

  public BannerLayout_ViewBinding(BannerLayout target, View source) {
    this.target = target;

    target.vpBanners = Utils.findRequiredViewAsType(source, R.id.vpBanners, "field 'vpBanners'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    BannerLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpBanners = null;
  }
}
