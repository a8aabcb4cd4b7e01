/*
 * Connects an Activity_new_alerta_tractament screen to its layout. The constructor looks up each
 * view by resource id, stores it in one of the activity's fields, and attaches click listeners
 * that forward taps to the activity's handler methods. Every view that gets a listener is also
 * kept in a field of this object, so unbind can detach that listener later. Lookups are strict: a
 * missing id or a view of the wrong class stops construction with an exception that names the
 * field or method involved. unbind reverses all of this exactly once. It clears the activity's
 * fields first and then the listeners, and a second call throws.
 */
package gartevia.plantcare.com.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gartevia.plantcare.com.R;
import gartevia.plantcare.com.objects.TextViewCustomFont;

/**
 * Implements Unbinder so the owner can release every binding made in the constructor with one call
 * to unbind.
 */
public class Activity_new_alerta_tractament_ViewBinding implements Unbinder {
    /**
     * The activity whose fields and handlers are bound. It is non-null from construction until
     * unbind, which nulls it first and then treats the null as the sign that the bindings are
     * already cleared.
     */
    private Activity_new_alerta_tractament target;

    /**
     * Each of these holds a view that got a click listener and exists only so unbind can remove
     * that listener. There are thirty, one per listener set in the constructor, and they include
     * four views that have no matching activity field.
     */
    private View viewBtnAlerta;
    private View viewBtnTractament;
    private View viewImgBtnConfirmar;
    private View viewImgBtnCancelar;
    private View viewImgBtnEliminar;
    private View viewTxtCultivo;
    private View viewImgBtnCultivoClose;
    private View viewTxtPlaga;
    private View viewImgBtnPlagaClose;
    private View viewEditProducto;
    private View viewImgBtnProductoClose;
    private View viewNivel1;
    private View viewNivel2;
    private View viewNivel3;
    private View viewNivel4;
    private View viewNivel5;
    private View viewBtnFotoOn;
    private View viewBtnFotoOff;
    private View viewEditCliente;
    private View viewClienteLupa;
    private View viewImgBtnClienteClose;
    private View viewEditParcela;
    private View viewImgBtnParcelaClose;
    private View viewEditCultivoTract;
    private View viewTxtPlagaTract;
    private View viewTxtProductoTract;
    private View viewImgBtnProductoTractClose;
    private View viewImgBtnPlagaTractClose;
    private View viewImgBtnCultivoTractClose;
    private View viewLayoutMeteo;

    /**
     * Binds against the whole window, using the decor view as the root to search. setContentView
     * must already have run; otherwise every required lookup below fails and construction throws.
     */
    public Activity_new_alerta_tractament_ViewBinding(Activity_new_alerta_tractament target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up views under source in a fixed order and stops at the first failure. When it throws,
     * fields already assigned keep their values and listeners already set stay attached, because
     * nothing here undoes earlier steps.
     */
    public Activity_new_alerta_tractament_ViewBinding(final Activity_new_alerta_tractament target, View source) {
        // Kept for unbind. The listeners below capture the final parameter target, not this field,
        // so nulling this field alone would not stop them from calling the activity.
        this.target = target;

        // Views with no click handler are found and cast in one step. The quoted string appears
        // only in the exception message, when the id is absent or the view is not a
        // RelativeLayout.
        target.rl_navigationBar = Utils.findRequiredViewAsType(source, R.id.rl_navigation_bar, "field 'rl_navigationBar'", RelativeLayout.class);
        target.layoutDays = Utils.findRequiredViewAsType(source, R.id.layoutDays, "field 'layoutDays'", LinearLayout.class);
        // A single local reused for every view that needs both a field and a listener, so each
        // block runs the same steps: find, cast, remember, listen.
        View view;
        // The description names both the field and the handler, so a failure points at both. For
        // example, if btnAlerta is missing from the layout, the exception text includes field
        // 'btnAlerta' and method 'viewAlerta'.
        view = Utils.findRequiredView(source, R.id.btnAlerta, "field 'btnAlerta' and method 'viewAlerta'");
        // castView checks the found view against TextViewCustomFont and throws if it is another
        // class, so the layout and the field type must agree.
        target.btnAlerta = Utils.castView(view, R.id.btnAlerta, "field 'btnAlerta'", TextViewCustomFont.class);
        // Stored separately because unbind nulls the activity field before it removes listeners,
        // and at that point it still needs this view.
        viewBtnAlerta = view;
        // The debouncing listener drops a click that arrives before the main thread has finished
        // with the previous one, so a fast double tap runs viewAlerta once. The guard is shared by
        // all such listeners, so a tap on another bound button in that same moment is dropped too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewAlerta();
            }
        });
        // Same pattern as the alerta button. A tap forwards to viewTractament, with no argument
        // and no check of which section is showing.
        view = Utils.findRequiredView(source, R.id.btnTractament, "field 'btnTractament' and method 'viewTractament'");
        target.btnTractament = Utils.castView(view, R.id.btnTractament, "field 'btnTractament'", TextViewCustomFont.class);
        viewBtnTractament = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewTractament();
            }
        });
        // These containers are bound as plain fields with no listener. Their ids differ from the
        // field names (layout_alerta goes to rl_alerta), so searching the layout for rl_alerta
        // finds nothing.
        target.rl_alerta = Utils.findRequiredViewAsType(source, R.id.layout_alerta, "field 'rl_alerta'", RelativeLayout.class);
        target.rl_tractament = Utils.findRequiredViewAsType(source, R.id.layout_tractament, "field 'rl_tractament'", RelativeLayout.class);
        // Confirm, cancel and delete each call a handler with no arguments. The id
        // img_btn_cancelar feeds both the field imgBtnCancelat and viewImgBtnCancelar, so renaming
        // one of these does not rename the others.
        view = Utils.findRequiredView(source, R.id.img_btn_confirmar, "field 'imgBtnConfirmar' and method 'ok'");
        target.imgBtnConfirmar = Utils.castView(view, R.id.img_btn_confirmar, "field 'imgBtnConfirmar'", ImageView.class);
        viewImgBtnConfirmar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ok();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_btn_cancelar, "field 'imgBtnCancelat' and method 'cancel'");
        target.imgBtnCancelat = Utils.castView(view, R.id.img_btn_cancelar, "field 'imgBtnCancelat'", ImageView.class);
        viewImgBtnCancelar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
        // eliminar is wired like the other two header images. This binding puts no condition on
        // when it can fire.
        view = Utils.findRequiredView(source, R.id.img_btn_eliminar, "field 'imgBtnEliminar' and method 'eliminar'");
        target.imgBtnEliminar = Utils.castView(view, R.id.img_btn_eliminar, "field 'imgBtnEliminar'", ImageView.class);
        viewImgBtnEliminar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.eliminar();
            }
        });
        // onClickAlertCultivo receives the clicked view v, which is this txt_cultivo view itself.
        // Its close image below calls borrar_cultivo with no argument.
        view = Utils.findRequiredView(source, R.id.txt_cultivo, "field 'alerta_editCultivo' and method 'onClickAlertCultivo'");
        target.alerta_editCultivo = Utils.castView(view, R.id.txt_cultivo, "field 'alerta_editCultivo'", TextViewCustomFont.class);
        viewTxtCultivo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAlertCultivo(v);
            }
        });
        // Each text in the alerta group is followed by its close image, in the same order:
        // txt_cultivo then img_btn_cultivo_close, txt_plaga then img_btn_plaga_close, and
        // edit_producto then img_btn_producto_close.
        view = Utils.findRequiredView(source, R.id.img_btn_cultivo_close, "field 'alerta_imgDeleteCultivo' and method 'borrar_cultivo'");
        target.alerta_imgDeleteCultivo = Utils.castView(view, R.id.img_btn_cultivo_close, "field 'alerta_imgDeleteCultivo'", ImageView.class);
        viewImgBtnCultivoClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.borrar_cultivo();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_plaga, "field 'alerta_editPlaga' and method 'onClickAlertPlaga'");
        target.alerta_editPlaga = Utils.castView(view, R.id.txt_plaga, "field 'alerta_editPlaga'", TextViewCustomFont.class);
        viewTxtPlaga = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAlertPlaga(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_btn_plaga_close, "field 'alerta_imgDeletePlaga' and method 'borrar_plaga'");
        target.alerta_imgDeletePlaga = Utils.castView(view, R.id.img_btn_plaga_close, "field 'alerta_imgDeletePlaga'", ImageView.class);
        viewImgBtnPlagaClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.borrar_plaga();
            }
        });
        // The id says edit_producto, but the field type is TextViewCustomFont. castView accepts
        // the view only if the layout declares that class or a subclass of it.
        view = Utils.findRequiredView(source, R.id.edit_producto, "field 'alerta_editProducto' and method 'onClickAlertProd'");
        target.alerta_editProducto = Utils.castView(view, R.id.edit_producto, "field 'alerta_editProducto'", TextViewCustomFont.class);
        viewEditProducto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAlertProd(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_btn_producto_close, "field 'alerta_imgDeleteProducto' and method 'borrar_prod'");
        target.alerta_imgDeleteProducto = Utils.castView(view, R.id.img_btn_producto_close, "field 'alerta_imgDeleteProducto'", ImageView.class);
        viewImgBtnProductoClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.borrar_prod();
            }
        });
        // Bound without a listener, so this binding never forwards taps on txt_data to the
        // activity.
        target.alerta_editData = Utils.findRequiredViewAsType(source, R.id.txt_data, "field 'alerta_editData'", TextViewCustomFont.class);
        // Each of the five level buttons maps to its own handler rather than one handler that
        // takes a number. A tap on nivel3, for example, calls setNivel3, and nothing here touches
        // the other four buttons.
        view = Utils.findRequiredView(source, R.id.nivel1, "field 'btnNivel1' and method 'setNivel1'");
        target.btnNivel1 = Utils.castView(view, R.id.nivel1, "field 'btnNivel1'", ImageButton.class);
        viewNivel1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setNivel1();
            }
        });
        view = Utils.findRequiredView(source, R.id.nivel2, "field 'btnNivel2' and method 'setNivel2'");
        target.btnNivel2 = Utils.castView(view, R.id.nivel2, "field 'btnNivel2'", ImageButton.class);
        viewNivel2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setNivel2();
            }
        });
        view = Utils.findRequiredView(source, R.id.nivel3, "field 'btnNivel3' and method 'setNivel3'");
        target.btnNivel3 = Utils.castView(view, R.id.nivel3, "field 'btnNivel3'", ImageButton.class);
        viewNivel3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setNivel3();
            }
        });
        view = Utils.findRequiredView(source, R.id.nivel4, "field 'btnNivel4' and method 'setNivel4'");
        target.btnNivel4 = Utils.castView(view, R.id.nivel4, "field 'btnNivel4'", ImageButton.class);
        viewNivel4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setNivel4();
            }
        });
        view = Utils.findRequiredView(source, R.id.nivel5, "field 'btnNivel5' and method 'setNivel5'");
        target.btnNivel5 = Utils.castView(view, R.id.nivel5, "field 'btnNivel5'", ImageButton.class);
        viewNivel5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setNivel5();
            }
        });
        // A CheckBox held in a field named switchPrivada. Only the reference is bound; no listener
        // is attached to it here.
        target.switchPrivada = Utils.findRequiredViewAsType(source, R.id.switchPrivada, "field 'switchPrivada'", CheckBox.class);
        // btnFotoOn and btnFotoOff each get a handler, while btnFoto below gets a field only.
        view = Utils.findRequiredView(source, R.id.btnFotoOn, "field 'btnFotoOn' and method 'clickFotoOn'");
        target.btnFotoOn = Utils.castView(view, R.id.btnFotoOn, "field 'btnFotoOn'", ImageView.class);
        viewBtnFotoOn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickFotoOn();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnFotoOff, "field 'btnFotoOff' and method 'clickFotoOff'");
        target.btnFotoOff = Utils.castView(view, R.id.btnFotoOff, "field 'btnFotoOff'", ImageView.class);
        viewBtnFotoOff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickFotoOff();
            }
        });
        target.btnFoto = Utils.findRequiredViewAsType(source, R.id.btnFoto, "field 'btnFoto'", ImageView.class);
        target.editComentarios = Utils.findRequiredViewAsType(source, R.id.edit_comentarios, "field 'editComentarios'", EditText.class);
        // In the client row, the text, the lupa image and the close image each call a different
        // handler. onClickTratCliente and onClickTratclienteLupa receive the tapped view, and
        // borrar_cliente receives nothing.
        view = Utils.findRequiredView(source, R.id.edit_cliente, "field 'editCliente' and method 'onClickTratCliente'");
        target.editCliente = Utils.castView(view, R.id.edit_cliente, "field 'editCliente'", TextViewCustomFont.class);
        viewEditCliente = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTratCliente(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clienteLupa, "field 'clienteLupa' and method 'onClickTratclienteLupa'");
        target.clienteLupa = Utils.castView(view, R.id.clienteLupa, "field 'clienteLupa'", ImageView.class);
        viewClienteLupa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTratclienteLupa(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_btn_cliente_close, "field 'imgDeleteClient' and method 'borrar_cliente'");
        target.imgDeleteClient = Utils.castView(view, R.id.img_btn_cliente_close, "field 'imgDeleteClient'", ImageView.class);
        viewImgBtnClienteClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.borrar_cliente();
            }
        });
        // editParcela comes from edit_parcela as a TextViewCustomFont and forwards taps, along
        // with the tapped view, to onClickTratParcela.
        view = Utils.findRequiredView(source, R.id.edit_parcela, "field 'editParcela' and method 'onClickTratParcela'");
        target.editParcela = Utils.castView(view, R.id.edit_parcela, "field 'editParcela'", TextViewCustomFont.class);
        viewEditParcela = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTratParcela(v);
            }
        });
        // Unlike the producto, plaga and cultivo _tract close images further down, this close
        // image also gets an activity field, tract_imgDeleteParcela.
        view = Utils.findRequiredView(source, R.id.img_btn_parcela_close, "field 'tract_imgDeleteParcela' and method 'borrar_tract_parcela'");
        target.tract_imgDeleteParcela = Utils.castView(view, R.id.img_btn_parcela_close, "field 'tract_imgDeleteParcela'", ImageView.class);
        viewImgBtnParcelaClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.borrar_tract_parcela();
            }
        });
        // Mirrors alerta_editCultivo in the other group, but reads from edit_cultivo_tract and
        // calls onClickTratCultivo with the tapped view.
        view = Utils.findRequiredView(source, R.id.edit_cultivo_tract, "field 'tract_editCultivo' and method 'onClickTratCultivo'");
        target.tract_editCultivo = Utils.castView(view, R.id.edit_cultivo_tract, "field 'tract_editCultivo'", TextViewCustomFont.class);
        viewEditCultivoTract = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTratCultivo(v);
            }
        });
        // The fields that follow get no listeners. tract_editData is a TextViewCustomFont;
        // editSuperficie, editProblema, editAplicador, editEquipo, editDosis, editEficacia and
        // editObservaciones are EditText.
        target.tract_editData = Utils.findRequiredViewAsType(source, R.id.edit_data, "field 'tract_editData'", TextViewCustomFont.class);
        target.editSuperficie = Utils.findRequiredViewAsType(source, R.id.edit_superficie, "field 'editSuperficie'", EditText.class);
        view = Utils.findRequiredView(source, R.id.txt_plaga_tract, "field 'tract_editPlaga' and method 'onClickTratPlaga'");
        target.tract_editPlaga = Utils.castView(view, R.id.txt_plaga_tract, "field 'tract_editPlaga'", TextViewCustomFont.class);
        viewTxtPlagaTract = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTratPlaga(v);
            }
        });
        target.editProblema = Utils.findRequiredViewAsType(source, R.id.edit_problema, "field 'editProblema'", EditText.class);
        target.editAplicador = Utils.findRequiredViewAsType(source, R.id.edit_aplicador, "field 'editAplicador'", EditText.class);
        target.editEquipo = Utils.findRequiredViewAsType(source, R.id.edit_equipo, "field 'editEquipo'", EditText.class);
        // tract_editProducto gets both a field and a listener. Its close image,
        // img_btn_producto_tract_close, comes later and gets only a listener.
        view = Utils.findRequiredView(source, R.id.txt_producto_tract, "field 'tract_editProducto' and method 'onClickTratProducto'");
        target.tract_editProducto = Utils.castView(view, R.id.txt_producto_tract, "field 'tract_editProducto'", TextViewCustomFont.class);
        viewTxtProductoTract = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTratProducto(v);
            }
        });
        target.editDosis = Utils.findRequiredViewAsType(source, R.id.edit_dosis, "field 'editDosis'", EditText.class);
        target.editEficacia = Utils.findRequiredViewAsType(source, R.id.edit_eficacia, "field 'editEficacia'", EditText.class);
        target.editObservaciones = Utils.findRequiredViewAsType(source, R.id.edit_observaciones, "field 'editObservaciones'", EditText.class);
        // A method-only binding. The description names just the handler and no activity field is
        // set, so after this the view is reachable only through viewImgBtnProductoTractClose,
        // which unbind clears.
        view = Utils.findRequiredView(source, R.id.img_btn_producto_tract_close, "method 'borrar_tract_producto'");
        viewImgBtnProductoTractClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.borrar_tract_producto();
            }
        });
        // Same method-only form as the producto close image. Only borrar_tract_plaga is reachable
        // from this view.
        view = Utils.findRequiredView(source, R.id.img_btn_plaga_tract_close, "method 'borrar_tract_plaga'");
        viewImgBtnPlagaTractClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.borrar_tract_plaga();
            }
        });
        // The third method-only close image. It forwards to borrar_tract_cultivo, while the text
        // it sits beside uses onClickTratCultivo.
        view = Utils.findRequiredView(source, R.id.img_btn_cultivo_tract_close, "method 'borrar_tract_cultivo'");
        viewImgBtnCultivoTractClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.borrar_tract_cultivo();
            }
        });
        // The layoutMeteo view forwards taps to clickMeteo. Like the three close images above, it
        // has no activity field.
        view = Utils.findRequiredView(source, R.id.layoutMeteo, "method 'clickMeteo'");
        viewLayoutMeteo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMeteo();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied into a local so the activity's fields can still be cleared after this.target is
        // set to null.
        Activity_new_alerta_tractament target = this.target;
        // A second call finds target null and throws, so each binding must be unbound exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before any other step, so even if a later step throws, a further call still sees
        // the bindings as cleared.
        this.target = null;

        // Clears all 42 activity fields the constructor assigned, including those whose views have
        // listeners. The four method-only views have no field and are not touched here.
        target.rl_navigationBar = null;
        target.layoutDays = null;
        target.btnAlerta = null;
        target.btnTractament = null;
        target.rl_alerta = null;
        target.rl_tractament = null;
        target.imgBtnConfirmar = null;
        target.imgBtnCancelat = null;
        target.imgBtnEliminar = null;
        target.alerta_editCultivo = null;
        target.alerta_imgDeleteCultivo = null;
        target.alerta_editPlaga = null;
        target.alerta_imgDeletePlaga = null;
        target.alerta_editProducto = null;
        target.alerta_imgDeleteProducto = null;
        target.alerta_editData = null;
        target.btnNivel1 = null;
        target.btnNivel2 = null;
        target.btnNivel3 = null;
        target.btnNivel4 = null;
        target.btnNivel5 = null;
        target.switchPrivada = null;
        target.btnFotoOn = null;
        target.btnFotoOff = null;
        target.btnFoto = null;
        target.editComentarios = null;
        target.editCliente = null;
        target.clienteLupa = null;
        target.imgDeleteClient = null;
        target.editParcela = null;
        target.tract_imgDeleteParcela = null;
        target.tract_editCultivo = null;
        target.tract_editData = null;
        target.editSuperficie = null;
        target.tract_editPlaga = null;
        target.editProblema = null;
        target.editAplicador = null;
        target.editEquipo = null;
        target.tract_editProducto = null;
        target.editDosis = null;
        target.editEficacia = null;
        target.editObservaciones = null;

        // Listeners are removed through the saved view fields because the activity fields were
        // nulled above. Each listener captured the activity, so leaving one attached would let its
        // view keep holding and calling the activity after unbind.
        viewBtnAlerta.setOnClickListener(null);
        viewBtnAlerta = null;
        viewBtnTractament.setOnClickListener(null);
        viewBtnTractament = null;
        viewImgBtnConfirmar.setOnClickListener(null);
        viewImgBtnConfirmar = null;
        viewImgBtnCancelar.setOnClickListener(null);
        viewImgBtnCancelar = null;
        viewImgBtnEliminar.setOnClickListener(null);
        viewImgBtnEliminar = null;
        viewTxtCultivo.setOnClickListener(null);
        viewTxtCultivo = null;
        viewImgBtnCultivoClose.setOnClickListener(null);
        viewImgBtnCultivoClose = null;
        viewTxtPlaga.setOnClickListener(null);
        viewTxtPlaga = null;
        viewImgBtnPlagaClose.setOnClickListener(null);
        viewImgBtnPlagaClose = null;
        viewEditProducto.setOnClickListener(null);
        viewEditProducto = null;
        viewImgBtnProductoClose.setOnClickListener(null);
        viewImgBtnProductoClose = null;
        viewNivel1.setOnClickListener(null);
        viewNivel1 = null;
        viewNivel2.setOnClickListener(null);
        viewNivel2 = null;
        viewNivel3.setOnClickListener(null);
        viewNivel3 = null;
        viewNivel4.setOnClickListener(null);
        viewNivel4 = null;
        viewNivel5.setOnClickListener(null);
        viewNivel5 = null;
        viewBtnFotoOn.setOnClickListener(null);
        viewBtnFotoOn = null;
        viewBtnFotoOff.setOnClickListener(null);
        viewBtnFotoOff = null;
        viewEditCliente.setOnClickListener(null);
        viewEditCliente = null;
        viewClienteLupa.setOnClickListener(null);
        viewClienteLupa = null;
        viewImgBtnClienteClose.setOnClickListener(null);
        viewImgBtnClienteClose = null;
        viewEditParcela.setOnClickListener(null);
        viewEditParcela = null;
        viewImgBtnParcelaClose.setOnClickListener(null);
        viewImgBtnParcelaClose = null;
        viewEditCultivoTract.setOnClickListener(null);
        viewEditCultivoTract = null;
        viewTxtPlagaTract.setOnClickListener(null);
        viewTxtPlagaTract = null;
        viewTxtProductoTract.setOnClickListener(null);
        viewTxtProductoTract = null;
        viewImgBtnProductoTractClose.setOnClickListener(null);
        viewImgBtnProductoTractClose = null;
        viewImgBtnPlagaTractClose.setOnClickListener(null);
        viewImgBtnPlagaTractClose = null;
        viewImgBtnCultivoTractClose.setOnClickListener(null);
        viewImgBtnCultivoTractClose = null;
        // This is the last of the 30 listeners removed. After it, the binding holds no views and
        // no activity, and it cannot be bound again.
        viewLayoutMeteo.setOnClickListener(null);
        viewLayoutMeteo = null;
    }
}
