/*
 * Assigns the activity's list and no-results fields from views found by id under a root view, and
 * clears them on unbind. The one-argument constructor uses the window's decor view. A missing id
 * or wrong view type makes findRequiredViewAsType fail and name the field.
 */
package gartevia.plantcare.com.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gartevia.plantcare.com.R;

public class Activity_utils_noticias_ViewBinding implements Unbinder {
  private Activity_utils_noticias target;

  @UiThread
  public Activity_utils_noticias_ViewBinding(Activity_utils_noticias target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_utils_noticias_ViewBinding(Activity_utils_noticias target, View source) {
    this.target = target;

    target._lista = Utils.findRequiredViewAsType(source, R.id.lista_util, "field '_lista'", ListView.class);
    target._alertaNoResults = Utils.findRequiredViewAsType(source, R.id.layoutNoResults, "field '_alertaNoResults'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_utils_noticias target = this.target;
    // Unbinding twice throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind hits the guard above.
    this.target = null;

    target._lista = null;
    target._alertaNoResults = null;
  }
}
