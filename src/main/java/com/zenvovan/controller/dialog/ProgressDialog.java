package com.zenvovan.controller.dialog;

import android.widget.TextView;

import butterknife.BindView;

import com.zenvovan.base.SimpleDialogFragment;
import com.zenvovan.wordsearchuz.R;

/**
 * Shown by SplashActivity while the database is filled; it cannot be cancelled.
 */
public class ProgressDialog extends SimpleDialogFragment {

    @BindView(R.id.textView)
    TextView textView;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_progress;
    }

    @Override
    public void initViews() {
        setCancelable(false);
    }
}
