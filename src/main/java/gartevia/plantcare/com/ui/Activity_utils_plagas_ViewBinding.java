/*
 * Assigns the activity's grid and no-data fields from views found by id under a root view, and
 * clears them on unbind. The one-argument constructor uses the window's decor view.
 * findRequiredViewAsType fails, naming the field, if an id is missing or has the wrong type.
 */
package gartevia.plantcare.com.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gartevia.plantcare.com.R;

public class Activity_utils_plagas_ViewBinding implements Unbinder {
  private Activity_utils_plagas target;

  @UiThread
  public Activity_utils_plagas_ViewBinding(Activity_utils_plagas target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_utils_plagas_ViewBinding(Activity_utils_plagas target, View source) {
    this.target = target;

    target._gridviewGallery = Utils.findRequiredViewAsType(source, R.id.gridviewGallery, "field '_gridviewGallery'", GridView.class);
    target._noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field '_noDataLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_utils_plagas target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeat call reaches the guard.
    this.target = null;

    target._gridviewGallery = null;
    target._noDataLayout = null;
  }
}
