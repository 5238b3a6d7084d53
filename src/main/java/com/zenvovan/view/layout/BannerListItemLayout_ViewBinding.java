/*
 * Looks up tvInfo, ivInfo and llContainer under source by id and type and stores them in the
 * layout's matching fields. The constructor throws if any view is missing or of the wrong class.
 */
package com.zenvovan.view.layout;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchuz.R;

public class BannerListItemLayout_ViewBinding implements Unbinder {

  private BannerListItemLayout target;

  public BannerListItemLayout_ViewBinding(BannerListItemLayout target, View source) {
    this.target = target;

    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.ivInfo, "field 'ivInfo'", ImageButton.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BannerListItemLayout target = this.target;
    // A null target means unbind already ran; a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.ivInfo = null;
    target.llContainer = null;
  }
}
