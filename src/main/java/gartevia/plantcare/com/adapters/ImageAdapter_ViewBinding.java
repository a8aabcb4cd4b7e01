/*
 * ButterKnife binding for ImageAdapter. The constructor finds the image and title views in the
 * given row and writes them into the adapter's fields; findRequiredViewAsType fails if an id is
 * missing or has another view type. unbind clears both fields.
 */
package gartevia.plantcare.com.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gartevia.plantcare.com.R;
import gartevia.plantcare.com.objects.TextViewCustomFont;

public class ImageAdapter_ViewBinding implements Unbinder {
  private ImageAdapter target;

  public ImageAdapter_ViewBinding(ImageAdapter target, View source) {
    this.target = target;

    target._imagen = Utils.findRequiredViewAsType(source, R.id.imageGallery, "field '_imagen'", ImageView.class);
    target._titulo = Utils.findRequiredViewAsType(source, R.id.txtTitleGallery, "field '_titulo'", TextViewCustomFont.class);
  }

  @Override
  public void unbind() {
    ImageAdapter target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._imagen = null;
    target._titulo = null;
  }
}
