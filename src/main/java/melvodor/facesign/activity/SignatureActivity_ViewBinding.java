/*
 * Binds SignatureActivity's PDF view, seal button, gallery, signature layout and handwriting
 * button to its fields without adding any listeners. unbind only nulls those fields and then the
 * target.
 */
package melvodor.facesign.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrano.pdf.PDFView;

import melvodor.facesign.R;

/**
 * Butter Knife binding for SignatureActivity's views.
 */
public class SignatureActivity_ViewBinding<T extends SignatureActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SignatureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so a layout mismatch shows up as soon as the activity binds.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.seal = Utils.findRequiredViewAsType(source, R.id.seal, "field 'seal'", Button.class);
    target.gallery = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'gallery'", Gallery.class);
    target.signatrue = Utils.findRequiredViewAsType(source, R.id.signatrue, "field 'signatrue'", LinearLayout.class);
    target.handwriting = Utils.findRequiredViewAsType(source, R.id.handwriting, "field 'handwriting'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pdfView = null;
    target.seal = null;
    target.gallery = null;
    target.signatrue = null;
    target.handwriting = null;


    this.target = null;
  }
}
