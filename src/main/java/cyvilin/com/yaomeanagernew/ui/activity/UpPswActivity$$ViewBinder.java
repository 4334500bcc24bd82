/*
 * Binds the password-change screen's three text fields and its submit button from the layout onto
 * the activity, after the base binder has bound its own views, and clears them again on unbind.
 * The button click goes through a debouncing listener to the activity's onViewClicked.
 */
package cyvilin.com.yaomeanagernew.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cyvilin.com.yaomeanagernew.R;

public class UpPswActivity$$ViewBinder<T extends UpPswActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first so the inherited views exist before this screen's fields are
        // set.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.et_load_psw, "field 'etLoadPsw'");
        target.etLoadPsw = finder.castView(view, R.id.et_load_psw, "field 'etLoadPsw'");
        view = finder.findRequiredView(source, R.id.et_new_psw, "field 'etNewPsw'");
        target.etNewPsw = finder.castView(view, R.id.et_new_psw, "field 'etNewPsw'");
        view = finder.findRequiredView(source, R.id.et_new_psw2, "field 'etNewPsw2'");
        target.etNewPsw2 = finder.castView(view, R.id.et_new_psw2, "field 'etNewPsw2'");
        // The lookup message names both the field and the click method, since one view serves both
        // bindings.
        view = finder.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onViewClicked'");
        target.btnUpload = finder.castView(view, R.id.btn_upload, "field 'btnUpload'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Base fields are released first; the screen's four fields are then set to null.
        super.unbind(target);
        target.etLoadPsw = null;
        target.etNewPsw = null;
        target.etNewPsw2 = null;
        target.btnUpload = null;
    }
}
