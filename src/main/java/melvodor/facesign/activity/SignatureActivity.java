/*
 * Shows a PDF with a strip of page thumbnails and lets the user place a seal image on the last
 * page. Loading the document calls loadComplete, which fills the Gallery with one item per page;
 * picking an item jumps to that page, and each page change moves the Gallery selection to match. A
 * touch on the PDF records the point and shows the seal and handwriting buttons. Confirming the
 * seal dialog sets the flags and jumps to the last page, where onLayerDrawn draws the image at the
 * recorded point.
 */
package melvodor.facesign.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrano.pdf.PDFView;
import com.alrano.pdf.listener.OnDrawListener;
import com.alrano.pdf.listener.OnLoadCompleteListener;
import com.alrano.pdf.listener.OnPageChangeListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import melvodor.facesign.R;
import melvodor.facesign.adapter.GridAdapter;
import melvodor.facesign.bean.GridViewItem;

public class SignatureActivity extends Activity implements OnPageChangeListener,
        OnLoadCompleteListener, OnDrawListener {

    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.seal)
    Button seal;
    @BindView(R.id.gallery)
    Gallery gallery;
    @BindView(R.id.signatrue)
    LinearLayout signatrue;
    @BindView(R.id.handwriting)
    Button handwriting;
    private Bitmap mSignBitmap;
    /**
     * drawingflag decides whether onLayerDrawn draws the seal; sealflag records that the seal
     * dialog was confirmed, so the seal returns whenever the last page is shown again.
     */
    private boolean drawingflag = false;
    private boolean sealflag = false;
    /**
     * Page count from loadComplete and zero until then; it sizes the thumbnail list and is the
     * page the seal dialog jumps to.
     */
    private int pageNum = 0;
    /**
     * View coordinates of the last touch-down on the PDF, used as the seal's top-left corner when
     * drawing.
     */
    private int bmpPositionX;
    private int bmpPositionY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        ButterKnife.bind(this);
        displayFromFile("http://files.example/file/00100000224821.pdf", "00100000224821.pdf");
        pdfView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is handled. It returns false, so the press also reaches
                // PDFView's own touch handling; every other action returns true and is consumed by
                // this listener.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        bmpPositionX = (int) event.getX(); //当前图片的位置.
                        bmpPositionY = (int) event.getY();   //当前图片的位置
                        seal.setVisibility(View.VISIBLE);
                        handwriting.setVisibility(View.VISIBLE);
                        return false;
                    }
                }
                return true;
            }
        });

        initButton();
    }

    private void displayFromFile(String url, String name) {
        // This activity is passed as the page-change, load-complete and draw listener, so this
        // call drives the callbacks below; the url and name go through to PDFView unchanged.
        pdfView.fileFromLocalStorage(this, this, this, url, name);
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // Gallery positions start at 0, while page is treated here as counting from 1, matching
        // the position+1 that loadData passes to jumpTo.
        gallery.setSelection(page - 1);
        // The seal is drawn only while the last page is current and only after the dialog was
        // confirmed. Leaving that page turns drawing off but keeps sealflag, so returning draws it
        // again. The buttons hide on every page change until the next touch.
        if (page == pageCount) {
            if (sealflag) {
                drawingflag = true;
            }
        } else {
            drawingflag = false;
        }
        seal.setVisibility(View.GONE);
        handwriting.setVisibility(View.GONE);
    }

    @Override
    public void loadComplete(int nbPages) {
        // Thumbnails can only be built once the page count is known, so loadData runs from here.
        pageNum = nbPages;
        loadData();
    }

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
        // displayedPage is not checked; drawingflag alone decides whether the seal is drawn.
        if (drawingflag) {
            sealDrawing(canvas, pageWidth, pageHeight);
        }
    }

    public void sealDrawing(Canvas canvas, float pageWidth, float pageHeight) {
        // The bitmap comes from R.drawable.bg_btn_close and is drawn unscaled with its top-left
        // corner at the last touch point, so a touch at (120, 300) puts the corner there.
        Bitmap mBmpDrag = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg_btn_close)).getBitmap();
        Paint paint = new Paint();
        canvas.drawBitmap(mBmpDrag, bmpPositionX, bmpPositionY, paint);
        //保存layer
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
    }

    public void handwritingDrawing(Canvas canvas, float pageWidth, float pageHeight) {
        Bitmap mBmpDrag = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg_btn_close)).getBitmap();
        int w = mBmpDrag.getWidth();
        int h = mBmpDrag.getHeight();
        Paint paint = new Paint();
        // The x offset is |pageWidth/2 + pageWidth - w| / 2, so a page 600 wide and an image 100
        // wide give |300 + 600 - 100| / 2 = 400. The y offset uses the same formula with the
        // heights.
        canvas.drawBitmap(mBmpDrag, Math.abs(pageWidth / 2 + pageWidth - w) / 2,
                Math.abs(pageHeight / 2 + pageHeight - h) / 2, paint);
        //保存layer
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
    }

    public void loadData() {
        // Each list entry is a map holding one GridViewItem under the key item, which is the shape
        // GridAdapter receives. All pages share one decoded icon bitmap, and each is labelled with
        // its page number starting from 1.
        ArrayList<HashMap<String, GridViewItem>> videoList = new ArrayList<HashMap<String, GridViewItem>>();
        Bitmap tempBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pdf_icon);
        for (int i = 0; i < pageNum; i++) {
            HashMap<String, GridViewItem> map = new HashMap<String, GridViewItem>();
            GridViewItem gridViewItem = new GridViewItem(tempBitmap, "PDFPDFPDF" + (i + 1));
            map.put("item", gridViewItem);
            videoList.add(map);
        }
        GridAdapter adapter = new GridAdapter(SignatureActivity.this, videoList);
        gallery.setAdapter(adapter);
        gallery.setSelection(0);
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // position counts from 0, so tapping the first thumbnail jumps to page 1.
                pdfView.jumpTo(position+1);
            }
        });
    }

    public void initButton() {
        // Both buttons start hidden. A touch on the PDF shows them, and each page change hides
        // them again.
        seal.setVisibility(View.GONE);
        seal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The seal button stays highlighted while the dialog is open. Cancelling restores
                // its black text and button_style background; confirming leaves the highlight.
                seal.setBackgroundColor(Color.parseColor("#FF038ECC"));
                seal.setTextColor(Color.parseColor("#FFFFFFFF"));
                new AlertDialog.Builder(SignatureActivity.this)
                        .setTitle("重要提示")
                        .setMessage("请确认您已仔细阅读并知晓所有待签署文件的内容，并授权使用本人电子签名进行签署！")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // drawingflag turns drawing on at once; sealflag lets
                                // onPageChanged turn it back on whenever the last page, pageNum,
                                // is reached again.
                                drawingflag = true;
                                sealflag = true;
                                pdfView.jumpTo(pageNum);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        seal.setTextColor(Color.parseColor("#FF000000"));
                        seal.setBackgroundResource(R.drawable.button_style);
                    }
                }).show();
            }
        });

        handwriting.setVisibility(View.GONE);
        handwriting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
    }



    /**
     * Writes mSignBitmap as a PNG named by the current time in milliseconds, in a FaceSign folder
     * in external storage. The bitmap is first compressed into memory, and those bytes are then
     * written to the file.
     */
    private void createSignFile() {
        FileOutputStream fos = null;
        ByteArrayOutputStream baos = null;
        try {
            String path = Environment.getExternalStorageDirectory()
                    + File.separator + "/FaceSign/"
                    + System.currentTimeMillis() + ".png";
            File file = new File(path);
            fos = new FileOutputStream(file);
            baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 does not change the output.
            mSignBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] b = baos.toByteArray();
            if (b != null) {
                fos.write(b);
            }
        } catch (IOException e) {
            // An I/O failure is only printed; the method returns normally in either case.
            e.printStackTrace();
        } finally {
            // Both streams are closed in finally, so the file handle is released even when writing
            // fails.
            try {
                if (fos != null) {
                    fos.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
