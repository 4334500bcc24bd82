/*
 * Wires HomeFragment's annotated view fields to the views of an inflated layout and sends clicks
 * back to it, in the form that ButterKnife.bind(this, view) dispatches to. bind looks up each id
 * in source through the Finder, casts the view to the field's declared type and assigns it, so a
 * layout missing any of these ids fails at bind time instead of later. Five of the views also get
 * a listener that forwards to the fragment's single onViewClicked, which tells them apart by id.
 * unbind clears what bind set, so it belongs after bind, and the fields are unusable afterwards.
 */
package cyvilin.com.yaomeanagernew.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;

import cyvilin.com.yaomeanagernew.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; right after each assignment it holds the view that the
    // next listener, if any, is attached to.
    View view;
    // findRequiredView throws when the id is not in source; the quoted string only names the field
    // in that error message.
    view = finder.findRequiredView(source, R.id.iv_baner_image, "field 'ivBanerImage'");
    target.ivBanerImage = finder.castView(view, R.id.iv_baner_image, "field 'ivBanerImage'");
    view = finder.findRequiredView(source, R.id.iv_baner, "field 'ivBaner'");
    target.ivBaner = finder.castView(view, R.id.iv_baner, "field 'ivBaner'");
    // The description names the method too, because this view is also a click target.
    view = finder.findRequiredView(source, R.id.tv_subMoney, "field 'tvSubMoney' and method 'onViewClicked'");
    target.tvSubMoney = finder.castView(view, R.id.tv_subMoney, "field 'tvSubMoney'");
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xianjin, "field 'tvXianjin'");
    target.tvXianjin = finder.castView(view, R.id.tv_xianjin, "field 'tvXianjin'");
    view = finder.findRequiredView(source, R.id.tv_yibao, "field 'tvYibao'");
    target.tvYibao = finder.castView(view, R.id.tv_yibao, "field 'tvYibao'");
    view = finder.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin'");
    target.tvWeixin = finder.castView(view, R.id.tv_weixin, "field 'tvWeixin'");
    view = finder.findRequiredView(source, R.id.tv_cash, "field 'tvCash'");
    target.tvCash = finder.castView(view, R.id.tv_cash, "field 'tvCash'");
    view = finder.findRequiredView(source, R.id.tv_other, "field 'tvOther'");
    target.tvOther = finder.castView(view, R.id.tv_other, "field 'tvOther'");
    view = finder.findRequiredView(source, R.id.tv_succerNumber, "field 'tvSuccerNumber'");
    target.tvSuccerNumber = finder.castView(view, R.id.tv_succerNumber, "field 'tvSuccerNumber'");
    view = finder.findRequiredView(source, R.id.tv_shell_monry, "field 'tvShellMonry'");
    target.tvShellMonry = finder.castView(view, R.id.tv_shell_monry, "field 'tvShellMonry'");
    view = finder.findRequiredView(source, R.id.tv_backNumber, "field 'tvBackNumber'");
    target.tvBackNumber = finder.castView(view, R.id.tv_backNumber, "field 'tvBackNumber'");
    view = finder.findRequiredView(source, R.id.tv_backMoney, "field 'tvBackMoney'");
    target.tvBackMoney = finder.castView(view, R.id.tv_backMoney, "field 'tvBackMoney'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_today_name, "field 'tvTodayName'");
    target.tvTodayName = finder.castView(view, R.id.tv_today_name, "field 'tvTodayName'");
    // Same pattern as tvSubMoney; at this point view holds the ll_mothTop view, so the listener
    // lands on it.
    view = finder.findRequiredView(source, R.id.ll_mothTop, "field 'llMothTop' and method 'onViewClicked'");
    target.llMothTop = finder.castView(view, R.id.ll_mothTop, "field 'llMothTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'");
    target.imageView2 = finder.castView(view, R.id.imageView2, "field 'imageView2'");
    // Each of the last three layouts repeats the lookup, cast and forwarding listener, all sharing
    // one handler.
    view = finder.findRequiredView(source, R.id.ll_sale, "field 'llSale' and method 'onViewClicked'");
    target.llSale = finder.castView(view, R.id.ll_sale, "field 'llSale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_single, "field 'llSingle' and method 'onViewClicked'");
    target.llSingle = finder.castView(view, R.id.ll_single, "field 'llSingle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_buy, "field 'llBuy' and method 'onViewClicked'");
    target.llBuy = finder.castView(view, R.id.ll_buy, "field 'llBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the 19 fields assigned in bind; the click listeners set in bind are not
    // removed here.
    target.ivBanerImage = null;
    target.ivBaner = null;
    target.tvSubMoney = null;
    target.tvXianjin = null;
    target.tvYibao = null;
    target.tvWeixin = null;
    target.tvCash = null;
    target.tvOther = null;
    target.tvSuccerNumber = null;
    target.tvShellMonry = null;
    target.tvBackNumber = null;
    target.tvBackMoney = null;
    target.imageView = null;
    target.tvTodayName = null;
    target.llMothTop = null;
    target.imageView2 = null;
    target.llSale = null;
    target.llSingle = null;
    target.llBuy = null;
  }
}
