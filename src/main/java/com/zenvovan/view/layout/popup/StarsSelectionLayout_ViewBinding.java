/*
 * Binds the five StarsSelectionLayout star image fields to views found by id in a source view, and
 * nulls them on unbind. Each lookup throws if its id is missing or the view is not an ImageView.
 * The picker's constructor can then put all five into its list and attach click listeners without
 * null checks.
 */
package com.zenvovan.view.layout.popup;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchuz.R;

public class StarsSelectionLayout_ViewBinding implements Unbinder {
  private StarsSelectionLayout target;

  public StarsSelectionLayout_ViewBinding(StarsSelectionLayout target, View source) {
    this.target = target;

    // These assignments run before the picker builds its star list, since that list is filled from
    // these fields.
    target.idStarOne = Utils.findRequiredViewAsType(source, R.id.idStarOne, "field 'idStarOne'", ImageView.class);
    target.idStarTwo = Utils.findRequiredViewAsType(source, R.id.idStarTwo, "field 'idStarTwo'", ImageView.class);
    target.idStarThree = Utils.findRequiredViewAsType(source, R.id.idStarThree, "field 'idStarThree'", ImageView.class);
    target.idStarFour = Utils.findRequiredViewAsType(source, R.id.idStarFour, "field 'idStarFour'", ImageView.class);
    target.idStarFive = Utils.findRequiredViewAsType(source, R.id.idStarFive, "field 'idStarFive'", ImageView.class);
  }

  @Override
  public void unbind() {
    StarsSelectionLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind throw instead of silently clearing
    // already-null fields.
    this.target = null;

    target.idStarOne = null;
    target.idStarTwo = null;
    target.idStarThree = null;
    target.idStarFour = null;
    target.idStarFive = null;
  }
}
