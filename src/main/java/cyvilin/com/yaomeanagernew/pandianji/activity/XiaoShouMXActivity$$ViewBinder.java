/*
 * Connects XiaoShouMXActivity to its layout. bind looks up each required view by id, casts it into
 * the matching activity field, and hooks the submit and cancel buttons to the activity's single
 * onClick. unbind clears those same fields. bind must run before the activity reads any of these
 * fields, and after unbind they are all null again.
 */
package cyvilin.com.yaomeanagernew.pandianji.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cyvilin.com.yaomeanagernew.R;

public class XiaoShouMXActivity$$ViewBinder<T extends XiaoShouMXActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted description if the id is absent from source,
   * so every listed view must exist in the layout. castView then assigns the view to the field's
   * declared type, for example EditText for price and etShoppingNumber.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.GoodName, "field 'GoodName'");
    target.GoodName = finder.castView(view, R.id.GoodName, "field 'GoodName'");
    view = finder.findRequiredView(source, R.id.Style, "field 'Style'");
    target.Style = finder.castView(view, R.id.Style, "field 'Style'");
    view = finder.findRequiredView(source, R.id.Factory, "field 'Factory'");
    target.Factory = finder.castView(view, R.id.Factory, "field 'Factory'");
    view = finder.findRequiredView(source, R.id.DoesType, "field 'DoesType'");
    target.DoesType = finder.castView(view, R.id.DoesType, "field 'DoesType'");
    view = finder.findRequiredView(source, R.id.BatchNo, "field 'BatchNo'");
    target.BatchNo = finder.castView(view, R.id.BatchNo, "field 'BatchNo'");
    view = finder.findRequiredView(source, R.id.StkQty, "field 'StkQty'");
    target.StkQty = finder.castView(view, R.id.StkQty, "field 'StkQty'");
    view = finder.findRequiredView(source, R.id.RetailsStkQty, "field 'RetailsStkQty'");
    target.RetailsStkQty = finder.castView(view, R.id.RetailsStkQty, "field 'RetailsStkQty'");
    view = finder.findRequiredView(source, R.id.DrugType, "field 'DrugType'");
    target.DrugType = finder.castView(view, R.id.DrugType, "field 'DrugType'");
    view = finder.findRequiredView(source, R.id.SpecialDrgType, "field 'SpecialDrgType'");
    target.SpecialDrgType = finder.castView(view, R.id.SpecialDrgType, "field 'SpecialDrgType'");
    view = finder.findRequiredView(source, R.id.SalePrice, "field 'SalePrice'");
    target.SalePrice = finder.castView(view, R.id.SalePrice, "field 'SalePrice'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.et_shopping_number, "field 'etShoppingNumber'");
    target.etShoppingNumber = finder.castView(view, R.id.et_shopping_number, "field 'etShoppingNumber'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    // Submit and cancel share one handler on the activity, which tells them apart by view id. The
    // debouncing listener drops a click that arrives before the previous one has been released on
    // the main thread, so a quick double tap counts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field set in bind, including both buttons, so the activity holds no view
   * references afterwards. The click listeners set on the views themselves are left in place.
   */
  @Override public void unbind(T target) {
    target.GoodName = null;
    target.Style = null;
    target.Factory = null;
    target.DoesType = null;
    target.BatchNo = null;
    target.StkQty = null;
    target.RetailsStkQty = null;
    target.DrugType = null;
    target.SpecialDrgType = null;
    target.SalePrice = null;
    target.price = null;
    target.etShoppingNumber = null;
    target.submit = null;
    target.cancel = null;
  }
}
