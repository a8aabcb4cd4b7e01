/*
 * Connects six image views of Activity_utils to its click methods. The constructor finds each view
 * by id under the given root, keeps it in a field and gives it a listener that forwards the click
 * to the matching method. unbind later removes those listeners and drops every reference; it may
 * run only once.
 */
package gartevia.plantcare.com.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gartevia.plantcare.com.R;

public class Activity_utils_ViewBinding implements Unbinder {
  private Activity_utils target;

  private View viewDocumentos;
  private View viewPlagas;
  private View viewNoticias;
  private View viewDatos;
  private View viewContacto;
  private View viewCampana;

  public Activity_utils_ViewBinding(Activity_utils target) {
    // The window's decor view is the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_utils_ViewBinding(final Activity_utils target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the quoted method name only serves the error
    // message.
    view = Utils.findRequiredView(source, R.id.imgDocumentos, "method 'clickDocumentos'");
    viewDocumentos = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself, so a fast double
    // tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickDocumentos(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgGaleriaPlagas, "method 'clickPlagas'");
    viewPlagas = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickPlagas(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgNoticias, "method 'clickNoticias'");
    viewNoticias = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickNoticias(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgGestionDatos, "method 'clickDatos'");
    viewDatos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickDatos(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgContactoFabricantes, "method 'clickContacto'");
    viewContacto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickContacto(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCampanaFabricantes, "method 'clickCampana'");
    viewCampana = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickCampana(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener releases the anonymous classes, which hold a reference to the
    // activity.
    viewDocumentos.setOnClickListener(null);
    viewDocumentos = null;
    viewPlagas.setOnClickListener(null);
    viewPlagas = null;
    viewNoticias.setOnClickListener(null);
    viewNoticias = null;
    viewDatos.setOnClickListener(null);
    viewDatos = null;
    viewContacto.setOnClickListener(null);
    viewContacto = null;
    viewCampana.setOnClickListener(null);
    viewCampana = null;
  }
}
