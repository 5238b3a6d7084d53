/*
 * Adds nothing to EventDialogFragment; subclasses get its event wiring.
 */
package com.zenvovan.base;

public abstract class SimpleDialogFragment extends EventDialogFragment {

}
