/*
 * Fills the two bound fields of Activity_utils_campana_fabricantes from the activity's window by
 * id and checked class, and nulls them again on unbind. If a view is missing or of another class,
 * the constructor throws.
 */
package gartevia.plantcare.com.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synnapps.carouselview.CarouselView;

import gartevia.plantcare.com.R;

public class Activity_utils_campana_fabricantes_ViewBinding implements Unbinder {
  private Activity_utils_campana_fabricantes target;

  public Activity_utils_campana_fabricantes_ViewBinding(Activity_utils_campana_fabricantes target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_utils_campana_fabricantes_ViewBinding(Activity_utils_campana_fabricantes target,
      View source) {
    this.target = target;

    target._imageSlider = Utils.findRequiredViewAsType(source, R.id.carouselView, "field '_imageSlider'", CarouselView.class);
    target._navigationBar = Utils.findRequiredViewAsType(source, R.id.rl_navigation_bar, "field '_navigationBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so its fields can still be cleared after this.target is
    // reset, which blocks a second unbind.
    Activity_utils_campana_fabricantes target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._imageSlider = null;
    target._navigationBar = null;
  }
}
