/*
 * Wires a NumberKeyboard to its inflated layout. The constructor looks up the header container and
 * the eleven key views, assigns the container to the keyboard's field, and gives each key a click
 * listener that forwards the clicked view to onNumberItemClicked. Each key view is kept in a field
 * so that unbind can later detach its listener. unbind clears the keyboard reference first, so a
 * second call fails, and then nulls every stored view.
 */
package com.ralrivel.xueku1v1.widget;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivel.xueku1v1.R;

public class NumberKeyboard_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as released.
   */
  private NumberKeyboard target;

  private View oneView;
  private View twoView;
  private View threeView;
  private View fourView;
  private View fiveView;
  private View sixView;
  private View sevenView;
  private View eightView;
  private View nineView;
  private View zeroView;
  private View deleteView;

  @UiThread
  public NumberKeyboard_ViewBinding(NumberKeyboard target) {
    // Uses the keyboard itself as the lookup root, which matches a layout inflated directly into
    // it.
    this(target, target);
  }

  @UiThread
  public NumberKeyboard_ViewBinding(final NumberKeyboard target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is absent or the view has the wrong type, so a layout
    // missing any key fails at bind time rather than on click.
    target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.rl_header_container, "field 'mHeaderContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_key_board_one, "method 'onNumberItemClicked'");
    oneView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, then calls doClick with the pressed
    // view, so one handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberItemClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_key_board_two, "method 'onNumberItemClicked'");
    twoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberItemClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_key_board_three, "method 'onNumberItemClicked'");
    threeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberItemClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_key_board_four, "method 'onNumberItemClicked'");
    fourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberItemClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_key_board_five, "method 'onNumberItemClicked'");
    fiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberItemClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_key_board_six, "method 'onNumberItemClicked'");
    sixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberItemClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_key_board_seven, "method 'onNumberItemClicked'");
    sevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberItemClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_key_board_eight, "method 'onNumberItemClicked'");
    eightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberItemClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_key_board_nine, "method 'onNumberItemClicked'");
    nineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberItemClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_key_board_zero, "method 'onNumberItemClicked'");
    zeroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberItemClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_key_board_delete, "method 'onNumberItemClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberItemClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NumberKeyboard target = this.target;
    // Fails fast on a second unbind instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderContainer = null;

    // Each listener is removed before its reference is dropped, so the key views no longer call
    // into the keyboard.
    oneView.setOnClickListener(null);
    oneView = null;
    twoView.setOnClickListener(null);
    twoView = null;
    threeView.setOnClickListener(null);
    threeView = null;
    fourView.setOnClickListener(null);
    fourView = null;
    fiveView.setOnClickListener(null);
    fiveView = null;
    sixView.setOnClickListener(null);
    sixView = null;
    sevenView.setOnClickListener(null);
    sevenView = null;
    eightView.setOnClickListener(null);
    eightView = null;
    nineView.setOnClickListener(null);
    nineView = null;
    zeroView.setOnClickListener(null);
    zeroView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
