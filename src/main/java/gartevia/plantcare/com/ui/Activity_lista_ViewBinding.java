/*
 * Binds the single cbox_navigation CheckBox of an Activity_lista to its field and sends its clicks
 * through a debouncing listener to showFavorites. unbind nulls the field, detaches the listener,
 * and throws if it is called a second time.
 */
package gartevia.plantcare.com.ui;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gartevia.plantcare.com.R;

public class Activity_lista_ViewBinding implements Unbinder {
  private Activity_lista target;

  private View viewCboxNavigation;

  public Activity_lista_ViewBinding(Activity_lista target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_lista_ViewBinding(final Activity_lista target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cbox_navigation, "field 'cbox_navigation' and method 'showFavorites'");
    target.cbox_navigation = Utils.castView(view, R.id.cbox_navigation, "field 'cbox_navigation'", CheckBox.class);
    viewCboxNavigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showFavorites();
      }
    });
  }

  @Override
  public void unbind() {
    Activity_lista target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbox_navigation = null;

    // The view reference is kept here so the listener can still be removed after the target's
    // field has been nulled.
    viewCboxNavigation.setOnClickListener(null);
    viewCboxNavigation = null;
  }
}
