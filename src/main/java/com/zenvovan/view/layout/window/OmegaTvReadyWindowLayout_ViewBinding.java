/*
 * Binder that sets OmegaTvReadyWindowLayout's tvMessage from a source view and nulls it on
 * unbind(); a second unbind() throws IllegalStateException.
 */
package com.zenvovan.view.layout.window;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchuz.R;

public class OmegaTvReadyWindowLayout_ViewBinding implements Unbinder {
  private OmegaTvReadyWindowLayout target;

  public OmegaTvReadyWindowLayout_ViewBinding(OmegaTvReadyWindowLayout target, View source) {
    this.target = target;

    // Throws if the source has no tvMessage or it is not a TextView.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    OmegaTvReadyWindowLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
  }
}
