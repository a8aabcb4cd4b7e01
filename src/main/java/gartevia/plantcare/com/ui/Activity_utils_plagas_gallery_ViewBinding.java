/*
 * Assigns the activity's carousel and navigation bar fields from views found by id under a root
 * view, and clears them on unbind. The one-argument constructor uses the window's decor view.
 * findRequiredViewAsType fails, naming the field, if an id is absent or has another type.
 */
package gartevia.plantcare.com.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synnapps.carouselview.CarouselView;

import gartevia.plantcare.com.R;

public class Activity_utils_plagas_gallery_ViewBinding implements Unbinder {
  private Activity_utils_plagas_gallery target;

  @UiThread
  public Activity_utils_plagas_gallery_ViewBinding(Activity_utils_plagas_gallery target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_utils_plagas_gallery_ViewBinding(Activity_utils_plagas_gallery target, View source
  ) {
    this.target = target;

    target._imageSlider = Utils.findRequiredViewAsType(source, R.id.carouselView, "field '_imageSlider'", CarouselView.class);
    target._navigationBar = Utils.findRequiredViewAsType(source, R.id.rl_navigation_bar, "field '_navigationBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_utils_plagas_gallery target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes later calls reach the guard.
    this.target = null;

    target._imageSlider = null;
    target._navigationBar = null;
  }
}
