/*
 * Writes a three-page PDF with PdfBox-Android into the app's files directory, opens
 * SignatureActivity, and drives it with touches and dialog clicks. Native graphics mode makes
 * View.draw produce real pixels, which pixel reads back. A touch must show the seal and
 * handwriting buttons. Declining the dialog leaves the seal button's text black and gives a
 * reference pixel. Confirming moves to the last page and turns that point red. Returning to the
 * first page shows the reference pixel again.
 */
package melvodor.facesign.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import java.io.File;

import melvodor.facesign.R;
import melvodor.facesign.Robo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Signing: the PDF from local storage, a gallery item a page, and the seal drawn where the page
 * was touched, on the last page only, once confirmed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignatureActivityTest {

    /**
     * Draws the view into a new ARGB bitmap of its own size and returns one pixel. The view must
     * be laid out, since a zero width or height makes createBitmap throw.
     */
    private static int pixel(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    /**
     * Sends a lone ACTION_DOWN at (x, y) in the view's own coordinates, with equal down and event
     * times.
     */
    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void galleryPagesAndSealOnTheLastPageOnceConfirmed() throws Exception {
        // PdfBox-Android needs its resource loader initialised with a context before it can use
        // fonts such as Helvetica.
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        try (PDDocument pdf = new PDDocument()) {
            // Page text counts from 1 while the gallery counts from 0, so "Contract page i" is
            // item i - 1.
            for (int i = 1; i <= 3; i++) {
                PDPage page = new PDPage();
                pdf.addPage(page);
                try (PDPageContentStream text = new PDPageContentStream(pdf, page)) {
                    text.beginText();
                    text.setFont(PDType1Font.HELVETICA, 24);
                    // Offsets are in PDF points from the bottom-left of the default letter-size
                    // page, so 700 places the text near the top.
                    text.newLineAtOffset(72, 700);
                    text.showText("Contract page " + i);
                    text.endText();
                }
            }
            // The test relies on the activity loading this fixed file name from the files
            // directory.
            pdf.save(new File(RuntimeEnvironment.getApplication().getFilesDir(), "00100000224821.pdf"));
        }
        final SignatureActivity signature = Robolectric.buildActivity(SignatureActivity.class).setup().get();
        final Gallery gallery = (Gallery) signature.findViewById(R.id.gallery);
        // The adapter is filled asynchronously, so the test idles until there is one item per
        // page.
        Robo.idleUntil(() -> gallery.getAdapter() != null && gallery.getAdapter().getCount() == 3);
        // Selects the second page. A null view is enough for performItemClick to move the
        // selection.
        gallery.performItemClick(null, 1, 1);
        assertEquals(1, gallery.getSelectedItemPosition());

        View pdf = signature.findViewById(R.id.pdfView);
        touch(pdf, 100, 200);
        assertEquals(View.VISIBLE, signature.findViewById(R.id.seal).getVisibility());
        assertEquals(View.VISIBLE, signature.findViewById(R.id.handwriting).getVisibility());
        Robo.click(signature.findViewById(R.id.seal));
        // The negative button declines the seal, and the seal button's text is then expected to be
        // black.
        Robo.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(Color.BLACK, ((android.widget.Button) signature.findViewById(R.id.seal)).getCurrentTextColor());
        // The reference pixel is sampled at (132, 232), 32 px right of and below the touch at
        // (100, 200), before any seal is drawn.
        int page = pixel(pdf, 132, 232);

        Robo.click(signature.findViewById(R.id.seal));
        // Confirming must jump to the last page (item 2) and hide the seal button.
        Robo.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(2, gallery.getSelectedItemPosition());
        assertEquals(View.GONE, signature.findViewById(R.id.seal).getVisibility());
        int sealed = pixel(pdf, 132, 232);
        assertNotEquals(page, sealed);
        // The sealed point must be reddish: red above 150 and green below 100.
        assertTrue(Color.red(sealed) > 150 && Color.green(sealed) < 100);
        Robo.screenshot(signature, "signature");

        // The first page shows the reference pixel at the same point, so the mark is not drawn
        // there.
        gallery.performItemClick(null, 0, 0);
        assertEquals(page, pixel(pdf, 132, 232));
    }
}
