/*
 * Binds the map screen's views to Activity_map's fields and sends four clicks to its methods: the
 * two filter labels, the position-update icon and the logout button. Each clickable view is kept
 * in its own field so that unbind can remove its listener later. The listeners are ButterKnife's
 * debouncing listeners, which call the matching target method. unbind clears the target first,
 * nulls the bound view fields, then detaches the four listeners so the views no longer hold a
 * reference to the activity.
 */
package gartevia.plantcare.com.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gartevia.plantcare.com.R;

public class Activity_map_ViewBinding implements Unbinder {
  private Activity_map target;

  /**
   * Kept only so unbind can detach the listeners; the logout view has no field on the target.
   */
  private View todasClickView;
  private View propiasClickView;
  private View updatePosClickView;
  private View logoutClickView;

  @UiThread
  public Activity_map_ViewBinding(Activity_map target) {
    // Uses the window's decor view as the search root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_map_ViewBinding(final Activity_map target, View source) {
    this.target = target;

    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progressBar_updateLoc, "field 'mProgress'", RelativeLayout.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'username'", TextView.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.rl_navigation_bar, "field 'navigationBar'", RelativeLayout.class);
    View view;
    // The untyped lookup is used here because the same view is needed both as a cast field and as
    // a click source.
    view = Utils.findRequiredView(source, R.id.tv_todas, "field 'tv_todas' and method 'clickTodas'");
    target.tv_todas = Utils.castView(view, R.id.tv_todas, "field 'tv_todas'", TextView.class);
    todasClickView = view;
    // The listener holds the final target, so it must be removed in unbind to release the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTodas();
      }
    });
    target.rl_todas = Utils.findRequiredViewAsType(source, R.id.rl_todas, "field 'rl_todas'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_propias, "field 'tv_propias' and method 'clickPropias'");
    target.tv_propias = Utils.castView(view, R.id.tv_propias, "field 'tv_propias'", TextView.class);
    propiasClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPropias();
      }
    });
    target.rl_propias = Utils.findRequiredViewAsType(source, R.id.rl_propias, "field 'rl_propias'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgUpdatePos, "field 'imgUpdatePos' and method 'updatePos'");
    target.imgUpdatePos = Utils.castView(view, R.id.imgUpdatePos, "field 'imgUpdatePos'", ImageView.class);
    updatePosClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePos();
      }
    });
    target.imgWeather = Utils.findRequiredViewAsType(source, R.id.imgWeather, "field 'imgWeather'", ImageView.class);
    // The logout button is looked up only for its click; no target field receives it.
    view = Utils.findRequiredView(source, R.id.rl_btn_logout, "method 'clickLogout'");
    logoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_map target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress = null;
    target.username = null;
    target.navigationBar = null;
    target.tv_todas = null;
    target.rl_todas = null;
    target.tv_propias = null;
    target.rl_propias = null;
    target.imgUpdatePos = null;
    target.imgWeather = null;

    // Each stored view is non-null here once the constructor has completed, so removing the
    // listeners cannot fail on a first unbind.
    todasClickView.setOnClickListener(null);
    todasClickView = null;
    propiasClickView.setOnClickListener(null);
    propiasClickView = null;
    updatePosClickView.setOnClickListener(null);
    updatePosClickView = null;
    logoutClickView.setOnClickListener(null);
    logoutClickView = null;
  }
}
